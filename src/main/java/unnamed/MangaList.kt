package unnamed

import kotlinx.serialization.Serializable

/**
 * A missing mangas field decodes as an empty list.
 */
@Serializable
internal class MangaList(
    val mangas: List<MangaEntry> = emptyList(),
)
