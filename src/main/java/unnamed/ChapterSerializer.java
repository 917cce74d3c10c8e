/*
 * Decodes and encodes a one-field object whose only element is a required float "chapter".
 * Decoding reads that float, either directly in sequential mode or through the index loop, tracks
 * it in a one-bit mask and builds a ChapterDto. Encoding delegates the field writes to
 * ChapterDto.write inside a begun structure.
 */
package unnamed;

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

public final class ChapterSerializer implements GeneratedSerializer {
    public static final ChapterSerializer INSTANCE = new ChapterSerializer();
    private static final SerialDescriptor descriptor;

    private ChapterSerializer() {
    }

    public final ChapterDto decodeChapter(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        // bit mask of the fields that were read
        int seenMask;
        float chapter;
        // Sequential mode reads index 0 at once and marks it seen with mask 1.
        if (dec.decodeSequentially()) {
            seenMask = 1;
            chapter = dec.decodeFloatElement(desc, 0);
        } else {
            seenMask = 0;
            // Defaults used when the element never appears: chapter 0.0 and mask 0.
            chapter = 0.0F;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // A repeated chapter key overwrites the earlier value, and the mask stays
                        // 1.
                        chapter = dec.decodeFloatElement(desc, 0);
                        seenMask |= 1;
                        break;
                    default:
                        // Only index 0 is declared, so any other index fails with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }

        dec.endStructure(desc);
        // Example: {"chapter": 7} yields seenMask 1 and chapter 7.0; an empty object yields
        // seenMask 0.
        return new ChapterDto(seenMask, chapter, null);
    }

    public final void encodeChapter(Encoder encoder, ChapterDto value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        ChapterDto.write(value, output, desc);
        output.endStructure(desc);
    }

    public final KSerializer[] childSerializers() {
        // Single entry, matching element 0, the float.
        return new KSerializer[]{FloatSerializer.INSTANCE};
    }

    public Object deserialize(Decoder decoder) {
        return this.decodeChapter(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        this.encodeChapter(encoder, (ChapterDto) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoChapter", INSTANCE, 1);
        // Marked required; its presence shows up as bit 1 in the mask given to ChapterDto.
        generatedDescriptor.addElement("chapter", false);
        descriptor = generatedDescriptor;
    }
}
