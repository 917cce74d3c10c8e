/*
 * Decodes and encodes a generic API envelope of a boolean "success" and a "data" element whose
 * type is set by the KSerializer passed to the public constructor. That data serializer is used to
 * read element 1 and to write through ApiResponse.write. It is also reported as both a child
 * serializer and the type parameter serializer. Unlike the other serializers here, there is no
 * singleton: each instance builds its own descriptor in the private constructor, which the public
 * one calls first.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ResponseSerializer implements GeneratedSerializer {
    /**
     * Supplies the type of the data element; it is assigned once by the public constructor.
     */
    private KSerializer dataSerializer;
    private final SerialDescriptor descriptor;

    public final ApiResponse decodeResponse(Decoder decoder) {
        SerialDescriptor desc = this.descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        boolean success;
        Object data;
        // bit mask of the fields that were read
        int seenMask;
        if (dec.decodeSequentially()) {
            success = dec.decodeBooleanElement(desc, 0);
            // Both elements arrive in order here, so data is read with the supplied serializer and
            // mask 3 marks both fields.
            data = dec.decodeSerializableElement(desc, 1, (DeserializationStrategy) this.dataSerializer, null);
            seenMask = 3;
        } else {
            // Defaults when elements are missing: data null, success false, mask 0.
            data = null;
            success = false;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        success = dec.decodeBooleanElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // Passes the earlier data as the previous value if the key repeats.
                        data = dec.decodeSerializableElement(desc, 1, (DeserializationStrategy) this.dataSerializer, data);
                        seenMask |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }

        dec.endStructure(desc);
        // Example: {"success": true} alone gives seenMask 1, success true and data null.
        return new ApiResponse(seenMask, success, data, null);
    }

    public final void encodeResponse(Encoder encoder, ApiResponse value) {
        SerialDescriptor desc = this.descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        ApiResponse.write(value, output, desc, this.dataSerializer);
        output.endStructure(desc);
    }

    private ResponseSerializer() {
        // The descriptor names this instance as its generated serializer, and both elements are
        // required.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.tr.mangitto.MangttoResponse", this, 2);
        generatedDescriptor.addElement("success", false);
        generatedDescriptor.addElement("data", false);
        this.descriptor = generatedDescriptor;
    }

    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE, this.dataSerializer};
    }

    public Object deserialize(Decoder decoder) {
        return this.decodeResponse(decoder);
    }

    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        this.encodeResponse(encoder, (ApiResponse) value);
    }

    public final KSerializer[] typeParametersSerializers() {
        // Reports the data serializer as the single type argument serializer.
        return new KSerializer[]{this.dataSerializer};
    }

    public ResponseSerializer(KSerializer dataSerializer) {
        this();
        // The private constructor must run first to build the descriptor.
        this.dataSerializer = dataSerializer;
    }
}
