/*
 * Decodes and encodes a chapter detail object made of a float "chapter" and a list "static" for
 * kotlinx.serialization. The static descriptor fixes the element indices 0 and 1 that both the
 * decode loop and childSerializers rely on. Decoding reads elements into locals, records each seen
 * element as a bit in a mask, and builds a ChapterInfo from them. Encoding opens a structure and
 * leaves the field writing to ChapterInfo.write. PageDataSerializer uses the shared INSTANCE for
 * its nested "chapter" element.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ChapterDetailSerializer implements GeneratedSerializer {
    public static final ChapterDetailSerializer INSTANCE = new ChapterDetailSerializer();
    private static final SerialDescriptor descriptor;

    private ChapterDetailSerializer() {
    }

    /**
     * Returns a ChapterInfo built from the mask, the float and the list; fields never read keep
     * 0.0 and null.
     */
    public final ChapterInfo decodeChapterDetail(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        Lazy[] serializers = ChapterInfo.getSerializers();
        float chapter;
        List statics;
        // bit mask of the fields that were read
        int seenMask;
        // When the format promises every element in declaration order, both are read directly and
        // the mask becomes 3, binary 11 for both fields.
        if (dec.decodeSequentially()) {
            chapter = dec.decodeFloatElement(desc, 0);
            statics = (List) dec.decodeSerializableElement(desc, 1, (DeserializationStrategy) serializers[1].getValue(), null);
            seenMask = 3;
        } else {
            statics = null;
            chapter = 0.0F;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        chapter = dec.decodeFloatElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // The list read so far is passed as the previous value when the key
                        // repeats.
                        statics = (List) dec.decodeSerializableElement(desc, 1, (DeserializationStrategy) serializers[1].getValue(), statics);
                        seenMask |= 2;
                        break;
                    default:
                        // Any index besides 0, 1 or DECODE_DONE means the input has an element the
                        // descriptor does not declare.
                        throw new UnknownFieldException(index);
                }
            }
        }

        dec.endStructure(desc);
        // Example: input holding only chapter 12.5 yields seenMask 1, chapter 12.5 and statics
        // null.
        return new ChapterInfo(seenMask, chapter, statics, null);
    }

    public final void encodeChapterDetail(Encoder encoder, ChapterInfo value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        ChapterInfo.write(value, output, desc);
        output.endStructure(desc);
    }

    public final KSerializer[] childSerializers() {
        // Order must match the descriptor: index 0 is the float, and index 1 is the list
        // serializer from ChapterInfo's lazy slot.
        return new KSerializer[]{FloatSerializer.INSTANCE, (KSerializer) ChapterInfo.getSerializers()[1].getValue()};
    }

    public Object deserialize(Decoder decoder) {
        return this.decodeChapterDetail(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        this.encodeChapterDetail(encoder, (ChapterInfo) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoChapterDetail", INSTANCE, 2);
        generatedDescriptor.addElement("chapter", false);
        // Optional, unlike "chapter", so statics may be missing without failing the decode.
        generatedDescriptor.addElement("static", true);
        descriptor = generatedDescriptor;
    }
}
