package unnamed

import kotlinx.serialization.Serializable

/**
 * A missing fileSize decodes as 0; fansubId is required.
 */
@Serializable
internal class Video(
    private val id: String,
    val fansubId: String,
    val fileSize: Int = 0,
)
