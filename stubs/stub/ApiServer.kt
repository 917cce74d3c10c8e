// Replacement of the site's API server, which cannot be had here. It serves every address that the
// source asks for on 127.0.0.1, computing each answer from a small catalog file and the request.
package stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/**
 * Runs a loopback HTTP server on a free port from construction until close. answer routes each
 * request by its path segments to a handler that builds JSON from the catalog's manga objects and
 * wraps it as success true with the result under data. Paths it does not match, and unknown slugs
 * or chapter numbers, get 404, while a NumberFormatException from a malformed query value gets
 * 400. Lists come in pages of five, and pages rounds up with a floor of one, so 11 chapters give 3
 * pages and none give 1. A static path returns one shared 1x1 gray PNG if its page number lies
 * within that fansub's fileSize.
 */
private const val PAGE_SIZE = 5

/** Serves the catalog in [catalog]: stubs/catalog.json unless the system property `catalog` names another. */
class ApiServer(catalog: File = File(System.getProperty("catalog", "stubs/catalog.json"))) : AutoCloseable {
    private val mangas = Json.parseToJsonElement(catalog.readText()).jsonObject.getValue("mangas").jsonArray.map { it.jsonObject }
    private val png by lazy {
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY), "png", it) }.toByteArray()
    }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                try {
                    answer(it)
                } catch (e: NumberFormatException) {
                    send(it, 400, "text/plain", "Bad request: ${e.message}".toByteArray())
                }
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val url = "http://localhost${exchange.requestURI}".toHttpUrl()
        val path = url.pathSegments
        val page = url.queryParameter("page")?.toIntOrNull() ?: 1
        if (path.size == 5 && path[0] == "static") return image(exchange, path)
        val data = when {
            path == listOf("api", "mangas", "trends") -> trends()
            path == listOf("api", "chapters", "latest") -> latest(page)
            path == listOf("api", "search") -> search(url, page)
            path.size == 3 && path[1] == "mangas" -> manga(path[2])?.let(::details)
            path.size == 4 && path[1] == "mangas" && path[3] == "chapters" -> manga(path[2])?.let { chapters(it, page) }
            path.size == 4 && path[1] == "chapters" -> chapter(path[2], path[3])?.let(::statics)
            else -> null
        }
        if (data == null) return send(exchange, 404, "text/plain", "Not found".toByteArray())
        val body = buildJsonObject { put("success", true); put("data", data) }
        send(exchange, 200, "application/json", body.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun manga(slug: String) = mangas.find { it.text("slug") == slug }

    private fun chapter(slug: String, number: String) =
        manga(slug)?.list("chapters")?.find { it.getValue("chapter").jsonPrimitive.float == number.toFloatOrNull() }

    private fun entry(manga: JsonObject) = JsonObject(manga.filterKeys { it in setOf("title", "slug", "coverImage") })

    private fun trends() = buildJsonObject {
        put("mangas", JsonArray(mangas.sortedByDescending { it.getValue("views").jsonPrimitive.int }.map(::entry)))
    }

    private fun latest(page: Int): JsonElement {
        val chapters = mangas.flatMap { manga -> manga.list("chapters").map { manga to it.text("date") } }
            .sortedByDescending { it.second }
        return buildJsonObject {
            put("chapters", JsonArray(chapters.page(page).map { entry(it.first) }))
            put("pages", pages(chapters.size))
        }
    }

    private fun search(url: HttpUrl, page: Int): JsonElement {
        val query = url.queryParameter("q").orEmpty()
        val type = url.queryParameter("type")
        val rating = url.queryParameter("rating")?.toDouble()
        val years = url.queryParameter("releaseDate")?.split("-")?.map { it.trim().toInt() }
        val hits = mangas.filter { manga ->
            val year = manga.getValue("releaseYear").jsonPrimitive.int
            manga.text("title").contains(query, ignoreCase = true) &&
                (type == null || manga.text("type") == type) &&
                (url.queryParameter("adult") != "true" || manga.getValue("adult").jsonPrimitive.boolean) &&
                (url.queryParameter("completed") != "true" || manga.text("status") == "FINISHED") &&
                (rating == null || manga.getValue("rating").jsonPrimitive.int >= rating) &&
                (years == null || year in years.first()..years.last())
        }
        return buildJsonObject {
            put("hits", JsonArray(hits.page(page).map(::entry)))
            put("estimatedTotalHits", hits.size)
            put("limit", PAGE_SIZE)
        }
    }

    private fun details(manga: JsonObject) = buildJsonObject {
        listOf("slug", "title", "status", "description", "coverImage").forEach { key -> manga[key]?.let { put(key, it) } }
        put("genres", buildJsonArray { manga.getValue("genres").jsonArray.forEach { add(buildJsonObject { put("name", it) }) } })
    }

    // A title's chapters, newest first.
    private fun chapters(manga: JsonObject, page: Int): JsonElement {
        val chapters = manga.list("chapters").sortedByDescending { it.getValue("chapter").jsonPrimitive.float }
        return buildJsonObject {
            put("chapters", JsonArray(chapters.page(page).map { JsonObject(it.filterKeys { key -> key == "chapter" }) }))
            put("pages", pages(chapters.size))
        }
    }

    private fun statics(chapter: JsonObject) = buildJsonObject {
        put("chapter", JsonObject(chapter.filterKeys { it in setOf("chapter", "static") }))
    }

    // A blank placeholder image for each page that a chapter's static holds.
    private fun image(exchange: HttpExchange, path: List<String>) {
        val (_, slug, number, fansubId, n) = path
        val static = chapter(slug, number)?.list("static")?.find { it.text("fansubId") == fansubId }
        if (static == null || n.toIntOrNull() !in 1..static.getValue("fileSize").jsonPrimitive.int) {
            return send(exchange, 404, "text/plain", "Not found".toByteArray())
        }
        send(exchange, 200, "image/png", png)
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private fun JsonObject.list(key: String) = this[key]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun <T> List<T>.page(page: Int) = drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)

    private fun pages(count: Int) = maxOf(1, (count + PAGE_SIZE - 1) / PAGE_SIZE)
}
