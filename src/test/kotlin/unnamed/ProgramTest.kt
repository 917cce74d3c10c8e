/*
 * Runs each host job on Program through the get methods of HttpSource, against an ApiServer on the
 * shipped catalog, and checks slugs, fields and next-page flags. The server starts in the
 * companion object, which runs when the class loads. So stub.server is set before any Program
 * builds its client and the rerouting interceptor. The search helper sets filter states by index
 * on a fresh FilterList.
 */
package unnamed

import eu.kanade.tachiyomi.source.model.Filter
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import stub.ApiServer
import java.io.IOException

// Runs each job as the host does, against the replacement server on the shipped catalog.
class ProgramTest {
    companion object {
        /**
         * The server picks its port, so the property can only be set from its url after creation.
         */
        private val server = ApiServer().also { System.setProperty("stub.server", it.url) }

        @JvmStatic
        @AfterAll
        fun stop() = server.close()
    }

    private val source = Program()

    /**
     * Program expects the url to be the bare slug.
     */
    private fun manga(slug: String) = SManga.create().apply { url = slug }

    /**
     * Each pair is a filter index and its state. The unchecked cast lets Int, Boolean and String
     * states share one vararg. The helper returns the slugs and hasNextPage.
     */
    private fun search(query: String = "", page: Int = 1, vararg states: Pair<Int, Any>): Pair<List<String>, Boolean> {
        val filters = source.getFilterList()
        @Suppress("UNCHECKED_CAST")
        for ((i, state) in states) (filters[i] as Filter<Any>).state = state
        val result = source.getSearchManga(page, query, filters)
        return result.mangas.map { it.url } to result.hasNextPage
    }

    @Test
    fun `popular lists the titles by views`() {
        val popular = source.getPopularManga(1)
        assertEquals(listOf("demir-kilic", "kizil-ay", "sessiz-orman"), popular.mangas.take(3).map { it.url })
        assertEquals("Demir Kılıç", popular.mangas[0].title)
        assertFalse(popular.hasNextPage)
    }

    @Test
    fun `latest gives one entry a title and a next page until the last`() {
        val first = source.getLatestUpdates(1)
        assertEquals(listOf("demir-kilic", "kizil-ay", "sessiz-orman", "yesil-ejder"), first.mangas.map { it.url })
        assertTrue(first.hasNextPage)
        // Page 5 is the last page of the latest feed, so it has no next page.
        val last = source.getLatestUpdates(5)
        assertEquals(listOf("eski-sehir", "gece-kusu"), last.mangas.map { it.url })
        assertFalse(last.hasNextPage)
    }

    @Test
    fun `search narrows by the query and each filter`() {
        assertEquals(listOf("kizil-ay") to false, search("ay"))
        // The pair 0 to 2 selects Manhwa, the third MangaTypes entry. Indexes 1 to 4 follow the
        // order of getFilterList.
        assertEquals(listOf("sessiz-orman", "kizil-ay") to false, search("", 1, 0 to 2))
        assertEquals(listOf("kizil-ay", "yesil-ejder") to false, search("", 1, 1 to true))
        assertEquals(listOf("sessiz-orman", "bulut-yolu", "eski-sehir") to false, search("", 1, 2 to true))
        assertEquals(listOf("demir-kilic", "kizil-ay", "eski-sehir") to false, search("", 1, 3 to "80"))
        assertEquals(listOf("demir-kilic", "sessiz-orman", "bulut-yolu") to false, search("", 1, 4 to "2010-2020"))
    }

    @Test
    fun `search has a next page until its last`() {
        // Five hits on page 1 and two on page 2 make seven. 1 × 5 < 7 gives a next page, and 2 × 5
        // < 7 does not.
        assertEquals(5 to true, search("", 1).let { it.first.size to it.second })
        assertEquals(listOf("eski-sehir", "gece-kusu") to false, search("", 2))
    }

    @Test
    fun `filters are the five the search reads`() {
        val filters = source.getFilterList()
        assertEquals(
            listOf(MangaTypeFilter::class, AdultContentFilter::class, CompletedFilter::class, RatingFilter::class, ReleaseDateFilter::class),
            filters.map { it::class },
        )
        // The type filter's values are the display names from MangaTypes, not the values sent.
        assertEquals(listOf("Hepsi", "Manga", "Manhwa", "Manhua"), (filters[0] as MangaTypeFilter).values.toList())
    }

    @Test
    fun `details fill the title's fields`() {
        val details = source.getMangaDetails(manga("sessiz-orman"))
        assertEquals("Sessiz Orman", details.title)
        assertEquals("Ormanda kaybolan bir köy.", details.description)
        assertEquals(SManga.COMPLETED, details.status)
        assertEquals("Gizem", details.genre)
        assertEquals(SManga.UNKNOWN, source.getMangaDetails(manga("gece-kusu")).status)
    }

    @Test
    fun `chapters are gathered across the pages, newest first`() {
        val chapters = source.getChapterList(manga("demir-kilic"))
        // Twelve chapters at five a page take three requests: the host's first request and two
        // made inside chapterListParse.
        assertEquals(12, chapters.size)
        // The highest number comes first, and the fractional number stays as written in the url.
        assertEquals("demir-kilic/11.5" to "Bölüm 11.5", chapters.first().let { it.url to it.name })
        assertEquals("demir-kilic/1" to "Bölüm 1", chapters.last().let { it.url to it.name })
    }

    @Test
    fun `pages come from the first static, and a chapter without statics has none`() {
        val pages = source.getPageList(SChapter.create().apply { url = "demir-kilic/11.5" })
        // The first static's fileSize of 4 gives files 1 to 4 at indexes 0 to 3.
        assertEquals((1..4).map { Page(it - 1, imageUrl = "https://example.com/static/demir-kilic/11.5/gece/$it") }, pages)
        // A chapter with no statics gives an empty list, not an error.
        assertEquals(emptyList<Page>(), source.getPageList(SChapter.create().apply { url = "eski-sehir/2" }))
    }

    @Test
    fun `an unknown slug fails with its HTTP code`() {
        // The server's 404 becomes an IOException in the fetch of HttpSource, before
        // mangaDetailsParse runs.
        val error = assertThrows<IOException> { source.getMangaDetails(manga("yok")) }
        assertEquals("HTTP error 404", error.message)
    }
}
