package unnamed

/**
 * The search's manga types: the name shown first, the value sent second; "" means any type.
 */
object MangaTypes {
    @JvmStatic
    val types = arrayOf(
        Pair("Hepsi", ""),
        Pair("Manga", "MANGA"),
        Pair("Manhwa", "MANHWA"),
        Pair("Manhua", "MANHUA"),
    )
}
