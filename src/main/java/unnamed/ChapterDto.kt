package unnamed

import eu.kanade.tachiyomi.source.model.SChapter
import kotlinx.serialization.Serializable

@Serializable
internal class ChapterDto(
    private val chapter: Float,
) {
    fun toSChapter(mangaSlug: String): SChapter {
        return SChapter.create().also {
            // Drops a trailing ".0" so that 12.0 gives "12" and 12.5 stays "12.5".
            val chNum = chapter.toString().removeSuffix(".0")
            it.name = "Bölüm $chNum"
            // The url is the manga slug and the chapter number, joined by a slash.
            it.url = "$mangaSlug/$chNum"
        }
    }
}
