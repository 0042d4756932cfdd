// Stand-in for the content-type parser that app.util2 calls: "type/subtype; name=value; ...".
package httpparse

import httpcore.MediaType

object MediaTypeParser {
    fun parse(value: String): MediaType {
        val parts = value.split(';').map { it.trim() }
        val slash = parts[0].indexOf('/')
        require(slash > 0) { "Bad Content-Type format: $value" }
        val parameters = parts.drop(1).filter { '=' in it }
            .map { it.substringBefore('=').trim() to it.substringAfter('=').trim().removeSurrounding("\"") }
        return MediaType(parts[0].substring(0, slash), parts[0].substring(slash + 1), parameters)
    }
}
