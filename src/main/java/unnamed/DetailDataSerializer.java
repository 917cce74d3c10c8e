/*
 * Converts MangaDetails values to and from a six-element structure with kotlinx.serialization.
 * Elements 0–2 (slug, title, status) are plain strings, 3–4 (description, coverImage) are nullable
 * strings, and 5 (genres) is a list whose serializer is taken from MangaDetails' lazy serializer
 * table. One shared instance owns a static descriptor built in the static block, and decode,
 * encode and getDescriptor all work against it. Decoding records which elements arrived in a bit
 * mask and passes it, with the values, to the MangaDetails constructor. Encoding opens a structure
 * and lets MangaDetails.write$Self emit the elements.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DetailDataSerializer implements GeneratedSerializer {
    /**
     * Must stay declared above the static block: Java runs static initializers in text order, and
     * the descriptor constructor receives INSTANCE, which would still be null if this line came
     * later.
     */
    public static final DetailDataSerializer INSTANCE = new DetailDataSerializer();
    /**
     * Assigned once in the static block; its element indices 0–5 are the indices used in every
     * decode and encode call below.
     */
    private static final SerialDescriptor descriptor;

    private DetailDataSerializer() {
    }

    public final KSerializer[] childSerializers() {
        // Array position equals element index, so slots 3 and 4 are wrapped as nullable and slot 5
        // reuses the same lazily created list serializer the decoder uses.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer)MangaDetails.getTypeSerializers()[5].getValue()};
    }

    public final MangaDetails decodeDetailData(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Fetched once so the loop can reuse slot 5, the genres list deserializer, without calling
        // the accessor again.
        Lazy[] typeSerializers = MangaDetails.getTypeSerializers();
        // bit mask of the elements that were present
        int mask = 0;
        // Any element that never arrives keeps its null here; for description and coverImage only
        // the mask tells "absent" apart from an explicit null.
        String slug = null;
        String title = null;
        String status = null;
        String description = null;
        String coverImage = null;
        List genres = null;
        boolean reading = true;
        // A format that decodes sequentially supplies all six elements in index order, so no index
        // lookup is done and none can be missing.
        if (compositeDecoder.decodeSequentially()) {
            slug = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            status = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            description = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
            coverImage = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
            genres = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 5, (DeserializationStrategy)typeSerializers[5].getValue(), null);
            // 63 is binary 111111, one set bit for each of elements 0 through 5.
            mask = 63;
        } else {
            // Otherwise elements may arrive in any order and any subset, so indices are read until
            // DECODE_DONE; a repeated key is simply decoded again.
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        slug = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        // Element n sets bit n: here bit 0 (1), then 2, 4, 8, 16 and 32 for
                        // indices 1 to 5.
                        mask |= 1;
                        break;
                    case 1:
                        title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        status = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // The current value is handed in as previousValue, so a repeated key gives
                        // the deserializer the earlier result.
                        description = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, description);
                        mask |= 8;
                        break;
                    case 4:
                        coverImage = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, coverImage);
                        mask |= 16;
                        break;
                    case 5:
                        genres = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 5, (DeserializationStrategy)typeSerializers[5].getValue(), genres);
                        mask |= 32;
                        break;
                    default:
                        // Any index outside 0–5 aborts decoding with the offending index.
                        throw new UnknownFieldException(index);
                }
            }
        }

        // Closes the structure opened above; it must follow the last element read and precede
        // building the result.
        compositeDecoder.endStructure(serialDescriptor);
        // Example: input with only slug, title and status gives mask 1|2|4 = 7 and nulls for the
        // other three; the trailing null fills the constructor's last parameter.
        return new MangaDetails(mask, slug, title, status, description, coverImage, genres, null);
    }

    public final void encodeDetailData(Encoder encoder, MangaDetails value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // write$Self receives the same descriptor so the indices it writes match those the decoder
        // reads.
        MangaDetails.write$Self(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    public Object deserialize(Decoder decoder) {
        return decodeDetailData(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        // A value that is not a MangaDetails fails here with ClassCastException.
        encodeDetailData(encoder, (MangaDetails)value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        // The count 6 must match the number of addElement calls below; their call order fixes the
        // element indices.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoDetailData", INSTANCE, 6);
        // The boolean marks an element optional: slug, title and status are required, while
        // description, coverImage and genres are optional.
        serialDescriptor.addElement("slug", false);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("status", false);
        serialDescriptor.addElement("description", true);
        serialDescriptor.addElement("coverImage", true);
        serialDescriptor.addElement("genres", true);
        descriptor = serialDescriptor;
    }
}
