package unnamed

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as an empty list and a single page.
 */
@Serializable
internal class PagedChapters(
    val chapters: List<MangaItem> = emptyList(),
    val pages: Int = 1,
)
