/*
 * Decodes and encodes a latest-updates payload of a list "chapters" and an int "pages" into
 * PagedChapters for kotlinx.serialization. Both elements are optional in the descriptor, so
 * missing ones stay at null and 0 while their mask bits stay clear. Values are read into locals,
 * each seen element sets one bit, and all are handed to the PagedChapters constructor. Encoding
 * calls PagedChapters.write between begin and end structure.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class LatestDataSerializer implements GeneratedSerializer {
    public static final LatestDataSerializer INSTANCE = new LatestDataSerializer();
    private static final SerialDescriptor descriptor;

    private LatestDataSerializer() {
    }

    public final PagedChapters decodeLatestData(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        // Slot 0 of PagedChapters' lazy serializer array supplies the list serializer; getValue
        // resolves it on first use.
        Lazy[] serializers = PagedChapters.getSerializers();
        List chapters;
        int pages;
        // bit mask of the fields that were read
        int seenMask;
        // Sequential formats deliver both elements in order, so they are read straight through and
        // mask 3 records both.
        if (dec.decodeSequentially()) {
            chapters = (List) dec.decodeSerializableElement(desc, 0, (DeserializationStrategy) serializers[0].getValue(), null);
            pages = dec.decodeIntElement(desc, 1);
            seenMask = 3;
        } else {
            chapters = null;
            pages = 0;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // The list read so far is given as the previous value in case the key
                        // repeats.
                        chapters = (List) dec.decodeSerializableElement(desc, 0, (DeserializationStrategy) serializers[0].getValue(), chapters);
                        seenMask |= 1;
                        break;
                    case 1:
                        pages = dec.decodeIntElement(desc, 1);
                        seenMask |= 2;
                        break;
                    default:
                        // Indices beyond 1 have no element in the descriptor and abort decoding.
                        throw new UnknownFieldException(index);
                }
            }
        }

        dec.endStructure(desc);
        // Example: input with both chapters and pages 10 gives seenMask 3; with pages absent the
        // mask is 1 and pages 0.
        return new PagedChapters(seenMask, chapters, pages, null);
    }

    public final void encodeLatestData(Encoder encoder, PagedChapters value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        PagedChapters.write(value, output, desc);
        output.endStructure(desc);
    }

    public final KSerializer[] childSerializers() {
        // Entries line up with indices 0 and 1 of the descriptor.
        return new KSerializer[]{(KSerializer) PagedChapters.getSerializers()[0].getValue(), IntSerializer.INSTANCE};
    }

    public Object deserialize(Decoder decoder) {
        return this.decodeLatestData(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        this.encodeLatestData(encoder, (PagedChapters) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoLatestData", INSTANCE, 2);
        generatedDescriptor.addElement("chapters", true);
        generatedDescriptor.addElement("pages", true);
        descriptor = generatedDescriptor;
    }
}
