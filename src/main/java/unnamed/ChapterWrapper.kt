// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

internal class ChapterWrapper(
    val chapter: ChapterInfo,
) {
    /**
     * chapter is required. The mask check inside also runs before !!, so a missing field raises
     * the missing-field exception instead of a null-pointer error.
     */
    constructor(seen: Int, chapter: ChapterInfo?, marker: SerializationConstructorMarker?) : this(
        chapter.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, PageDataSerializer.INSTANCE.descriptor) }!!,
    )

    companion object {
        @JvmStatic
        fun write(self: ChapterWrapper, output: CompositeEncoder, desc: SerialDescriptor) {
            // Encodes the nested value as element 0 with the chapter detail serializer.
            output.encodeSerializableElement(desc, 0, ChapterDetailSerializer.INSTANCE, self.chapter)
        }
    }
}
