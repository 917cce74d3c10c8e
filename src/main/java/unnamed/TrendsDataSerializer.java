/*
 * Converts MangaList values to and from a one-element structure whose sole element "mangas" is a
 * list. The list serializer is taken from MangaList's lazy serializer table, both for
 * childSerializers and for decoding. One shared instance owns a static descriptor built in the
 * static block. Decoding records in bit 0 of a mask whether the list arrived and passes mask and
 * list to the MangaList constructor. Encoding lets MangaList.write$Self write the element inside a
 * structure.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TrendsDataSerializer implements GeneratedSerializer {
    /**
     * Declared ahead of the static block so the descriptor is created with a non-null INSTANCE.
     */
    public static final TrendsDataSerializer INSTANCE = new TrendsDataSerializer();
    private static final SerialDescriptor descriptor;

    private TrendsDataSerializer() {
    }

    public final KSerializer[] childSerializers() {
        // Single slot for element 0, the same lazily created list serializer the decoder uses.
        return new KSerializer[]{(KSerializer)MangaList.getTypeSerializers()[0].getValue()};
    }

    public final MangaList decodeTrendsData(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Fetched once so both decoding paths use slot 0 for the mangas list.
        Lazy[] typeSerializers = MangaList.getTypeSerializers();
        // bit mask of the elements that were present
        int mask = 0;
        // Remains null when the input has no mangas element, and the mask then stays 0.
        List mangas = null;
        boolean reading = true;
        // Sequential decoding reads the list at index 0 directly and counts it present.
        if (compositeDecoder.decodeSequentially()) {
            mangas = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)typeSerializers[0].getValue(), null);
            mask = 1;
        } else {
            // Otherwise indices are read until DECODE_DONE; only index 0 is accepted.
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // The current list goes in as previousValue, so a repeated mangas key
                        // gives the deserializer the earlier result.
                        mangas = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)typeSerializers[0].getValue(), mangas);
                        mask |= 1;
                        break;
                    default:
                        // Any index other than 0 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // Mask is 1 if the list was read and 0 if not; the trailing null fills the constructor's
        // last parameter.
        return new MangaList(mask, mangas, null);
    }

    public final void encodeTrendsData(Encoder encoder, MangaList value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        MangaList.write$Self(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    public Object deserialize(Decoder decoder) {
        return decodeTrendsData(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException for a value that is not a MangaList.
        encodeTrendsData(encoder, (MangaList)value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        // One element, and mangas is marked optional (true), so an empty structure decodes without
        // it.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoTrendsData", INSTANCE, 1);
        serialDescriptor.addElement("mangas", true);
        descriptor = serialDescriptor;
    }
}
