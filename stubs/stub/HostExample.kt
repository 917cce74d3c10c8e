// The host's part, and no more: starts the replacement of the site's API server, points the host's
// client at it, creates the source and runs one job from the arguments, printing each result's fields.
package stub

import eu.kanade.tachiyomi.source.model.Filter
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import unnamed.Program

object HostExample {
    private const val USAGE = """jobs: popular | latest [page] | search [QUERY] [page] [i=value...] | filters
      | details SLUG | chapters SLUG | pages CHAPTER_URL"""

    @JvmStatic
    fun main(args: Array<String>) {
        ApiServer().use { server ->
            System.setProperty("stub.server", server.url)
            val source = Program()
            val arg = args.drop(1)
            when (args.firstOrNull()) {
                "popular" -> print(source.getPopularManga(1))
                "latest" -> print(source.getLatestUpdates(arg.firstOrNull()?.toInt() ?: 1))
                "search" -> {
                    // The query runs up to the page or the first filter: exec.args drops an empty ''.
                    val query = arg.takeWhile { it.toIntOrNull() == null && "=" !in it }
                    val rest = arg.drop(query.size)
                    val filters = source.getFilterList()
                    // i=value sets filter i: a Select's index, a CheckBox's true or false, a Text's text.
                    for ((i, value) in rest.filter { "=" in it }.map { it.split("=", limit = 2) }) {
                        when (val filter = filters[i.toInt()]) {
                            is Filter.Select<*> -> filter.state = value.toInt()
                            is Filter.CheckBox -> filter.state = value.toBooleanStrict()
                            is Filter.Text -> filter.state = value
                        }
                    }
                    print(source.getSearchManga(rest.firstOrNull()?.toIntOrNull() ?: 1, query.joinToString(" "), filters))
                }
                "filters" -> source.getFilterList().forEachIndexed { i, filter ->
                    val values = (filter as? Filter.Select<*>)?.values?.joinToString(prefix = " of [", postfix = "]").orEmpty()
                    println("$i: ${filter.name} = ${filter.state}$values")
                }
                "details" -> print(source.getMangaDetails(SManga.create().apply { url = arg[0] }))
                "chapters" -> source.getChapterList(SManga.create().apply { url = arg[0] }).forEach {
                    println("url=${it.url} name=${it.name}")
                }
                "pages" -> source.getPageList(SChapter.create().apply { url = arg[0] }).forEach {
                    println("index=${it.index} imageUrl=${it.imageUrl}")
                }
                else -> println(USAGE)
            }
        }
    }

    private fun print(page: MangasPage) {
        page.mangas.forEach { println("url=${it.url} title=${it.title} thumbnail_url=${it.thumbnail_url}") }
        println("hasNextPage=${page.hasNextPage}")
    }

    private fun print(manga: SManga) {
        println("url=${manga.url}\ntitle=${manga.title}\nthumbnail_url=${manga.thumbnail_url}")
        println("description=${manga.description}\nstatus=${manga.status}\ngenre=${manga.genre}")
    }
}
