/*
 * Decodes a manga item with a required title and slug and an optional cover, then copies them into
 * a new SManga.
 */
package unnamed

import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.serialization.Serializable

@Serializable
internal class MangaItem(
    private val title: String,
    val slug: String,
    private val coverImage: String? = null,
) {

    fun toSManga(): SManga = SManga.create().apply {
        // Inside apply, a bare title would resolve to the SManga property, so the item's own title
        // is reached through this@MangaItem.
        title = this@MangaItem.title
        url = slug
        thumbnail_url = coverImage
    }
}
