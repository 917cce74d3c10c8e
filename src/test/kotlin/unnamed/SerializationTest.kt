/*
 * Checks ResponseSerializer with each data serializer directly, without the server. It covers
 * which keys must be present, which fall back to class defaults, where the JSON key static lands,
 * and whether encoding a decoded value reproduces the text. decode wraps the given serializer
 * around a whole answer. data adds the success and data envelope around a bare payload and casts
 * the result.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SerializationTest {
    /**
     * Configured like Program's json, so unknown keys are skipped here too.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun decode(serializer: KSerializer<*>, text: String) = json.decodeFromString(ResponseSerializer(serializer), text) as ApiResponse<*>

    /**
     * The cast to T is unchecked, so a wrong T fails only when a field is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> data(serializer: KSerializer<*>, payload: String) = decode(serializer, """{"success":true,"data":$payload}""").data as T

    @Test
    fun `a required key missing fails`() {
        // Each text lacks one required key. In order: data itself, a chapter's chapter key (it has
        // number instead), the wrapper's chapter, that chapter's number, a static's fansubId, the
        // details' status and a genre's name.
        val missing = listOf(
            TrendsDataSerializer.INSTANCE to """{"success":true}""",
            ChapterPageDataSerializer.INSTANCE to """{"success":true,"data":{"chapters":[{"number":1}]}}""",
            PageDataSerializer.INSTANCE to """{"success":true,"data":{}}""",
            PageDataSerializer.INSTANCE to """{"success":true,"data":{"chapter":{"static":[]}}}""",
            PageDataSerializer.INSTANCE to """{"success":true,"data":{"chapter":{"chapter":1,"static":[{"id":"a"}]}}}""",
            DetailDataSerializer.INSTANCE to """{"success":true,"data":{"slug":"s","title":"t"}}""",
            DetailDataSerializer.INSTANCE to """{"success":true,"data":{"slug":"s","title":"t","status":"x","genres":[{}]}}""",
        )
        for ((serializer, text) in missing) {
            // The text is the failure message, so a failing case names itself.
            assertThrows<MissingFieldException>(text) { decode(serializer, text) }
        }
    }

    @Test
    fun `optional keys missing take the class defaults and unknown keys are skipped`() {
        val search = data<SearchResponse>(SearchDataSerializer.INSTANCE, """{"extra":[1,{"a":2}]}""")
        // With 0 hits and limit 42, the check in searchMangaParse is 1 × 42 < 0, so there is no
        // next page.
        assertEquals(listOf(0, 0, 42), listOf(search.hits.size, search.estimatedTotalHits, search.limit))
        val chapters = data<ChapterPage>(ChapterPageDataSerializer.INSTANCE, "{}")
        // pages defaults to 1, so the range 2..1 in chapterListParse makes no further requests.
        assertEquals(listOf(0, 1), listOf(chapters.chapters.size, chapters.pages))
        val latest = data<PagedChapters>(LatestDataSerializer.INSTANCE, "{}")
        assertEquals(listOf(0, 1), listOf(latest.chapters.size, latest.pages))
        assertEquals(0, data<MangaList>(TrendsDataSerializer.INSTANCE, "{}").mangas.size)
        val info = data<ChapterWrapper>(PageDataSerializer.INSTANCE, """{"chapter":{"chapter":1}}""").chapter
        // A missing static key gives no statics, which pageListParse turns into an empty list.
        assertEquals(0, info.statics.size)
        val video = data<ChapterWrapper>(PageDataSerializer.INSTANCE, """{"chapter":{"chapter":1,"static":[{"id":"a","fansubId":"f"}]}}""")
        // A static without fileSize gets 0 and so yields no pages.
        assertEquals(0, video.chapter.statics.single().fileSize)
        val manga = data<MangaDetails>(DetailDataSerializer.INSTANCE, """{"slug":"s","title":"t","status":"ONGOING","views":3}""").toSManga()
        assertEquals("", manga.genre)
        assertNull(manga.description)
        assertNull(manga.thumbnail_url)
    }

    @Test
    fun `the key static lands in the chapter's statics`() {
        val text = """{"chapter":{"chapter":12.5,"static":[{"id":"a","fansubId":"f1","fileSize":4},{"id":"b","fansubId":"f2"}]}}"""
        val chapter = data<ChapterWrapper>(PageDataSerializer.INSTANCE, text).chapter
        // The chapter number is a Float, which keeps 12.5.
        assertEquals(12.5f, chapter.chapter)
        assertEquals(listOf("f1" to 4, "f2" to 0), chapter.statics.map { it.fansubId to it.fileSize })
    }

    @Test
    fun `encoding then decoding gives the same JSON`() {
        // The comparison is exact, so the key order and number forms in each payload must match
        // what encoding writes.
        val cases = listOf(
            PageDataSerializer.INSTANCE to """{"chapter":{"chapter":2.5,"static":[{"id":"a","fansubId":"f","fileSize":3}]}}""",
            DetailDataSerializer.INSTANCE to """{"slug":"s","title":"t","status":"FINISHED","description":null,"coverImage":"c","genres":[{"name":"g"}]}""",
            ChapterPageDataSerializer.INSTANCE to """{"chapters":[{"chapter":2.5}],"pages":2}""",
            LatestDataSerializer.INSTANCE to """{"chapters":[{"title":"t","slug":"s","coverImage":"c"}],"pages":3}""",
            SearchDataSerializer.INSTANCE to """{"hits":[{"title":"t","slug":"s","coverImage":"c"}],"estimatedTotalHits":1,"limit":5}""",
            TrendsDataSerializer.INSTANCE to """{"mangas":[{"title":"t","slug":"s","coverImage":"c"}]}""",
        )
        for ((serializer, payload) in cases) {
            val text = """{"success":true,"data":$payload}"""
            val response = ResponseSerializer(serializer)
            assertEquals(text, json.encodeToString(response, json.decodeFromString(response, text)))
        }
    }
}
