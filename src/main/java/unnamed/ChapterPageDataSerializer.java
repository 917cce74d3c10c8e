/*
 * Decodes and encodes a page-data object holding a list "chapters" and an int "pages" for
 * kotlinx.serialization. Both elements are declared optional in the descriptor, so a decode may
 * finish with neither read, leaving chapters null and pages 0. Decoding gathers values into locals
 * with a bit mask of seen elements and passes all of them to the ChapterPage constructor. Encoding
 * wraps ChapterPage.write in begin and end structure calls.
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

public final class ChapterPageDataSerializer implements GeneratedSerializer {
    public static final ChapterPageDataSerializer INSTANCE = new ChapterPageDataSerializer();
    private static final SerialDescriptor descriptor;

    private ChapterPageDataSerializer() {
    }

    /**
     * Index 0 uses the list serializer held in ChapterPage's lazy slot 0; index 1 is a plain int.
     */
    public final ChapterPage decodeChapterPageData(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        Lazy[] serializers = ChapterPage.getSerializers();
        List chapters;
        int pages;
        // bit mask of the fields that were read
        int seenMask;
        // In sequential mode both elements are read in order with no index lookup, so the mask is
        // set to 3 outright.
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
                        // Passing the current list as the previous value lets a repeated key be
                        // decoded against it.
                        chapters = (List) dec.decodeSerializableElement(desc, 0, (DeserializationStrategy) serializers[0].getValue(), chapters);
                        seenMask |= 1;
                        break;
                    case 1:
                        pages = dec.decodeIntElement(desc, 1);
                        seenMask |= 2;
                        break;
                    default:
                        // Only indices 0 and 1 exist, so anything else fails the decode.
                        throw new UnknownFieldException(index);
                }
            }
        }

        dec.endStructure(desc);
        // Example: {"pages": 4} alone gives seenMask 2 (bit 1), chapters null and pages 4.
        return new ChapterPage(seenMask, chapters, pages, null);
    }

    public final void encodeChapterPageData(Encoder encoder, ChapterPage value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        ChapterPage.write(value, output, desc);
        output.endStructure(desc);
    }

    public final KSerializer[] childSerializers() {
        // Array order follows descriptor indices: the list serializer first, IntSerializer second.
        return new KSerializer[]{(KSerializer) ChapterPage.getSerializers()[0].getValue(), IntSerializer.INSTANCE};
    }

    public Object deserialize(Decoder decoder) {
        return this.decodeChapterPageData(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        this.encodeChapterPageData(encoder, (ChapterPage) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        // Both elements are flagged optional, unlike the required chapter in the detail
        // serializer.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoChapterPageData", INSTANCE, 2);
        generatedDescriptor.addElement("chapters", true);
        generatedDescriptor.addElement("pages", true);
        descriptor = generatedDescriptor;
    }
}
