package unnamed

import kotlinx.serialization.Serializable

/**
 * Missing fields default to no chapters and one page.
 */
@Serializable
internal class ChapterPage(
    val chapters: List<ChapterDto> = emptyList(),
    val pages: Int = 1,
)
