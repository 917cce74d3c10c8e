// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Manga record in which slug, title and status are required. description and coverImage default to
 * null, and genres defaults to an empty list.
 */
internal class MangaDetails(
    private val slug: String,
    private val title: String,
    private val status: String,
    private val description: String? = null,
    private val coverImage: String? = null,
    private val genres: List<GenreDto> = emptyList(),
) {
    /**
     * Mask 7 covers bits 0 to 2 (slug, title, status). The check sits on the first argument, so it
     * runs before title!! and status!!. description and coverImage pass through unchecked because
     * null is already their default. genres uses bit 5 (value 32): seen = 39 keeps the decoded
     * list, while seen = 7 gives an empty one.
     */
    constructor(
        seen: Int,
        slug: String?,
        title: String?,
        status: String?,
        description: String?,
        coverImage: String?,
        genres: List<GenreDto>?,
        marker: SerializationConstructorMarker?,
    ) : this(
        slug.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, DetailDataSerializer.INSTANCE.descriptor) }!!,
        title!!,
        status!!,
        description,
        coverImage,
        if (seen and 32 != 0) genres!! else emptyList(),
    )

    /**
     * Copies the record onto a new SManga and uses slug as its url.
     */
    fun toSManga(): SManga {
        return SManga.create().also {
            it.title = title
            it.url = slug
            it.thumbnail_url = coverImage
            it.description = description
            // Only the exact strings ONGOING and FINISHED are recognised. Any other value,
            // including different casing, becomes UNKNOWN.
            it.status = when (status) {
                "ONGOING" -> SManga.ONGOING
                "FINISHED" -> SManga.COMPLETED
                else -> SManga.UNKNOWN
            }
            // Joins genre names with the default ", " separator, so Action and Drama give "Action,
            // Drama". An empty list gives an empty string.
            it.genre = genres.joinToString { it.name }
        }
    }

    companion object {
        @JvmStatic
        val typeSerializers = arrayOf(null, null, null, null, null, lazy { ListSerializer(GenreSerializer.INSTANCE) })

        @JvmStatic
        fun `write$Self`(self: MangaDetails, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.slug)
            output.encodeStringElement(desc, 1, self.title)
            output.encodeStringElement(desc, 2, self.status)
            // Nullable fields go through the nullable element call, so a null description or cover
            // is written as null rather than skipped.
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), self.description)
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), self.coverImage)
            output.encodeSerializableElement(desc, 5, typeSerializers[5]!!.value, self.genres)
        }
    }
}
