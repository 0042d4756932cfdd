/*
 * JUnit tests, most of them on Robolectric, for a second AppUtils: posting a notification whose
 * image loads in the background, header helpers, HTTP requests against a local HttpServer, split
 * values, a composable countdown button run against a recording GroupComposer, stream reading,
 * character and span helpers, reflective Glide module creation, and packing values into longs.
 * CallRecorder.calls is a static log shared across tests. The countdown test clears it before
 * counting draw calls, and the notification test looks for its launch entry there.
 */
package app.util2

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.RequestClient
import com.bumptech.glide.module.GlideModule
import com.hot.mus.gli66.MainActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u_2
import com.sun.net.httpserver.HttpServer
import font.Weight
import headers.ValuesBuilder
import httpcore.HeadersSource
import httpcore.MediaType
import httpcore.MessageWithHeaders
import httpparse.MediaTypeParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import record.CallRecorder
import request.RequestDraft
import runtime.GroupComposer
import v3.SplitKind
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * This is the smallest GlideModule, giving reflective instantiation a class that does implement
 * the interface.
 */
class TestModule : GlideModule

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * Runs every task pending on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the text of the TextView with the given id inside an inflated view.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun notificationIsPostedWithTextsAndImage() = with(AppUtils) {
        val app = RuntimeEnvironment.getApplication()
        val nm = app.getSystemService(NotificationManager::class.java)!!
        // Without POST_NOTIFICATIONS granted, nothing is posted under id 7.
        app.showNotification(mapOf("tit" to "T"), "ch", 7)
        assertNull(shadowOf(nm).getNotification(7))
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val png = File.createTempFile("img", ".png")
        // This writes a 4x4 PNG to disk. Its file URI is passed as "url".
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.showNotification(mapOf("tit" to "T", "content" to "C", "url" to png.toURI().toString()), "ch", 7)
        // Posting creates the channel "ch".
        assertEquals(listOf("ch"), nm.notificationChannels.map { it.id })
        val n = shadowOf(nm).getNotification(7)
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        val images = listOf(n.contentView to 2131363416, n.bigContentView to 2131362336)
        // The image arrives asynchronously. Each round idles the main looper and checks both
        // remote views, for up to 500 rounds 20 ms apart, until both image views hold a
        // BitmapDrawable.
        repeat(500) {
            idle()
            if (images.all { (rv, id) -> rv.apply(app, null).findViewById<ImageView>(id)!!.drawable is BitmapDrawable }) {
                val big = n.bigContentView.apply(app, null)
                // The big view shows the title, then the content, and the third field reads "-".
                assertEquals(listOf("T", "C", "-"), listOf(2131362339, 2131362337, 2131362338).map { text(big, it) })
                assertTrue(listOf("NotificationLaunchTask", "ch") in CallRecorder.calls)
                return@with
            }
            Thread.sleep(20)
        }
        fail("image not set")
    }

    @Test
    fun headerHelpers() = with(AppUtils) {
        val h = ValuesBuilder()
        val message = object : MessageWithHeaders, HeadersSource {
            override fun headers() = h
        }
        // With no headers, both the charset and the content length are null.
        assertNull(message.charset())
        assertNull(message.contentLength())
        // The names are given in mixed case and still found, so header lookup ignores case.
        h.appendAll("content-type", listOf("text/plain; charset=UTF-16"))
        h.appendAll("Content-Length", listOf("42"))
        assertEquals(Charsets.UTF_16, message.charset())
        assertEquals(42L, message.contentLength())
        assertEquals("text/plain; charset=UTF-16", (message as HeadersSource).contentType().toString())
        val draft = RequestDraft()
        // setContentType replaces both existing Content-Type values with a single one.
        draft.headers.appendAll("Content-Type", listOf("a/b", "c/d"))
        draft.setContentType(MediaTypeParser.parse("text/plain"))
        // A subtype containing a newline is rejected, and the header keeps "text/plain".
        assertThrows(IllegalArgumentException::class.java) { draft.setContentType(MediaType("text", "pl\nain", listOf())) }
        assertEquals(listOf("text/plain"), draft.headers.valuesFor("content-type"))
        // appendAllFrom adds to existing values rather than replacing them: Content-Length holds
        // 42 then 7, and "X" is found as "x".
        h.appendAllFrom(ValuesBuilder().apply { appendAll("content-length", listOf("7")); appendAll("X", listOf("2")) })
        assertEquals(listOf("42", "7", "2"), h.valuesFor("Content-Length") + h.valuesFor("x"))
    }

    @Test
    fun requestsAgainstLocalServer() {
        val seen = ArrayList<String>()
        // Port 0 lets the system pick a free port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seen += "${ex.requestMethod} ${ex.requestHeaders.getFirst("Content-Type")} ${ex.requestBody.readBytes().toList()}"
            // /fail answers 500 and every other path answers 204, with no body.
            ex.sendResponseHeaders(if (ex.requestURI.path == "/fail") 500 else 204, -1)
            ex.close()
        }
        server.start()
        // Binding and then closing a socket yields a port with nothing listening on it.
        val closed = ServerSocket(0, 1, server.address.address).use { it.localPort }
        val base = "http://127.0.0.1:${server.address.port}"
        val client = RequestClient()
        try {
            runBlocking {
                // A 2xx status gives true. A 500 gives false, and so does a refused connection,
                // without throwing.
                assertTrue(AppUtils.performRequest(client, "$base/ok"))
                assertFalse(AppUtils.performRequest(client, "$base/fail"))
                assertFalse(AppUtils.performRequest(client, "http://127.0.0.1:$closed/"))
                // The upload is sent as a POST carrying the body and the full media type text,
                // parameters included.
                assertTrue(AppUtils.performUpload(client, "$base/up", byteArrayOf(1, 2), MediaTypeParser.parse("application/x; a=b")))
            }
        } finally {
            server.stop(0)
        }
        // The refused request never reaches the server, so three requests are seen. The GETs send
        // no Content-Type and an empty body.
        assertEquals(listOf("GET null []", "GET null []", "POST application/x; a=b [1, 2]"), seen)
    }

    @Test
    fun split() {
        // The value of a known kind maps back to that same constant, and other ratios yield a
        // split described as "ratio:" plus the number.
        assertSame(SplitKind.EXPAND_CONTAINERS, AppUtils.splitOf(SplitKind.EXPAND_CONTAINERS.value))
        assertEquals("ratio:0.3", AppUtils.splitOf(0.3f).description)
        // 1 is rejected because the ratio range is open at both ends.
        val e = assertThrows(IllegalArgumentException::class.java) { AppUtils.ratioSplit(1f) }
        assertTrue(e.message!!.startsWith("Ratio must be in range (0.0, 1.0)."))
    }

    @Test
    fun countdownButtonBalancesGroupsAndSkips() {
        val composer = GroupComposer()
        val part = u_2(true, "b", "c")
        val overlay = com.moloco.sdk.internal.ortb.model.i_2()
        val onClick = {}
        val drawn = { CallRecorder.calls.map { it[0] }.filter { it == "d_2.b" || it == "Shared.drawOverlay" } }
        CallRecorder.calls.clear()
        // The first composition opens these six groups in order and closes all of them. It draws
        // the overlay before d_2.b.
        AppUtils.countdownButton(part, null, onClick, true, 1L, 2L, 3L, overlay, composer, 0)
        assertEquals(listOf(-913983839, 733328855, -1323940314, 2058660585, -2137368960, 848184628), composer.keys)
        assertTrue(composer.groups.isEmpty())
        assertEquals(listOf("Shared.drawOverlay", "d_2.b"), drawn())
        // Exactly one node is emitted. It is kept to check later that it is reused.
        val node = composer.nodes.single()
        composer.recompose()
        composer.skipping = true
        // Rerunning the stored scope block with skipping on counts one skip and adds two draw
        // calls, making four in total.
        composer.scope!!.block!!(composer, 0)
        assertEquals(4, drawn().size)
        assertEquals(1, composer.skips)
        composer.recompose()
        // Calling again with identical arguments opens only the outer group, adds a skip and draws
        // nothing.
        AppUtils.countdownButton(part, null, onClick, true, 1L, 2L, 3L, overlay, composer, 0)
        assertEquals(listOf(-913983839), composer.keys)
        assertEquals(2, composer.skips)
        assertEquals(4, drawn().size)
        assertTrue(composer.groups.isEmpty())
        composer.recompose()
        // Changing the second long from 2 to 5 adds two draw calls and reuses the same node.
        AppUtils.countdownButton(part, null, onClick, true, 1L, 5L, 3L, overlay, composer, 0)
        assertSame(node, composer.nodes.single())
        assertEquals(6, drawn().size)
    }

    @Test
    fun readFully() = with(AppUtils) {
        // Empty, short and 3000-byte streams all come back whole.
        val big = ByteArray(3000) { it.toByte() }
        assertArrayEquals(ByteArray(0), ByteArray(0).inputStream().readFully())
        assertArrayEquals(byteArrayOf(1, 2), byteArrayOf(1, 2).inputStream().readFully())
        assertArrayEquals(big, big.inputStream().readFully())
    }

    @Test
    fun textAndCharHelpers() {
        AppUtils.checkRadix(36)
        assertEquals("radix 37 was not in valid range 2..36", assertThrows(IllegalArgumentException::class.java) { AppUtils.checkRadix(37) }.message)
        // Letters are title-cased and may expand: ß becomes "Ss", U+01C6 becomes U+01C5, and
        // U+0149 becomes two characters. A digit is unchanged.
        assertEquals(listOf("A", "Ss", "\u01C5", "\u02BCN", "1"), listOf('a', 'ß', '\u01C6', '\u0149', '1').map { AppUtils.capitalizeChar(it) })
        // Characters alternate between the two strings, starting with the first. "a" with "bc" is
        // rejected because the second string is longer.
        assertEquals("abcde", AppUtils.interleave("ace", "bd"))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.interleave("a", "bc") }
        // Weight 700 italic gives 3, 600 gives 1, 400 italic gives 2 and 400 gives 0, so 600
        // already counts as bold.
        assertEquals(listOf(3, 1, 2, 0), listOf(700 to 1, 600 to 0, 400 to 1, 400 to 0).map { AppUtils.typefaceStyle(Weight(it.first), it.second) })
        // With ignoreCase set, the title-case U+01C5 matches U+01C6.
        assertEquals(listOf(true, false, true), listOf(AppUtils.charEquals('a', 'A', true), AppUtils.charEquals('a', 'A', false), AppUtils.charEquals('\u01C5', '\u01C6', true)))
        assertEquals(listOf(true, true, false), listOf('\t', '\u00A0', 'a').map { AppUtils.isBlankChar(it) })
        val s = SpannableStringBuilder("hello")
        // Replacing twice leaves a single StyleSpan, so the earlier span is removed. The span is
        // set as exclusive at both ends.
        with(AppUtils) { repeat(2) { s.replaceSpan(StyleSpan(1), 0, 5) } }
        assertEquals(1, s.getSpans(0, 5, StyleSpan::class.java).size)
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, s.getSpanFlags(s.getSpans(0, 5, Any::class.java)[0]))
    }

    @Test
    fun instantiateGlideModule() {
        // An unknown class raises IllegalArgumentException caused by ClassNotFoundException. A
        // class that is not a GlideModule raises a RuntimeException whose message starts "Expected
        // instanceof GlideModule".
        assertTrue(assertThrows(IllegalArgumentException::class.java) { AppUtils.instantiateGlideModule("x.Nope") }.cause is ClassNotFoundException)
        assertTrue(AppUtils.instantiateGlideModule(TestModule::class.java.name) is TestModule)
        assertTrue(assertThrows(RuntimeException::class.java) { AppUtils.instantiateGlideModule("java.lang.Object") }.message!!.startsWith("Expected instanceof GlideModule"))
    }

    @Test
    fun packedValues() {
        // The first float's bits go in the high 32 bits and the second's in the low 32: 1f is
        // 0x3F800000 and 2f is 0x40000000. 0f has all-zero bits, so only -1f (0xBF800000) shows.
        assertEquals(0x3F800000_40000000L, AppUtils.packFloatPair(1f, 2f))
        assertEquals(0xBF800000L, AppUtils.packFloatPair(0f, -1f))
        // The int is stored as the bits of its float value (3 becomes 0x40400000) with bit 32 set.
        // packDouble(2.5) gives 0x40200000 the same way.
        assertEquals(0x1_40400000L, AppUtils.packInt(3))
        assertEquals(0x1_40200000L, AppUtils.packDouble(2.5))
        // 0xFFFFFFFF counts as unspecified. requireSpecified accepts packInt(3) and rejects 0.
        assertTrue(AppUtils.isUnspecified(0xFFFFFFFFL))
        AppUtils.requireSpecified(AppUtils.packInt(3))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.requireSpecified(0L) }
    }
}
