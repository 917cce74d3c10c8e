/*
 * Converts SearchResponse values to and from a three-element structure: index 0 is a list "hits"
 * whose serializer comes from SearchResponse's lazy table, index 1 is estimatedTotalHits and index
 * 2 is limit, both ints. One shared instance owns a static descriptor built in the static block,
 * and every element is declared optional there. Decoding reads the elements in fixed order or by
 * index, records which arrived in a bit mask, and passes mask and values to the SearchResponse
 * constructor. Encoding wraps SearchResponse.write$Self in beginStructure and endStructure.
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

public final class SearchDataSerializer implements GeneratedSerializer {
    /**
     * Kept above the static block so INSTANCE is already set when the descriptor is created with
     * it.
     */
    public static final SearchDataSerializer INSTANCE = new SearchDataSerializer();
    private static final SerialDescriptor descriptor;

    private SearchDataSerializer() {
    }

    public final KSerializer[] childSerializers() {
        // Position matches element index: the lazily built list serializer, then two int
        // serializers.
        return new KSerializer[]{(KSerializer)SearchResponse.getTypeSerializers()[0].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    public final SearchResponse decodeSearchData(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Read once so both decoding paths share slot 0, the hits list deserializer.
        Lazy[] typeSerializers = SearchResponse.getTypeSerializers();
        // bit mask of the elements that were present
        int mask = 0;
        // Both ints default to 0 when absent; only the mask separates a missing value from an
        // explicit 0.
        int estimatedTotalHits = 0;
        int limit = 0;
        List hits = null;
        boolean reading = true;
        // Sequential decoding supplies all three elements in index order, with no lookup.
        if (compositeDecoder.decodeSequentially()) {
            hits = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)typeSerializers[0].getValue(), null);
            estimatedTotalHits = compositeDecoder.decodeIntElement(serialDescriptor, 1);
            limit = compositeDecoder.decodeIntElement(serialDescriptor, 2);
            // 7 is binary 111, bits 0–2 for hits, estimatedTotalHits and limit.
            mask = 7;
        } else {
            // Elements may come in any order or be left out, so indices are read until
            // DECODE_DONE.
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // Passing the current list as previousValue lets a repeated hits key give
                        // the deserializer the earlier result.
                        hits = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)typeSerializers[0].getValue(), hits);
                        mask |= 1;
                        break;
                    case 1:
                        estimatedTotalHits = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        limit = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    default:
                        // Indices above 2 abort decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // Example: input with hits and limit only gives mask 1|4 = 5 and estimatedTotalHits 0; the
        // trailing null fills the constructor's last parameter.
        return new SearchResponse(mask, hits, estimatedTotalHits, limit, null);
    }

    public final void encodeSearchData(Encoder encoder, SearchResponse value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        SearchResponse.write$Self(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    public Object deserialize(Decoder decoder) {
        return decodeSearchData(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException for a value that is not a SearchResponse.
        encodeSearchData(encoder, (SearchResponse)value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        // Count 3 must equal the addElement calls below, whose order sets indices 0–2; all three
        // are marked optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoSearchData", INSTANCE, 3);
        serialDescriptor.addElement("hits", true);
        serialDescriptor.addElement("estimatedTotalHits", true);
        serialDescriptor.addElement("limit", true);
        descriptor = serialDescriptor;
    }
}
