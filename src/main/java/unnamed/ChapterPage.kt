// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

internal class ChapterPage(
    val chapters: List<ChapterDto> = emptyList(),
    val pages: Int = 1,
) {
    /**
     * Both fields are optional. Bit 0 (value 1) selects the decoded chapters and bit 1 (value 2)
     * the decoded pages. With seen = 1, pages falls back to 1 whatever int was passed.
     */
    constructor(seen: Int, chapters: List<ChapterDto>?, pages: Int, marker: SerializationConstructorMarker?) :
        this(if (seen and 1 != 0) chapters!! else emptyList(), if (seen and 2 != 0) pages else 1)

    companion object {
        @JvmStatic
        val serializers = arrayOf(lazy { ListSerializer(ChapterSerializer.INSTANCE) }, null)

        @JvmStatic
        fun write(self: ChapterPage, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, serializers[0]!!.value, self.chapters)
            output.encodeIntElement(desc, 1, self.pages)
        }
    }
}
