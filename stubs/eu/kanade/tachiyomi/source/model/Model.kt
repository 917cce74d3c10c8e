// Stand-in for the host app's model API, which the host hands to the plug-in at run time:
// only the members that this plug-in calls.
package eu.kanade.tachiyomi.source.model

class SManga private constructor() {
    var url: String = ""
    var title: String = ""
    var thumbnail_url: String? = null
    var description: String? = null
    var status: Int = UNKNOWN
    var genre: String? = null

    companion object {
        const val UNKNOWN = 0
        const val ONGOING = 1
        const val COMPLETED = 2

        fun create() = SManga()
    }
}

class SChapter private constructor() {
    var url: String = ""
    var name: String = ""

    companion object {
        fun create() = SChapter()
    }
}

abstract class Filter<T>(val name: String, var state: T) {
    open class CheckBox(name: String, state: Boolean = false) : Filter<Boolean>(name, state)
    open class Select<V>(name: String, val values: Array<V>, state: Int = 0) : Filter<Int>(name, state)
    open class Text(name: String, state: String = "") : Filter<String>(name, state)
}

data class Page(val index: Int, val url: String = "", val imageUrl: String? = null)

data class MangasPage(val mangas: List<SManga>, val hasNextPage: Boolean)

class FilterList(vararg filters: Filter<*>) : List<Filter<*>> by filters.toList()
