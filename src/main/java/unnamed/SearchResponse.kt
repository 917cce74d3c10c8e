package unnamed

import kotlinx.serialization.Serializable

/**
 * Missing fields give no hits, zero estimated total and limit 42.
 */
@Serializable
internal class SearchResponse(
    val hits: List<MangaEntry> = emptyList(),
    val estimatedTotalHits: Int = 0,
    val limit: Int = 42,
)
