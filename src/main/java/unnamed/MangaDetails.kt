package unnamed

import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.serialization.Serializable

@Serializable
internal class MangaDetails(
    private val slug: String,
    private val title: String,
    private val status: String,
    private val description: String? = null,
    private val coverImage: String? = null,
    private val genres: List<GenreDto> = emptyList(),
) {
    fun toSManga(): SManga {
        return SManga.create().also {
            it.title = title
            it.url = slug
            it.thumbnail_url = coverImage
            it.description = description
            // Matching is exact and case-sensitive; any other status string maps to UNKNOWN.
            it.status = when (status) {
                "ONGOING" -> SManga.ONGOING
                "FINISHED" -> SManga.COMPLETED
                else -> SManga.UNKNOWN
            }
            // Names are joined with ", "; no genres gives an empty string.
            it.genre = genres.joinToString { it.name }
        }
    }
}
