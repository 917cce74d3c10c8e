// The constructor that the Java serializer calls names SerializationConstructorMarker.
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

internal class MangaList(
    val mangas: List<MangaEntry> = emptyList(),
) {
    /**
     * mangas is taken only when bit 0 is set. Otherwise the null argument is ignored and the list
     * defaults to empty.
     */
    constructor(seen: Int, mangas: List<MangaEntry>?, marker: SerializationConstructorMarker?) :
        this(if (seen and 1 != 0) mangas!! else emptyList())

    companion object {
        @JvmStatic
        val typeSerializers = arrayOf(lazy { ListSerializer(MangaEntry.serializer()) })

        @JvmStatic
        fun `write$Self`(self: MangaList, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, typeSerializers[0].value, self.mangas)
        }
    }
}
