// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import eu.kanade.tachiyomi.source.model.SChapter
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

internal class ChapterDto(
    private val chapter: Float,
) {
    /**
     * Bit 0 of seen marks chapter as read, and it is required, so seen = 0 throws the
     * missing-field exception. Because chapter is a Float, it needs no null check.
     */
    constructor(seen: Int, chapter: Float, marker: SerializationConstructorMarker?) : this(
        chapter.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, ChapterSerializer.INSTANCE.descriptor) },
    )

    /**
     * Builds the name and url from the chapter number, and whole numbers drop their trailing ".0".
     * So 12.0 gives "Bölüm 12" and url "slug/12", while 12.5 keeps "12.5" in both.
     */
    fun toSChapter(mangaSlug: String): SChapter {
        return SChapter.create().also {
            val chNum = chapter.toString().removeSuffix(".0")
            it.name = "Bölüm $chNum"
            it.url = "$mangaSlug/$chNum"
        }
    }

    companion object {
        @JvmStatic
        fun write(self: ChapterDto, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeFloatElement(desc, 0, self.chapter)
        }
    }
}
