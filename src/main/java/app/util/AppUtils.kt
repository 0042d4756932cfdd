/*
 * Static helpers grouped on one object. They cover: emitting a layout node and an animated
 * progress bar into the Compose runtime; walking UI node trees by placement state; saving and
 * loading an application locale string as XML in a private file; reading raw bytes and a seek
 * table; and small checks and memoizing wrappers. Most methods stand alone. saveAppLocales and
 * loadAppLocales share one file name and one XML shape (a "locales" tag with an
 * "application_locales" attribute), so what one writes the other reads back. linkIntoSlot and
 * isSlotOccupied work on the same slot array. The Compose helpers must run inside composition with
 * every start call matched by an end call.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.util.Log
import android.util.Xml
import androidx.compose.ui.graphics.Color
import animation.AnimatableHolder
import animation.AnimatableState
import buffer.ByteReader
import collection.NodeList
import com.google.common.base.Preconditions
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity
import drawing.DrawModifiers
import focus.UiNode
import foundation.BackgroundModifier
import geometry.Rect
import graphics.Shape
import helpers.ComposeLayoutHelpers
import layout.Arrangement
import layout.LayoutBox
import layout.LayoutModifiers
import node.ComposeUiNodeCompanion
import node.NodeCoordinator
import parsing.ByteStream
import platform.LocalDensity
import platform.LocalLayoutDirection
import platform.LocalViewConfiguration
import platform.ViewConfiguration
import runtime.ComposableBlock
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerOps
import runtime.ModifierMaterializer
import runtime.MutableState
import runtime.NodeApplier
import scope.CoroutineScopeRef
import shared.SeekTable
import shared.SnapshotStateHolder
import supplier.MemoizingSupplier
import supplier.NonSerializableMemoizingSupplier
import supplier.Supplier
import ui.InspectorModifier
import ui.Modifier
import unit.Density
import unit.LayoutDirection
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object AppUtils {
    @Volatile
    @JvmField
    var cachedString: String? = null

    val defaultCache = PageSizeHolder(2)

    /**
     * Emits one layout node. It reads density, layout direction and view configuration from
     * composition locals, then creates the node on first insertion or reuses the existing one. It
     * sets the measure policy and those three values on the node, then lays out the materialized
     * modifier's content.
     */
    fun composeBox(composer: Composer, modifier: Modifier) {
        composer.startReplaceableGroup(-72882467)
        val measureBlocks = Arrangement
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity) as Density
        val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
        val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
        val applier = ComposeUiNodeCompanion.applier
        val materializer = com.moloco.sdk.internal.publisher.G_2.z(modifier)
        val applier2 = composer.applier
        // The node can only be emitted through a NodeApplier, so any other applier is reported
        // before the node is started.
        if (applier2 !is NodeApplier<*>) {
            ComposerOps.invalidApplier()
        }
        composer.startNode()
        // On first composition a new node is created from the companion's factory. On
        // recomposition the existing node at this position is reused.
        if (composer.inserting) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }
        // Reusing stays off while the four properties are set and is turned back on right after.
        composer.reusing = false
        ComposerOps.set(composer, measureBlocks, ComposeUiNodeCompanion.setMeasurePolicy)
        ComposerOps.set(composer, density, ComposeUiNodeCompanion.setDensity)
        ComposerOps.set(composer, layoutDirection, ComposeUiNodeCompanion.setLayoutDirection)
        ComposerOps.set(composer, viewConfiguration, ComposeUiNodeCompanion.setViewConfiguration)
        composer.enableReusing()
        ComposeLayoutHelpers.Layout(0, materializer, ComposableBlock(composer), composer, 2058660585)
        composer.startReplaceableGroup(1142320198)
        // These five end calls close the groups and the node opened above, in reverse order of
        // opening. end(true) pairs with startNode, so adding or removing a start call means
        // changing this sequence too.
        composer.end(false)
        composer.end(false)
        composer.end(true)
        composer.end(false)
        composer.end(false)
    }

    /**
     * If the coroutine context already holds an element for the key derived from scope, the
     * function runs directly in the current context. Otherwise it runs under withContext with a
     * context built from that key, so the function always executes with that element present.
     */
    suspend fun runInSuspendContext(scope: CoroutineScopeRef, function: suspend () -> Any?): Any? {
        val key = com.moloco.sdk.internal.utils.c_2(scope)
        return if (kotlin.coroutines.coroutineContext[key] != null) {
            function()
        } else {
            withContext(
                com.moloco.sdk.internal.utils.b(key),
                com.moloco.sdk.internal.utils.a_2(scope, function, null)
            )
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun getAdvertisingId(context: Context, config: AdvertisingConfig): String? {
        // Blocks the calling thread until the background task returns or gaidTimeOutMilliSeconds
        // passes. A timeout surfaces as TimeoutException and a failure inside the task as
        // ExecutionException. The result may be null.
        return BackgroundExecutor.executor
            .submit(GaidCallable(context, config))
            .get(config.settings.gaidTimeOutMilliSeconds.toLong(), TimeUnit.MILLISECONDS) as String?
    }

    fun startShellActivity(activity: Activity?, type: Class<*>, extras: Map<String, Any?>) {
        // A null activity makes the call do nothing.
        if (activity != null) {
            // This static field is set before the activity starts, so when two calls run close
            // together the value from the later one is the one in place.
            AllianceEmptyShellActivity.u = type
            val intent = Intent(activity, AllianceEmptyShellActivity::class.java)
            // Each value is cast to Serializable, so a non-null value that is not Serializable
            // throws ClassCastException before the activity starts.
            extras.forEach { (key, value) ->
                intent.putExtra(key, value as Serializable?)
            }
            activity.startActivity(intent)
        }
    }

    fun progressIndicator(
        running: Boolean,
        progress: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2,
        modifier: Modifier,
        duration: Long,
        composer: Composer,
        changed: Int
    ) {
        // A restartable composable. The caller's changed bits decide, per parameter, whether the
        // composer must be asked if that argument changed. The result is collected in flags before
        // deciding whether the body can be skipped.
        composer.startRestartGroup(632891183)
        var flags = changed
        // When the bits under mask 14 are zero, the composer is asked whether running changed, and
        // 4 (changed) or 2 (same) is recorded. The next checks do the same for progress with 32/16
        // and for duration with 2048/1024.
        if ((changed and 14) == 0) {
            flags = changed or (if (composer.changed(running)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            flags = flags or (if (composer.changed(progress)) 32 else 16)
        }
        var paramFlags = flags or 384
        if ((changed and 7168) == 0) {
            paramFlags = paramFlags or (if (composer.changed(duration)) 2048 else 1024)
        }
        var actualModifier = modifier
        // The body is skipped only when the masked flags equal 1170 and the composer reports it is
        // skipping. Any other combination recomposes.
        if ((paramFlags and 5851) != 1170 || !composer.skipping) {
            composer.startDefaults()
            if ((changed and 1) == 0 || composer.defaultsInvalid) {
                actualModifier = Modifier
            } else {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            val padding = 4f
            // Holds the last animated value across recompositions, so each new target can be
            // compared against it.
            val valueHolder = SnapshotStateHolder.mutableState(
                emptyArray<Any>(),
                null,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.v,
                composer,
                6
            ) as MutableState<Float>
            // For a k the target is 100. For an m_2 it is a divided by b as doubles: a=30, b=120
            // gives 0.25. When b is 0 the result is 0 instead of a division. For n_2 or l.a it is
            // 0.
            val target = when {
                progress is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k -> 100f
                progress is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2 -> {
                    if (progress.b != 0L) (progress.a.toDouble() / progress.b.toDouble()).toFloat() else 0f
                }
                progress is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n_2 ||
                    progress == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l.a -> 0f
                else -> throw NoWhenBranchMatchedException()
            }
            // The target never falls below the held value. With a held value of 0.4 and a new
            // target of 0.25, coercedTarget stays 0.4, so the bar does not move backwards.
            val coercedTarget = max(target, (valueHolder.value as Number).toFloat())
            composer.startReplaceableGroup(-492369756)
            var rememberedValue = composer.rememberedValue()
            // The animatable is created once for this composition position, starting at the first
            // coercedTarget. Later recompositions get the same instance back.
            if (rememberedValue === ComposerCompanion.Empty) {
                rememberedValue = AnimatableState(coercedTarget)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.end(false)
            val animatable = rememberedValue as AnimatableHolder
            // The animatable's current value is copied into valueHolder so the next recomposition
            // uses it as its floor.
            valueHolder.value = (animatable.value as Number).toFloat()
            // The effect is keyed on progress and running, so it restarts whenever either changes.
            // It receives the animatable, the floored target and the running flag.
            ComposerOps.effect(
                progress,
                running,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2(
                    animatable, coercedTarget, running, progress, null
                ),
                composer
            )
            // The box is padded at the start by 4 and draws behind its content through a lambda
            // that reads the animatable, the padding and the duration.
            LayoutBox.Box(
                DrawModifiers.drawBehind(
                    LayoutModifiers.start(actualModifier, padding),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.A_2(
                        animatable, padding, duration
                    )
                ),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
        // A non-null scope means this call can be recomposed. The stored block re-invokes it with
        // the same arguments and the caller's original changed bits.
        val scopeUpdate = composer.endRestartGroup()
        if (scopeUpdate != null) {
            scopeUpdate.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.B_2(
                running, progress, actualModifier, duration, changed
            )
        }
    }

    /**
     * If no child is placed, the node's own children list is returned unchanged. Otherwise a new
     * list is built in which unplaced children are kept and each placed child is replaced by its
     * own flattened children. For example, children [A unplaced, B placed with unplaced C and D]
     * become [A, C, D], and B itself is dropped.
     */
    fun flattenNodes(node: UiNode): NodeList {
        val nodeList = node.children
        if (nodeList.size > 0) {
            var idx = 0
            do {
                val currentNode = nodeList.items[idx] as UiNode
                if (currentNode.state.isPlaced()) {
                    val items = arrayOfNulls<UiNode>(16)
                    val newList = NodeList()
                    newList.items = items
                    newList.size = 0
                    val outerCount = nodeList.size
                    if (outerCount > 0) {
                        var innerIdx = 0
                        do {
                            val innerNode = nodeList.items[innerIdx] as UiNode
                            if (!innerNode.state.isPlaced()) {
                                newList.add(innerNode)
                            } else {
                                val flatChild = flattenNodes(innerNode)
                                newList.addAll(newList.size, flatChild)
                            }
                        } while (++innerIdx < outerCount)
                    }
                    // The inner loop already handled every child, so the search for a placed child
                    // ends at the first one found.
                    return newList
                }
            } while (++idx < nodeList.size)
        }
        return nodeList
    }

    fun linkIntoSlot(array: Array<androidx.work.F_2?>, workItem: androidx.work.F_2, slotIndex: Int) {
        // Pushes workItem onto the head of the chain at slotIndex. If the slot held X, afterwards
        // the slot holds workItem and workItem.w is X.
        workItem.w = array[slotIndex]
        array[slotIndex] = workItem
    }

    /**
     * A null bundle counts as one with neither PAGE nor PAGE_SIZE set. A missing key reads as -1,
     * so a bundle that explicitly stores -1 matches one without the key. Null against a bundle
     * with PAGE=0 gives false.
     */
    fun isPageEqual(a: Bundle?, b: Bundle?): Boolean {
        if (a === b) {
            return true
        } else if (a == null) {
            val page = b!!.getInt("android.media.browse.extra.PAGE", -1)
            val pageSize = b.getInt("android.media.browse.extra.PAGE_SIZE", -1)
            return page == -1 && pageSize == -1
        } else if (b == null) {
            val page = a.getInt("android.media.browse.extra.PAGE", -1)
            val pageSize = a.getInt("android.media.browse.extra.PAGE_SIZE", -1)
            return page == -1 && pageSize == -1
        } else {
            val pageA = a.getInt("android.media.browse.extra.PAGE", -1)
            val pageB = b.getInt("android.media.browse.extra.PAGE", -1)
            return pageA == pageB && a.getInt("android.media.browse.extra.PAGE_SIZE", -1) == b.getInt("android.media.browse.extra.PAGE_SIZE", -1)
        }
    }

    /**
     * then appends the background after the modifiers already in this chain.
     */
    fun Modifier.background(color: Long, shape: Shape): Modifier {
        // The long is the packed Color value, not an ARGB integer.
        return this.then(BackgroundModifier(Color(color.toULong()), shape))
    }

    fun requireNonNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    fun toByteExact(value: Long): Byte {
        // Only 0 through 255 pass, because any higher bit or a negative sign leaves value shr 8
        // non-zero. 200 becomes the byte -56, while 256 or -1 throws IllegalArgumentException.
        Preconditions.checkArgument((value shr 8) == 0L, "out of range: %s", value)
        return value.toInt().toByte()
    }

    fun Modifier.inspectableComposed(
        inspectorInfo: Function1<*, Unit>,
        composer: Function3<*, *, *, Modifier>
    ): Modifier {
        return this.then(InspectorModifier(inspectorInfo, composer))
    }

    /**
     * Deletes everything under file but not file itself. A missing directory returns silently.
     * Errors on single entries do not stop the loop; the first one is thrown after every entry has
     * been tried.
     */
    @Throws(IOException::class)
    fun deleteRecursively(fileSystem: FileSystem, file: Path) {
        val files = try {
            fileSystem.list(file)
        } catch (e: FileNotFoundException) {
            return
        }
        var firstException: IOException? = null
        files.forEach { path ->
            try {
                // A directory's contents are deleted first so that the directory is empty when its
                // own delete runs.
                if (fileSystem.metadata(path).isDirectory) {
                    deleteRecursively(fileSystem, path)
                }
                fileSystem.delete(path)
            } catch (e: IOException) {
                if (firstException == null) firstException = e
            }
        }
        firstException?.let { throw it }
    }

    fun findLayoutParent(node: UiNode): UiNode? {
        // Ordinals 0 and 2 return the node itself. 1 and 4 continue at outerParent, giving null
        // when there is none. 3 and 5 end the search with null.
        when (node.state.ordinal) {
            0, 2 -> return node
            1, 4 -> {
                val outerParent = node.outerParent
                return if (outerParent != null) findLayoutParent(outerParent) else null
            }
            3, 5 -> return null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun findNearestParent(node: UiNode): UiNode? {
        // A node without a parent gives null even when its own ordinal is 1, so a root node is
        // never returned.
        val possibleParent = node.parent ?: return null
        when (node.state.ordinal) {
            0 -> return findNearestParent(possibleParent)
            // Only ordinal 1 returns the node. Every other ordinal restarts the check at the
            // parent.
            1 -> return node
            2 -> return findNearestParent(possibleParent)
            3 -> return findNearestParent(possibleParent)
            4 -> return findNearestParent(possibleParent)
            5 -> return findNearestParent(possibleParent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun getNodeBounds(node: UiNode): Rect {
        val coordinator = node.coordinator
        return if (coordinator != null) {
            (com.facebook.appevents.p_2.k(coordinator) as NodeCoordinator).toBounds(coordinator, false)
        } else {
            // A node without a coordinator reports empty bounds instead of failing.
            Rect.Zero
        }
    }

    fun isSlotOccupied(array: Array<androidx.work.F_2?>, index: Int): Boolean {
        // True when the chain at index has a head. An index outside the array throws.
        return array[index] != null
    }

    fun isPlacedAttached(node: UiNode): Boolean {
        val coordinator = node.coordinator
        // A missing coordinator or layout counts as not placed. Otherwise the layout must be both
        // placed and attached.
        val outerBoundsWrapper = coordinator?.layout
        outerBoundsWrapper ?: return false
        return outerBoundsWrapper.isPlaced && outerBoundsWrapper.isAttached()
    }

    fun Composer.rememberedModifier(modifier: Modifier): Modifier {
        // An empty modifier returns before the group is opened, so no group is recorded for it.
        if (modifier.isEmpty()) return modifier
        startReplaceableGroup(1219399079)
        // Folds every element into a new chain starting from the empty Modifier, with the
        // materializer resolving each one against this composer.
        val composed = modifier.foldIn(Modifier, ModifierMaterializer(this, 3)) as Modifier
        end(false)
        return composed
    }

    fun memoize(delegate: Supplier): Supplier {
        // Already-memoizing suppliers are returned as is, so repeated calls never nest wrappers.
        return if (delegate is NonSerializableMemoizingSupplier || delegate is MemoizingSupplier) {
            delegate
        } else if (delegate is Serializable) {
            // A Serializable delegate gets the serializable wrapper, so the result can still be
            // serialized.
            MemoizingSupplier(delegate)
        } else {
            NonSerializableMemoizingSupplier().apply {
                this.delegate = delegate
            }
        }
    }

    fun saveAppLocales(context: Context, locales: String) {
        // An empty string deletes the record instead of writing an empty attribute.
        if (locales == "") {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            return
        }

        val output = try {
            // Private mode truncates the file, so each call replaces the previous record.
            context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE)
        } catch (e: FileNotFoundException) {
            Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ")
            return
        }

        // Writes a single "locales" element whose "application_locales" attribute holds the
        // string. This is the shape loadAppLocales looks for.
        val xmlSerializer = Xml.newSerializer()
        try {
            try {
                xmlSerializer.setOutput(output, null)
                xmlSerializer.startDocument("UTF-8", true)
                xmlSerializer.startTag(null, "locales")
                xmlSerializer.attribute(null, "application_locales", locales)
                xmlSerializer.endTag(null, "locales")
                xmlSerializer.endDocument()
                Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: $locales persisted successfully.")
            } catch (e: Exception) {
                Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: $locales", e)
            }
        } finally {
            // The stream is closed in finally so the file handle is released even after a failed
            // write. A failure while closing is ignored.
            try {
                output.close()
            } catch (e: IOException) {
                // ignore
            }
        }
    }

    @Throws(EOFException::class)
    fun readBytes(reader: ByteReader, array: ByteArray, offset: Int, length: Int) {
        val currentPos = reader.position
        val remaining = reader.limit - currentPos
        // The bounds are checked before anything is copied. With position 10, limit 14 and length
        // 6, remaining is 4 and EOFException is thrown with the position unchanged.
        if (remaining < length) {
            throw EOFException("Not enough bytes to read a byte array of size $length.")
        }
        val buffer = reader.buffer
        // The backing array is used directly only when it is reachable and writable. Otherwise a
        // duplicate is read from the reader's position, so the shared buffer's own position is not
        // moved.
        if (buffer.hasArray() && !buffer.isReadOnly) {
            System.arraycopy(buffer.array(), buffer.arrayOffset() + currentPos, array, offset, length)
        } else {
            buffer.duplicate().apply { position(currentPos) }.get(array, offset, length)
        }
        // The reader moves past the bytes only after the copy has succeeded.
        reader.advance(length)
    }

    fun loadAppLocales(context: Context): String {
        var result = ""

        // A missing file gives the empty string without touching the file system any further.
        val input = try {
            context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
        } catch (e: FileNotFoundException) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            return result
        }

        try {
            try {
                val xmlPullParser = Xml.newPullParser()
                xmlPullParser.setInput(input, "UTF-8")
                // The depth before the first next call is that of the document start, so only the
                // end of the document or a closing tag at that depth ends the loop.
                val outerDepth = xmlPullParser.depth
                while (true) {
                    val next = xmlPullParser.next()
                    // Scanning stops at the end of input or at an end tag at or above the starting
                    // depth.
                    if ((next == XmlPullParser.END_DOCUMENT) || (next == XmlPullParser.END_TAG && xmlPullParser.depth <= outerDepth)) {
                        break
                    }
                    // End tags and text are skipped, so only a start tag named "locales" is
                    // examined.
                    if (next == XmlPullParser.END_TAG || next == XmlPullParser.TEXT) {
                        continue
                    } else if (xmlPullParser.name == "locales") {
                        // A "locales" element without the attribute gives the empty string.
                        result = xmlPullParser.getAttributeValue(null, "application_locales") ?: ""
                        break
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (e: IOException) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
        } finally {
            try {
                input.close()
            } catch (e: IOException) {
                // ignore
            }
        }

        // An empty result, whether from an empty attribute or from a parse error, deletes the
        // file, so a corrupt record is not read again.
        if (result.isNotEmpty()) {
            Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: $result")
        } else {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
        }
        return result
    }

    fun readSeekTable(reader: ByteStream): SeekTable {
        // One leading byte is skipped, and then a short gives the table's byte length. nextOffset
        // marks where the table ends.
        reader.skip(1)
        val totalSize = reader.readShort()
        val nextOffset = reader.position.toLong() + totalSize

        // Each seek point takes 18 bytes.
        val size = totalSize / 18
        // For example, a totalSize of 54 gives 3 entries. Bytes left over after whole entries, as
        // with 40 giving 2 entries and 4 spare bytes, are consumed by the final skip.
        var offsets = LongArray(size)
        var sizes = LongArray(size)

        for (i in 0 until size) {
            val offset = reader.readLong()
            // An offset of -1 ends the table early, and both arrays are cut to the entries read so
            // far.
            if (offset == -1L) {
                offsets = offsets.copyOf(i)
                sizes = sizes.copyOf(i)
                break
            }
            offsets[i] = offset
            sizes[i] = reader.readLong()
            // Each entry is an 8-byte offset, an 8-byte size and 2 skipped bytes.
            reader.skip(2)
        }
        // The reader is moved to the table's end whether or not the loop stopped early. With
        // totalSize 54 and a -1 in the second entry, 26 bytes have been read and 28 are skipped.
        reader.skip((nextOffset - reader.position).toInt())
        return SeekTable(6, offsets, sizes)
    }

    fun getAnimationResourceId(attrIndex: Int, context: Context): Int {
        // Reads a single attribute from the platform's activity animation style. The result is -1
        // when the style does not set it.
        val array: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrIndex))
        val resId = array.getResourceId(0, -1)
        // The TypedArray is recycled after its single read, so it is not used again afterwards.
        array.recycle()
        return resId
    }
}
