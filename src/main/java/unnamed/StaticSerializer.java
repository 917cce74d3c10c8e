/*
 * Converts Video values to and from a three-element structure: id and fansubId as strings at
 * indices 0 and 1, and fileSize as an int at index 2. One shared instance owns a static descriptor
 * built in the static block, where id and fansubId are required and fileSize is optional. Decoding
 * reads elements in fixed order or by index, tracks their presence in a bit mask, and passes mask
 * and values to the Video constructor. Encoding delegates element writing to Video.write$Self
 * between beginStructure and endStructure.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class StaticSerializer implements GeneratedSerializer {
    /**
     * Must precede the static block, which hands INSTANCE to the descriptor constructor.
     */
    public static final StaticSerializer INSTANCE = new StaticSerializer();
    private static final SerialDescriptor descriptor;

    private StaticSerializer() {
    }

    public final KSerializer[] childSerializers() {
        // Order follows element indices: two strings, then the int.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    public final Video decodeStatic(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were present
        int mask = 0;
        // fileSize stays 0 when absent, and both strings stay null; the mask records what actually
        // arrived.
        int fileSize = 0;
        String id = null;
        String fansubId = null;
        boolean reading = true;
        // A sequential format yields id, fansubId and fileSize in index order without index
        // lookups.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            fansubId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            fileSize = compositeDecoder.decodeIntElement(serialDescriptor, 2);
            // 7 is binary 111, one bit for each of the three elements.
            mask = 7;
        } else {
            // Otherwise elements are read by index until DECODE_DONE, in any order; a repeated key
            // overwrites the earlier value.
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        fansubId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        fileSize = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        // Bit 2 (value 4) marks fileSize as present.
                        mask |= 4;
                        break;
                    default:
                        // Indices outside 0–2 abort decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // Example: input with id and fansubId only gives mask 1|2 = 3 and fileSize 0; the trailing
        // null fills the constructor's last parameter.
        return new Video(mask, id, fansubId, fileSize, null);
    }

    public final void encodeStatic(Encoder encoder, Video value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Receives the same descriptor so the indices written match those read in decodeStatic.
        Video.write$Self(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    public Object deserialize(Decoder decoder) {
        return decodeStatic(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException if the value is not a Video.
        encodeStatic(encoder, (Video)value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        // Three elements: id and fansubId are required (false), fileSize optional (true).
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoStatic", INSTANCE, 3);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("fansubId", false);
        serialDescriptor.addElement("fileSize", true);
        descriptor = serialDescriptor;
    }
}
