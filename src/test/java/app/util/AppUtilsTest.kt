/*
 * Robolectric tests for the AppUtils helpers: walking a node tree and computing its bounds,
 * reusing a coroutine context element, reading the advertising ID under a time budget, launching
 * the shell activity, linking into array slots, comparing media page bundles, range-checked byte
 * conversion, supplier memoization, recursive deletion through okio, persisting app locales,
 * reading buffers and a seek table, and resolving animation resources. Each test builds its own
 * inputs and asserts on the results directly. The state the tests share is the application
 * context, the static AllianceEmptyShellActivity.u and the locales record file, and each test
 * resets or overwrites that state before asserting on it.
 */
package app.util

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import androidx.work.F_2
import buffer.ByteReader
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity
import com.moloco.sdk.internal.utils.c_2
import focus.*
import geometry.Rect
import kotlinx.coroutines.*
import node.*
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import parsing.ByteStream
import scope.CoroutineScopeRef
import supplier.*
import java.io.*
import java.nio.ByteBuffer
import java.nio.file.Files
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val u = AppUtils

    @Test
    fun treeWalks() {
        fun node(o: Int, placed: Boolean = false) = UiNode(NodeState(o, placed))
        // The list indices are root 0, a 1, b 2 and c 3, so only b is built with placed set; b
        // then gets the two children b1 and b2.
        val (root, a, b, c) = List(4) { node(0, it == 2) }
        val (b1, b2) = List(2) { node(0) }
        b.children.add(b1); b.children.add(b2)
        listOf(a, b, c).forEach(root.children::add)
        val flat = u.flattenNodes(root)
        // b is replaced in place by its children, so the order becomes a, b1, b2, c. Only the
        // first size items are compared because the backing items array may be longer than the
        // count.
        assertEquals(listOf(a, b1, b2, c), flat.items.take(flat.size))
        // When the node's children have no children of their own, the very same children list
        // comes back instead of a new one.
        assertSame(b.children, u.flattenNodes(b))
        val outer = node(2)
        // A node with o = 4 returns the o = 2 outerParent it was given. Nodes with o = 1 or o = 3
        // and no outerParent give null.
        assertSame(outer, u.findLayoutParent(node(4).apply { outerParent = outer }))
        assertNull(u.findLayoutParent(node(1)))
        assertNull(u.findLayoutParent(node(3)))
        val g = node(1)
        val p = node(1).apply { parent = g }
        val n = node(0).apply { parent = p }
        // The immediate parent p is returned, not the grandparent g. g has no parent, so it gives
        // null.
        assertSame(p, u.findNearestParent(n))
        assertNull(u.findNearestParent(g))
        val top = NodeCoordinator(null, Rect(0f, 0f, 99f, 99f))
        // This builds a chain of three coordinators: top at (0,0,99,99), a middle one at
        // (10,20,30,40), and leaf at (1,2,3,4).
        val leaf = NodeCoordinator(NodeCoordinator(top, Rect(10f, 20f, 30f, 40f)), Rect(1f, 2f, 3f, 4f))
        n.coordinator = leaf
        // The middle coordinator's left and top are added to every edge of the leaf rect: 1+10=11,
        // 2+20=22, 3+10=13, 4+20=24. top starts at the origin and adds nothing. A node with no
        // coordinator gives Rect.Zero.
        assertEquals(Rect(11f, 22f, 13f, 24f), u.getNodeBounds(n))
        assertEquals(Rect.Zero, u.getNodeBounds(g))
        // Neither g, which has no coordinator, nor n, whose leaf has no layout yet, counts as
        // placed and attached.
        assertFalse(u.isPlacedAttached(g) || u.isPlacedAttached(n))
        // Only LayoutRef(true, true) yields true. If either flag is false, the result is false.
        val flags = listOf(true to true, true to false, false to true).map { (x, y) ->
            leaf.layout = LayoutRef(x, y)
            u.isPlacedAttached(n)
        }
        assertEquals(listOf(true, false, false), flags)
    }

    @Test
    fun runInSuspendContext() = runBlocking {
        val s = CoroutineScopeRef()
        // Before the call, the context holds no element under the key c_2(s).
        assertNull(currentCoroutineContext()[c_2(s)])
        // The outer call installs an element for s. The nested call with the same s sees that
        // element, so both reads return the same instance.
        val got = u.runInSuspendContext(s) {
            currentCoroutineContext()[c_2(s)] to u.runInSuspendContext(s) { currentCoroutineContext()[c_2(s)] }
        } as Pair<*, *>
        assertNotNull(got.first)
        assertSame(got.first, got.second)
    }

    @Test
    fun getAdvertisingId() {
        // This writes ANDROID_ID in the Robolectric settings so that, with a 5000 ms budget, the
        // lookup returns that value.
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        assertEquals("device-1", u.getAdvertisingId(ctx, AdvertisingConfig(AdvertisingSettings(5000))))
        // While this thread holds the AdvertisingIdClient monitor, the lookup with a 50 ms budget
        // does not finish in time and throws TimeoutException.
        synchronized(AdvertisingIdClient) {
            assertThrows(TimeoutException::class.java) { u.getAdvertisingId(ctx, AdvertisingConfig(AdvertisingSettings(50))) }
        }
    }

    @Test
    fun startShellActivity() {
        val act = Robolectric.buildActivity(Activity::class.java).get()
        // The static is cleared first so the call with a null activity can be shown to leave it
        // untouched.
        AllianceEmptyShellActivity.u = null
        // A null activity makes the call do nothing.
        u.startShellActivity(null, String::class.java, mapOf())
        assertNull(AllianceEmptyShellActivity.u)
        // The class is stored in the static field and the map entries become intent extras. The
        // entry "n" with a null value is accepted.
        u.startShellActivity(act, String::class.java, mapOf("k" to "v", "n" to null))
        assertSame(String::class.java, AllianceEmptyShellActivity.u)
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(AllianceEmptyShellActivity::class.java.name, intent.component!!.className)
        assertEquals("v", intent.getStringExtra("k"))
    }

    @Test
    fun linkIntoSlot() {
        val arr = arrayOfNulls<F_2>(2)
        val (x, y) = List(2) { F_2() }
        // Linking y into slot 1 after x puts y in the slot and chains the previous occupant
        // through y.w. x was linked first into an empty slot, so x.w stays null.
        u.linkIntoSlot(arr, x, 1)
        u.linkIntoSlot(arr, y, 1)
        assertSame(y, arr[1])
        assertSame(x, y.w)
        assertNull(x.w)
        assertTrue(u.isSlotOccupied(arr, 1))
        assertFalse(u.isSlotOccupied(arr, 0))
    }

    @Test
    fun isPageEqual() {
        // The keys are the media browse page and page-size extras that isPageEqual compares.
        fun page(p: Int, s: Int) = Bundle().apply {
            putInt("android.media.browse.extra.PAGE", p); putInt("android.media.browse.extra.PAGE_SIZE", s)
        }
        // Null and an empty bundle compare equal. Null against page 0 with size -1 does not.
        assertTrue(u.isPageEqual(null, Bundle()))
        assertFalse(u.isPageEqual(null, page(0, -1)))
        // Both the page and the page size must match for equality.
        assertTrue(u.isPageEqual(page(1, 10), page(1, 10)))
        assertFalse(u.isPageEqual(page(1, 10), page(1, 20)))
    }

    @Test
    fun requireNonNullAndToByteExact() {
        assertEquals("m", assertThrows(NullPointerException::class.java) { u.requireNonNull(null, "m") }.message)
        // 200 and 255 fit in 0..255 and come back as the signed bytes -56 and -1. 256 and -1 fall
        // outside that range and throw with "out of range: " followed by the value.
        assertEquals(listOf<Byte>(-56, -1, 0), listOf(200L, 255L, 0L).map(u::toByteExact))
        for (bad in listOf(256L, -1L)) {
            assertEquals("out of range: $bad", assertThrows(IllegalArgumentException::class.java) { u.toByteExact(bad) }.message)
        }
    }

    @Test
    fun memoize() {
        // A supplier that is not Serializable is wrapped in NonSerializableMemoizingSupplier with
        // itself as delegate. Memoizing an already wrapped supplier returns it unchanged. A
        // Serializable supplier goes into MemoizingSupplier instead.
        val plain = object : Supplier {}
        val wrapped = u.memoize(plain) as NonSerializableMemoizingSupplier
        assertSame(plain, wrapped.delegate)
        assertSame(wrapped, u.memoize(wrapped))
        val ser = object : Supplier, Serializable {}
        assertSame(ser, (u.memoize(ser) as MemoizingSupplier).delegate)
    }

    @Test
    fun deleteRecursively() {
        val fs = FileSystem.SYSTEM
        val a = Files.createTempDirectory("a").toOkioPath()
        fs.createDirectories(a / "b")
        fs.write(a / "b" / "c.txt") { writeUtf8("c") }
        fs.write(a / "d.txt") { writeUtf8("d") }
        // The directory's contents are removed but a itself remains, which is why listing it still
        // works and returns an empty list.
        u.deleteRecursively(fs, a)
        assertEquals(listOf<Path>(), fs.list(a))
        // Deleting a path that does not exist throws nothing.
        u.deleteRecursively(fs, a / "missing")
        listOf("x", "y").forEach { fs.write(a / it) {} }
        val failing = object : ForwardingFileSystem(fs) {
            override fun delete(path: Path, mustExist: Boolean) =
                if (path.name == "x") throw IOException("x") else super.delete(path, mustExist)
        }
        // The IOException raised for x propagates with its message. y is gone while x is kept.
        assertEquals("x", assertThrows(IOException::class.java) { u.deleteRecursively(failing, a) }.message)
        assertEquals(listOf(a / "x"), fs.list(a))
    }

    @Test
    fun appLocales() {
        // This is the record file in the app's files directory that saveAppLocales writes and
        // loadAppLocales reads.
        val file = ctx.getFileStreamPath("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
        u.saveAppLocales(ctx, "en-US,fr")
        assertEquals("en-US,fr", u.loadAppLocales(ctx))
        // Saving an empty string deletes the file, and loading afterwards gives "".
        u.saveAppLocales(ctx, "")
        assertFalse(file.exists())
        assertEquals("", u.loadAppLocales(ctx))
        // Both an unterminated tag and a bare locales element load as "" and cause the file to be
        // deleted.
        for (bad in listOf("<locales", "<locales/>")) {
            file.writeText(bad)
            assertEquals("", u.loadAppLocales(ctx))
            assertFalse(file.exists())
        }
    }

    @Test
    fun readBytesAndSeekTable() {
        val data = byteArrayOf(10, 11, 12, 13)
        // The test runs once over a plain wrapped array and once over a read-only view of it.
        for (buf in listOf(ByteBuffer.wrap(data), ByteBuffer.wrap(data).asReadOnlyBuffer())) {
            val r = ByteReader(buf.position(1))
            val out = ByteArray(2)
            // The reader starts at position 1. The first read puts 11 into out[0], and the second
            // overwrites out with 12 and 13.
            u.readBytes(r, out, 0, 1)
            u.readBytes(r, out, 0, 2)
            assertArrayEquals(byteArrayOf(12, 13), out)
            // Reading past the limit throws EOFException and leaves the position at the limit, 4.
            assertThrows(EOFException::class.java) { u.readBytes(r, out, 0, 1) }
            assertEquals(4, r.position)
        }
        // The layout is a 0 byte, a short holding the size, then the longs, with a zero short
        // after every second long. The buffer is 3 + size bytes, and the unused bytes stay zero.
        fun stream(size: Int, vararg longs: Long) = ByteStream(ByteBuffer.allocate(3 + size).put(0).putShort(size.toShort()).apply {
            longs.forEachIndexed { i, v -> putLong(v); if (i % 2 == 1) putShort(0) }
        }.array())
        val s = stream(40, 100, 200, 300, 400)
        // The first long of each pair goes to offsets (100, 300) and the second to sizes (200,
        // 400). Kind is 6 for this input. The position ends at 3 + 40 = 43, past the trailing zero
        // bytes.
        val t = u.readSeekTable(s)
        assertEquals(listOf(6, listOf(100L, 300L), listOf(200L, 400L), 43), listOf(t.kind, t.offsets.toList(), t.sizes.toList(), s.position))
        // A leading -1 yields no entries, but the position still moves to 3 + 36 = 39.
        val e = stream(36, -1)
        val empty = u.readSeekTable(e)
        assertEquals(listOf(0, 0, 39), listOf(empty.offsets.size, empty.sizes.size, e.position))
    }

    @Test
    fun animationResourceId() {
        // An animation attribute resolves to a resource through the theme. textColor gives -1.
        assertNotEquals(-1, u.getAnimationResourceId(android.R.attr.activityOpenEnterAnimation, ctx))
        assertEquals(-1, u.getAnimationResourceId(android.R.attr.textColor, ctx))
    }
}
