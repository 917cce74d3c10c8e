// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

internal class SearchResponse(
    val hits: List<MangaEntry> = emptyList(),
    val estimatedTotalHits: Int = 0,
    val limit: Int = 42,
) {
    /**
     * Each field is optional with its own bit: 1 for hits, 2 for estimatedTotalHits and 4 for
     * limit. With seen = 1 the result has the decoded hits, a total of 0 and a limit of 42,
     * whatever ints were passed.
     */
    constructor(seen: Int, hits: List<MangaEntry>?, estimatedTotalHits: Int, limit: Int, marker: SerializationConstructorMarker?) : this(
        if (seen and 1 != 0) hits!! else emptyList(),
        if (seen and 2 != 0) estimatedTotalHits else 0,
        if (seen and 4 != 0) limit else 42,
    )

    companion object {
        @JvmStatic
        val typeSerializers = arrayOf(lazy { ListSerializer(MangaEntry.serializer()) }, null, null)

        @JvmStatic
        fun `write$Self`(self: SearchResponse, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, typeSerializers[0]!!.value, self.hits)
            output.encodeIntElement(desc, 1, self.estimatedTotalHits)
            output.encodeIntElement(desc, 2, self.limit)
        }
    }
}
