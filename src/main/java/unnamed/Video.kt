// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

internal class Video(
    private val id: String,
    val fansubId: String,
    val fileSize: Int = 0,
) {
    /**
     * Mask 3 requires id (bit 0) and fansubId (bit 1), and the check runs on the first argument
     * before either !!. fileSize uses bit 2 (value 4) and falls back to 0, so seen = 3 gives a
     * size of 0.
     */
    constructor(seen: Int, id: String?, fansubId: String?, fileSize: Int, marker: SerializationConstructorMarker?) : this(
        id.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, StaticSerializer.INSTANCE.descriptor) }!!,
        fansubId!!,
        if (seen and 4 != 0) fileSize else 0,
    )

    companion object {
        @JvmStatic
        fun `write$Self`(self: Video, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.id)
            output.encodeStringElement(desc, 1, self.fansubId)
            output.encodeIntElement(desc, 2, self.fileSize)
        }
    }
}
