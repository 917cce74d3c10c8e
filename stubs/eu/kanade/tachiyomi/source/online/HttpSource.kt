// Stand-in for the host app's HttpSource, which the host hands to the plug-in at run time: the
// members that this plug-in calls or overrides, and the host's own calls that run each job.
package eu.kanade.tachiyomi.source.online

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class HttpSource {
    abstract val name: String
    abstract val baseUrl: String
    abstract val lang: String
    abstract val supportsLatest: Boolean

    /**
     * The headers are empty in this stub, unlike the library's HttpSource, whose headers come from
     * headersBuilder() with a User-Agent.
     */
    open val headers: Headers = Headers.headersOf()

    // With the system property stub.server set (http://127.0.0.1:PORT), every request goes to that
    // server, its path and query kept.
    open val client: OkHttpClient = OkHttpClient.Builder().apply {
        System.getProperty("stub.server")?.toHttpUrl()?.let { server ->
            addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
    }.build()

    protected abstract fun popularMangaRequest(page: Int): Request
    protected abstract fun popularMangaParse(response: Response): MangasPage
    protected abstract fun latestUpdatesRequest(page: Int): Request
    protected abstract fun latestUpdatesParse(response: Response): MangasPage
    protected abstract fun searchMangaRequest(page: Int, query: String, filters: FilterList): Request
    protected abstract fun searchMangaParse(response: Response): MangasPage
    protected abstract fun mangaDetailsParse(response: Response): SManga
    protected abstract fun chapterListParse(response: Response): List<SChapter>
    protected abstract fun pageListParse(response: Response): List<Page>

    open fun mangaDetailsRequest(manga: SManga): Request = GET(baseUrl + manga.url, headers)
    protected open fun chapterListRequest(manga: SManga): Request = mangaDetailsRequest(manga)
    protected open fun pageListRequest(chapter: SChapter): Request = GET(baseUrl + chapter.url, headers)
    open fun getFilterList() = FilterList()

    fun getPopularManga(page: Int) = fetch(popularMangaRequest(page), ::popularMangaParse)
    fun getLatestUpdates(page: Int) = fetch(latestUpdatesRequest(page), ::latestUpdatesParse)
    fun getSearchManga(page: Int, query: String, filters: FilterList) = fetch(searchMangaRequest(page, query, filters), ::searchMangaParse)
    fun getMangaDetails(manga: SManga) = fetch(mangaDetailsRequest(manga), ::mangaDetailsParse)
    fun getChapterList(manga: SManga) = fetch(chapterListRequest(manga), ::chapterListParse)
    fun getPageList(chapter: SChapter) = fetch(pageListRequest(chapter), ::pageListParse)

    private fun <T> fetch(request: Request, parse: (Response) -> T): T = client.newCall(request).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP error ${it.code}")
        parse(it)
    }
}
