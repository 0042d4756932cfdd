// Stand-in for the HTTP message and content-type model that app.util2 reads headers from.
package httpcore

import headers.ValuesBuilder

class MediaType(val type: String, val subtype: String, val parameters: List<Pair<String, String>>) {
    override fun toString() = "$type/$subtype" + parameters.joinToString("") { "; ${it.first}=${it.second}" }
}

interface MessageWithHeaders {
    fun headers(): ValuesBuilder
}

interface HeadersSource {
    fun headers(): ValuesBuilder
}
