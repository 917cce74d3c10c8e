/*
 * Decodes and encodes a wrapper whose single required element "chapter" is a nested chapter detail
 * object. The nested value is handled by the shared ChapterDetailSerializer INSTANCE, so decoding
 * this wrapper runs that serializer's own structure decode inside element 0. The result is a
 * ChapterWrapper built from the one-bit mask and the nested ChapterInfo. Encoding leaves field
 * writing to ChapterWrapper.write.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PageDataSerializer implements GeneratedSerializer {
    public static final PageDataSerializer INSTANCE = new PageDataSerializer();
    private static final SerialDescriptor descriptor;

    private PageDataSerializer() {
    }

    public final ChapterWrapper decodePageData(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        // bit mask of the fields that were read
        int seenMask;
        ChapterInfo chapter;
        // Sequential mode reads the nested detail at index 0 at once and sets mask 1.
        if (dec.decodeSequentially()) {
            seenMask = 1;
            chapter = (ChapterInfo) dec.decodeSerializableElement(desc, 0, ChapterDetailSerializer.INSTANCE, null);
        } else {
            seenMask = 0;
            // Stays null with mask 0 if the element never appears.
            chapter = null;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // The earlier ChapterInfo is passed as the previous value when chapter
                        // repeats.
                        chapter = (ChapterInfo) dec.decodeSerializableElement(desc, 0, ChapterDetailSerializer.INSTANCE, chapter);
                        seenMask |= 1;
                        break;
                    default:
                        // Only index 0 is declared.
                        throw new UnknownFieldException(index);
                }
            }
        }

        dec.endStructure(desc);
        // Example: {"chapter": {"chapter": 3, "static": []}} yields seenMask 1 and a ChapterInfo
        // whose chapter is 3.0.
        return new ChapterWrapper(seenMask, chapter, null);
    }

    public final void encodePageData(Encoder encoder, ChapterWrapper value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        ChapterWrapper.write(value, output, desc);
        output.endStructure(desc);
    }

    public final KSerializer[] childSerializers() {
        // Same serializer as the one used for decoding element 0, which keeps the child list
        // consistent with the descriptor.
        return new KSerializer[]{ChapterDetailSerializer.INSTANCE};
    }

    public Object deserialize(Decoder decoder) {
        return this.decodePageData(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        this.encodePageData(encoder, (ChapterWrapper) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoPageData", INSTANCE, 1);
        // Required, so an input object lacking it reaches the constructor with mask 0.
        generatedDescriptor.addElement("chapter", false);
        descriptor = generatedDescriptor;
    }
}
