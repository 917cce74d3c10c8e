package unnamed

import kotlinx.serialization.Serializable

/**
 * With no pages field, this decodes to an empty page list.
 */
@Serializable
internal class ChapterInfo(
    val chapter: Float,
    val pages: List<Video> = emptyList(),
)
