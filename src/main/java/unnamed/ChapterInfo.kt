// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * With no static field, this decodes to an empty list of statics.
 */
internal class ChapterInfo(
    val chapter: Float,
    val statics: List<Video> = emptyList(),
) {
    /**
     * chapter (bit 0) is required. statics (bit 1, value 2) is read only when that bit is set, so
     * with seen = 1 the null argument is never dereferenced and the default is used instead.
     */
    constructor(seen: Int, chapter: Float, statics: List<Video>?, marker: SerializationConstructorMarker?) : this(
        chapter.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, ChapterDetailSerializer.INSTANCE.descriptor) },
        if (seen and 2 != 0) statics!! else emptyList(),
    )

    companion object {
        @JvmStatic
        val serializers = arrayOf(null, lazy { ListSerializer(StaticSerializer.INSTANCE) })

        @JvmStatic
        fun write(self: ChapterInfo, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeFloatElement(desc, 0, self.chapter)
            output.encodeSerializableElement(desc, 1, serializers[1]!!.value, self.statics)
        }
    }
}
