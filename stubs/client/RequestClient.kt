// Stand-in for the HTTP client that app.util2 hands to the Moloco transport: a plain HttpURLConnection request.
package client

import java.net.HttpURLConnection
import java.net.URL

class RequestClient {
    fun send(url: String, body: ByteArray? = null, contentType: String? = null): Int {
        val c = URL(url).openConnection() as HttpURLConnection
        try {
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", contentType)
                c.outputStream.use { it.write(body) }
            }
            return c.responseCode
        } finally {
            c.disconnect()
        }
    }
}
