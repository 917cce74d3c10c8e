/*
 * Holds one serializable manga entry and turns it into an SManga, with slug as the url and
 * coverImage as the thumbnail. coverImage stays null when the input omits it.
 */
package unnamed

import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.serialization.Serializable

@Serializable
internal class MangaEntry(
    private val title: String,
    private val slug: String,
    private val coverImage: String? = null,
) {
    fun toSManga() = SManga.create().also {
        it.title = title
        it.url = slug
        it.thumbnail_url = coverImage
    }
}
