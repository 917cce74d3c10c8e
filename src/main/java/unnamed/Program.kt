/*
 * Turns each host job into a GET on the site's JSON API under baseUrl. It decodes the answer's
 * data with that endpoint's serializer and maps it onto SManga, SChapter or Page. Parsers keep no
 * state: the slug and page number they need are read back from the URL in response.request. Only
 * the chapter list makes its own further requests, for pages 2 onward.
 */
package unnamed

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * The source that the host creates: it asks the site's API for each job and turns its answers into
 * the host's model.
 */
class Program : HttpSource() {
    override val name = "Program"
    override val baseUrl = "https://example.com"
    override val lang = "tr"
    override val supportsLatest = true

    /**
     * Keys that the data classes do not declare are skipped rather than failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // Every answer is an ApiResponse; its data is decoded with the serializer of the data class.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response.data(serializer: KSerializer<*>) =
        (json.decodeFromString(ResponseSerializer(serializer), body!!.string()) as ApiResponse<T>).data

    /**
     * Only the latest and search URLs carry a page parameter, so on any other response the !!
     * throws.
     */
    private val Response.page get() = request.url.queryParameter("page")!!.toInt()

    /**
     * Trends takes no page, and popularMangaParse never reports a next page.
     */
    override fun popularMangaRequest(page: Int) = GET("$baseUrl/api/mangas/trends", headers)

    override fun popularMangaParse(response: Response) =
        MangasPage(response.data<MangaList>(TrendsDataSerializer.INSTANCE).mangas.map { it.toSManga() }, false)

    override fun latestUpdatesRequest(page: Int) = GET("$baseUrl/api/chapters/latest?page=$page", headers)

    override fun latestUpdatesParse(response: Response): MangasPage {
        val latest = response.data<PagedChapters>(LatestDataSerializer.INSTANCE)
        // A title with several new chapters would otherwise repeat, and distinctBy keeps its first
        // entry. With 5 pages, page 4 has a next page and page 5 has none.
        return MangasPage(latest.chapters.distinctBy { it.slug }.map { it.toSManga() }, response.page < latest.pages)
    }

    override fun searchMangaRequest(page: Int, query: String, filters: FilterList): Request {
        val url = "$baseUrl/api/search".toHttpUrl().newBuilder()
            .addQueryParameter("q", query)
            .addQueryParameter("page", page.toString())
        // Filters of other classes add nothing. An empty type, an unticked box or blank text
        // leaves its parameter out.
        for (filter in filters) {
            when (filter) {
                is MangaTypeFilter -> filter.selectedType().takeIf { it.isNotEmpty() }?.let { url.addQueryParameter("type", it) }
                is AdultContentFilter -> if (filter.state) url.addQueryParameter("adult", "true")
                is CompletedFilter -> if (filter.state) url.addQueryParameter("completed", "true")
                is RatingFilter -> if (filter.state.isNotBlank()) url.addQueryParameter("rating", filter.state)
                is ReleaseDateFilter -> if (filter.state.isNotBlank()) url.addQueryParameter("releaseDate", filter.state)
            }
        }
        return GET(url.build().toString(), headers)
    }

    override fun searchMangaParse(response: Response): MangasPage {
        val search = response.data<SearchResponse>(SearchDataSerializer.INSTANCE)
        // With limit 5 and 7 estimated hits, page 1 gives 5 < 7, so there is a next page; page 2
        // gives 10 < 7, so there is none.
        return MangasPage(search.hits.map { it.toSManga() }, response.page * search.limit < search.estimatedTotalHits)
    }

    /**
     * The tests and HostExample pick filters by index, so this order matters.
     */
    override fun getFilterList() =
        FilterList(MangaTypeFilter(), AdultContentFilter(), CompletedFilter(), RatingFilter(), ReleaseDateFilter())

    /**
     * The url here is the bare slug. It is placed after /api/mangas/ instead of being appended to
     * baseUrl as in the base class.
     */
    override fun mangaDetailsRequest(manga: SManga) = GET("$baseUrl/api/mangas/${manga.url}", headers)

    override fun mangaDetailsParse(response: Response) = response.data<MangaDetails>(DetailDataSerializer.INSTANCE).toSManga()

    override fun chapterListRequest(manga: SManga) = chapterPageRequest(manga.url, 1)

    private fun chapterPageRequest(slug: String, page: Int) = GET("$baseUrl/api/mangas/$slug/chapters?page=$page", headers)

    override fun chapterListParse(response: Response): List<SChapter> {
        // The segments are api, mangas, slug and chapters, so index 2 is the slug.
        val slug = response.request.url.pathSegments[2]
        val first = response.data<ChapterPage>(ChapterPageDataSerializer.INSTANCE)
        // When pages is 1 or less, the range is empty. Otherwise each further page is a blocking
        // call on the same client, and use closes it.
        val rest = (2..first.pages).flatMap { page ->
            client.newCall(chapterPageRequest(slug, page)).execute()
                .use { it.data<ChapterPage>(ChapterPageDataSerializer.INSTANCE).chapters }
        }
        return (first.chapters + rest).map { it.toSChapter(slug) }
    }

    override fun pageListRequest(chapter: SChapter) = GET("$baseUrl/api/chapters/${chapter.url}", headers)

    // The images of the first static, numbered from 1, lie under the chapter's slug and number.
    override fun pageListParse(response: Response): List<Page> {
        // For /api/chapters/demir-kilic/11.5 this gives demir-kilic and 11.5.
        val (slug, number) = response.request.url.pathSegments.takeLast(2)
        val static = response.data<ChapterWrapper>(PageDataSerializer.INSTANCE).chapter.statics.firstOrNull() ?: return emptyList()
        // Indexes start at 0 and files start at 1: fileSize 4 gives indexes 0 to 3 for files 1 to
        // 4, and fileSize 0 gives no pages.
        return (1..static.fileSize).map { Page(it - 1, imageUrl = "$baseUrl/static/$slug/$number/${static.fansubId}/$it") }
    }
}
