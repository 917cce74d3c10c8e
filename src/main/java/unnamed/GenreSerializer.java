/*
 * Converts GenreDto values to and from a one-element structure holding the string "name". A single
 * shared instance owns a static descriptor built in the static block. Decoding reads the name
 * either directly or through an index loop, tracks its presence in bit 0 of a mask, and passes
 * mask and value to the GenreDto constructor. Encoding opens a structure on the same descriptor
 * and lets GenreDto.write$Self write the element.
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
import kotlinx.serialization.internal.StringSerializer;

public final class GenreSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, which passes it to the descriptor; swapping the order
     * would give the descriptor null.
     */
    public static final GenreSerializer INSTANCE = new GenreSerializer();
    private static final SerialDescriptor descriptor;

    private GenreSerializer() {
    }

    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    public final GenreDto decodeGenre(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were present
        int mask = 0;
        // Stays null when no name element arrives, in which case the mask is still 0.
        String name = null;
        boolean reading = true;
        // On the sequential path the name is read at index 0 unconditionally and counted as
        // present.
        if (compositeDecoder.decodeSequentially()) {
            name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            mask = 1;
        } else {
            // Index 0 is the only valid element; a repeated name overwrites the earlier one.
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    default:
                        // Any other index stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // The mask is 1 when the name was read and 0 otherwise; the trailing null fills the
        // constructor's last parameter.
        return new GenreDto(mask, name, null);
    }

    public final void encodeGenre(Encoder encoder, GenreDto value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        GenreDto.write$Self(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    public Object deserialize(Decoder decoder) {
        return decodeGenre(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException for anything that is not a GenreDto.
        encodeGenre(encoder, (GenreDto)value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        // One element, and name is marked required (false).
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoGenre", INSTANCE, 1);
        serialDescriptor.addElement("name", false);
        descriptor = serialDescriptor;
    }
}
