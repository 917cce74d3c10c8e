package unnamed

import kotlinx.serialization.Serializable

/**
 * Generic envelope; callers read the payload from data and never from success.
 */
@Serializable
internal class ApiResponse<T>(
    private val success: Boolean,
    val data: T,
)
