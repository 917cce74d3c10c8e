// Stand-in for the host app's network helpers, which the host hands to the plug-in at run time:
// only the members that this plug-in calls.
package eu.kanade.tachiyomi.network

import okhttp3.Headers
import okhttp3.Request

fun GET(url: String, headers: Headers): Request = Request.Builder().url(url).headers(headers).build()
