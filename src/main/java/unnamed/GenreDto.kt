package unnamed

import kotlinx.serialization.Serializable

/**
 * Only the name is decoded and used for the genre text.
 */
@Serializable
internal class GenreDto(val name: String)
