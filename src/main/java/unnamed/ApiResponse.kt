// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Holds a success flag and a payload of any type T. Decoding goes through the secondary
 * constructor and encoding goes through write.
 */
internal class ApiResponse<T>(
    private val success: Boolean,
    val data: T,
) {
    /**
     * Bit 0 of seen marks success as read and bit 1 marks data, and both are required. With seen =
     * 1 the masked value is 1, not 3, so the missing-field exception is thrown before the primary
     * constructor runs.
     */
    constructor(seen: Int, success: Boolean, data: T, marker: SerializationConstructorMarker?) : this(
        // The descriptor does not depend on the data serializer.
        success.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, ResponseSerializer(null).descriptor) },
        data,
    )

    companion object {
        @JvmStatic
        fun <T> write(self: ApiResponse<T>, output: CompositeEncoder, desc: SerialDescriptor, dataSerializer: KSerializer<T>) {
            output.encodeBooleanElement(desc, 0, self.success)
            output.encodeSerializableElement(desc, 1, dataSerializer, self.data)
        }
    }
}
