package unnamed

import kotlinx.serialization.Serializable

/**
 * Nests one chapter's info under a "chapter" key in the payload.
 */
@Serializable
internal class ChapterWrapper(
    val chapter: ChapterInfo,
)
