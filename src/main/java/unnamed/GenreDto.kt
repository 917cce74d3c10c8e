// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

internal class GenreDto(val name: String) {
    /**
     * name is the only element and it is required. If bit 0 is unset, the missing-field exception
     * fires before !! could fail on the null name.
     */
    constructor(seen: Int, name: String?, marker: SerializationConstructorMarker?) : this(
        name.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, GenreSerializer.INSTANCE.descriptor) }!!,
    )

    companion object {
        @JvmStatic
        fun `write$Self`(self: GenreDto, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.name)
        }
    }
}
