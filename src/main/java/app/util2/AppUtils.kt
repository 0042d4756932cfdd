/*
 * Gathers unrelated static helpers in the companion of an abstract class whose subclasses take
 * either a Payload through onResult or a Throwable through onFailure. The only shared state is
 * appLogClass, which isAppLogLoaded fills under a lock on AppUtils' class. showNotification builds
 * a collapsed and an expanded layout from a string map and posts the notification, then calls
 * loadNotificationImage once per layout so each image view is filled later. readFully reads a
 * stream into growing chunks, and concatChunks joins them into one array. The other helpers cover
 * header values, text, ratios, bit-packed values and a composable countdown button that draws
 * through an explicit composer.
 */
package app.util2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.Patterns
import android.widget.RemoteViews
import androidx.core.app.H_2
import androidx.core.app.j0_2
import androidx.core.app.o0_2
import client.RequestClient
import com.bytedance.applog.AppLog
import com.facebook.appevents.p_2
import com.hot.mus.gli66.MainActivity
import com.hot.mus.gli66.R
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.G_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.w_2
import common.Shared
import compat.ContextPermissions
import font.Slant
import font.Weight
import headers.ValuesBuilder
import httpcore.HeadersSource
import httpcore.MediaType
import httpcore.MessageWithHeaders
import httpparse.MediaTypeParser
import imageload.NotificationImageTarget
import layout.BoxLayout
import layout.InsetPadding
import layout.Sizing
import node.CallbackModifierElement
import notify.NotificationLaunchTask
import platform.Locals
import request.RequestDraft
import runtime.ComposeHelpers
import runtime.ComposerUpdater
import runtime.GroupComposer
import runtime.NodeApplier
import spec.Specifications
import stream.ByteSource
import stream.Payload
import support.Helpers
import textutil.StringBuilders
import ui.Alignments
import ui.BaseModifier
import ui.UiModifier
import uinode.NodeSetters
import unit.DpPair
import v3.LambdaFactory
import v3.RatioCheck
import v3.SplitKind
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Locale

abstract class AppUtils {

	abstract fun onResult(payload: Payload)

	abstract fun onFailure(error: Throwable)

	companion object {
		// Reflective cache (can be null)
		@JvmField
		var appLogClass: Class<*>? = null

		// The first call stores AppLog's class in the shared field, and later calls reuse it. Any
		// Exception thrown while doing so makes the result false.
		@JvmStatic
		fun isAppLogLoaded(): Boolean {
			return try {
				synchronized(AppUtils::class.java) {
					if (appLogClass == null) appLogClass = AppLog::class.java
					appLogClass != null
				}
			} catch (_: Exception) {
				false
			}
		}

		// Single-character results use title case, so 'ǆ' uppercases to 'Ǆ' and returns 'ǅ'.
		// Longer results keep their first letter and lowercase the rest, so 'ß' becomes "SS" and
		// returns "Ss".
		@JvmStatic
		fun capitalizeChar(c: Char): String =
			c.toString().uppercase(Locale.ROOT).let {
				when {
					it.length > 1 ->
						// U+0149 keeps its multi-character uppercase form
						when (c) {
							'\u0149' -> it
							else -> it[0] + it.substring(1).lowercase(Locale.ROOT)
						}
					else -> Character.toTitleCase(c).toString()
				}
			}

		@JvmStatic
		fun UiModifier.wrapWithCallback(
			transform: (Any?) -> Unit,
		): UiModifier {
			return then(CallbackModifierElement(transform))
		}

		// Loads the class by name and calls its no-argument constructor. A missing class becomes
		// an IllegalArgumentException, and each reflective failure is rethrown through
		// throwGlideModuleError. An instance that is not a GlideModule raises a RuntimeException.
		@JvmStatic
		fun instantiateGlideModule(className: String): com.bumptech.glide.module.GlideModule {
			val clazz = try {
				Class.forName(className)
			} catch (e: ClassNotFoundException) {
				throw IllegalArgumentException("Unable to find GlideModule implementation", e)
			}

			val module = try {
				clazz.getDeclaredConstructor().newInstance()
			} catch (e: InstantiationException) {
				throwGlideModuleError(clazz, e)
			} catch (e: IllegalAccessException) {
				throwGlideModuleError(clazz, e)
			} catch (e: NoSuchMethodException) {
				throwGlideModuleError(clazz, e)
			} catch (e: InvocationTargetException) {
				throwGlideModuleError(clazz, e)
			}

			if (module !is com.bumptech.glide.module.GlideModule) throw RuntimeException("Expected instanceof GlideModule, but found: $module")
			return module
		}

		// The value returned by compute, not ratio itself, becomes both the name suffix and the
		// stored value. For 0.3 the name is "ratio:0.3". A null from compute fails at the !!
		// assertion.
		@JvmStatic
		fun ratioSplit(ratio: Float): SplitKind {
			val ratioValue = Specifications.start(1, ratio, "w")
				.require(
					"Ratio must be in range (0.0, 1.0). Use SplitType.expandContainers() instead of 0 or 1.",
					RatioCheck(ratio)
				)
				.compute()!!
			val floatValue = (ratioValue as Number).toFloat()
			return SplitKind("ratio:$floatValue", floatValue)
		}

		@OptIn(DelicateCoroutinesApi::class)
		@JvmStatic
		fun Context.showNotification(data: Map<String, String>?, channelId: String, notificationId: Int) {
			// The launched coroutine is not awaited, so the rest of this method goes on without
			// waiting for it.
			GlobalScope.launch(Dispatchers.Main, block = NotificationLaunchTask(channelId, null))
			val manager = o0_2(this).b
			if (j0_2.i(manager, channelId) == null) {
				// The channel is created only when it is missing. The id doubles as the visible name.
				j0_2.a(manager, NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
			}
			// Collapsed layout; missing fields are shown as "-"
			val views = RemoteViews(packageName, R.layout.notification_collapsed)
			// A null map or a missing key shows "-". The same map also supplies "se" for the
			// expanded layout and "ikick", "tposit" and "url" below.
			views.setTextViewText(R.id.notification_title, data?.get("tit") ?: "-")
			views.setTextViewText(R.id.notification_content, data?.get("content") ?: "-")
			// Expanded layout
			val expandedViews = RemoteViews(packageName, R.layout.notification_expanded)
			expandedViews.setTextViewText(R.id.notification_big_title, data?.get("tit") ?: "-")
			expandedViews.setTextViewText(R.id.notification_big_content, data?.get("content") ?: "-")
			expandedViews.setTextViewText(R.id.notification_big_se, data?.get("se") ?: "-")
			val builder = H_2(this, channelId)
			builder.F.icon = R.drawable.notification_icon
			builder.d(Notification.FLAG_AUTO_CANCEL, true)
			builder.y = views
			builder.z = expandedViews
			val kick = data?.get("ikick")
			val position = data?.get("tposit")
			val se = data?.get("se")
			// The intent's extras may be null when the map lacks those keys or is null.
			val intent = Intent(this, MainActivity::class.java)
			intent.setAction(channelId)
			intent.putExtra("ikick", kick)
			intent.putExtra("tposit", position)
			intent.putExtra("se", se)
			// With request code 0 and the channel as action, a later notification on the same
			// channel replaces the extras of an earlier one.
			val activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			builder.g = activity
			builder.j = 1
			val notification = builder.a()
			// Without the permission the notification is built but never posted, and no images are
			// loaded.
			if (ContextPermissions.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
				o0_2(this).a(null, notificationId, notification)
				// Each layout loads its own copy of the image into its own view id. A missing url
				// is passed as "-".
				loadNotificationImage(this, notification, notificationId, data?.get("url") ?: "-", views, R.id.notification_image)
				loadNotificationImage(this, notification, notificationId, data?.get("url") ?: "-", expandedViews, R.id.notification_big_image)
			}
		}

		// Declared as Nothing, so each catch branch in instantiateGlideModule can stand where a
		// value is expected.
		@JvmStatic
		fun throwGlideModuleError(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
			throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", cause)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun ByteSource.readFully(): ByteArray {
			val buffer = ArrayDeque<ByteArray>(20)
			// highestOneBit(0) is 0, so the first chunk is 128 bytes.
			val initialSize = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
			var size = initialSize
			var totalLength = 0
			while (totalLength < 2147483639) {
				val chunkSize = minOf(size, 2147483639 - totalLength)
				val bytes = ByteArray(chunkSize)
				buffer.add(bytes)

				// Read into the array until it's full or until EOF.
				var bytesRead = 0
				// Each chunk is filled completely before the next one is allocated. A short read
				// just loops again at the updated offset.
				while (bytesRead < chunkSize) {
					val readResult = read(bytes, bytesRead, chunkSize - bytesRead)
					if (readResult == -1) {
						return concatChunks(buffer, totalLength)
					}
					bytesRead += readResult
					totalLength += readResult
				}

				// Growth is fourfold below 4096 and twofold from there, giving 128, 512, 2048,
				// 8192, 16384 and so on. Widening to Long and clamping keeps the doubling from
				// overflowing.
				size = (size.toLong() * if (size < 4096) 4 else 2).clampToInt()
			}

			// Once the cap is reached, one extra byte is read only to tell an exact fit apart from
			// an oversized input.
			if (read() == -1) {
				return concatChunks(buffer, totalLength)
			}

			// If we made it here, the buffer is full and there is still data. So input is too large.
			throw OutOfMemoryError("input is too large to fit in a byte array")
		}

		// Narrows without wrapping, so 4294967296 gives Int.MAX_VALUE.
		private fun Long.clampToInt(): Int = when {
			this > Int.MAX_VALUE.toLong() -> Int.MAX_VALUE
			this < Int.MIN_VALUE.toLong() -> Int.MIN_VALUE
			else -> toInt()
		}

		@JvmStatic
		fun describeThrowable(t: Throwable): ArrayList<String> {
			val description = ArrayList<String>(3)
			description.add(t.toString())
			description.add(t.javaClass.simpleName)
			description.add("Cause: ${t.cause}, Stacktrace: ${Log.getStackTraceString(t)}")
			return description
		}

		@JvmStatic
		fun packFloatPair(v1: Float, v2: Float): Long {
			val i1 = v1.toBits().toLong()
			val i2 = (v2.toBits().toLong() and 0xffffffffL)
			return (i1 shl 32) or i2
		}

		@JvmStatic
		suspend fun performRequest(client: RequestClient, url: String): Boolean {
			return try {
				withContext(
					Dispatchers.IO,
					com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h_2(client, url, null)
				)
			} catch (_: Exception) {
				false
			}
		}

		@JvmStatic
		suspend fun performUpload(client: RequestClient, url: String, body: ByteArray, contentType: MediaType): Boolean {
			return try {
				withContext(
					Dispatchers.IO,
					com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j_2(client, url, body, contentType, null)
				)
			} catch (_: Exception) {
				false
			}
		}

		@JvmStatic
		fun formatPair(obj: com.moloco.sdk.acm.i_2): String = "${obj.a}:${obj.b}"

		@JvmStatic
		fun countdownButton(
			countdownButtonPart: w_2,
			modifier: UiModifier?,
			onClick: () -> Unit,
			isEnabled: Boolean,
			backgroundColor: Long,
			padding: Long,
			contentColor: Long,
			overlayModel: com.moloco.sdk.internal.ortb.model.i_2?,
			composer: GroupComposer,
			changed: Int,
		) {
			// Each parameter has a three-bit slot in changed and dirty, starting at bit 1. When
			// the caller leaves a slot at zero, the composer is asked and the slot is set to the
			// "changed" value (4, 32, 256 and so on) or the "same" value (2, 16, 128 and so on).
			composer.startRestartGroup(-913983839)
			// Bit flags recording which arguments changed since the last composition
			var dirty = if ((changed and 0xe) == 0) {
				(if (composer.changedObject(countdownButtonPart)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x70) == 0) {
				dirty = dirty or if (composer.changedObject(modifier)) 32 else 16
			}
			if ((changed and 0x380) == 0) {
				dirty = dirty or if (composer.changedObject(onClick)) 256 else 128
			}
			if ((changed and 0x1c00) == 0) {
				dirty = dirty or if (composer.changedBoolean(isEnabled)) 2048 else 1024
			}
			if ((0xe000 and changed) == 0) {
				dirty = dirty or if (composer.changedLong(backgroundColor)) 16384 else 8192
			}
			if ((0x70000 and changed) == 0) {
				dirty = dirty or if (composer.changedLong(padding)) 131072 else 65536
			}
			if ((0x380000 and changed) == 0) {
				dirty = dirty or if (composer.changedLong(contentColor)) 1048576 else 524288
			}
			if ((0x1c00000 and changed) == 0) {
				dirty = dirty or if (composer.changedObject(overlayModel)) 8388608 else 4194304
			}
			// The "same" values of all eight slots sum to 4793490. The body is skipped only when
			// every slot reads as unchanged and the composer allows skipping.
			if ((0x16db6db and dirty) == 4793490 && composer.isSkipping()) {
				composer.skipToGroupEnd()
			} else {
				composer.startDefaults()
				if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
					composer.skipToGroupEnd()
				}
				composer.endDefaults()
				// The box fills the available space and is inset on all four sides by the
				// horizontal and vertical parts of padding.
				val filledModifier = Sizing.fill(BaseModifier.EMPTY)
				val horizontal = DpPair.horizontal(padding)
				val vertical = DpPair.vertical(padding)
				val boxModifier = filledModifier.then(InsetPadding(horizontal, vertical, horizontal, vertical, true))
				val alignment = Alignments.CONTENT
				composer.startReplaceableGroup(733328855)
				val measurePolicy = BoxLayout.measurePolicy(alignment, false, composer)
				composer.startReplaceableGroup(-1323940314)
				val density = composer.current(Locals.DENSITY)
				val layoutDirection = composer.current(Locals.LAYOUT_DIRECTION)
				val viewConfiguration = composer.current(Locals.VIEW_CONFIGURATION)
				val nodeFactory = NodeSetters.CONSTRUCTOR
				val materializer = G_2.z(boxModifier)
				if (composer.applier !is NodeApplier) {
					ComposeHelpers.invalidApplier()
				}
				composer.startReusableNode()
				// A new node is created on first insertion and reused on recomposition. Either
				// way, the four setters below run before finishNodeUpdate.
				if (composer.inserting) {
					composer.createNode(nodeFactory)
				} else {
					composer.useNode()
				}
				composer.nodeExpected = false
				ComposeHelpers.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
				ComposeHelpers.set(composer, density, NodeSetters.SET_DENSITY)
				ComposeHelpers.set(composer, layoutDirection, NodeSetters.SET_LAYOUT_DIRECTION)
				ComposeHelpers.set(composer, viewConfiguration, NodeSetters.SET_VIEW_CONFIGURATION)
				composer.finishNodeUpdate()
				Helpers.applyMaterializer(0, materializer, ComposerUpdater(composer), composer, 2058660585)
				composer.startReplaceableGroup(-2137368960)
				composer.startReplaceableGroup(848184628)
				// The overlay is drawn only for a u_2 part with a non-null model and only when the
				// part's a field is true. Shifting dirty right by 21 moves overlayModel's bits
				// 22–24 down to bits 1–3.
				if (countdownButtonPart is u_2 && overlayModel != null) {
					if (countdownButtonPart.a) {
						Shared.drawOverlay(overlayModel, countdownButtonPart.b, countdownButtonPart.c, composer, dirty shr 21 and 0xe)
					}
				}
				composer.endGroup(false)
				com.bumptech.glide.d_2.b(
					countdownButtonPart,
					modifier,
					null,
					LambdaFactory.composableLambda(composer, -1264027403, s_2(onClick, isEnabled, backgroundColor, padding, dirty, contentColor)),
					composer,
					dirty and 0xe or 0xc00 or (dirty and 0x70),
					4
				)
				// Each endGroup closes a group or node opened above, innermost first. Adding or
				// removing a start call requires a matching change here.
				composer.endGroup(false)
				composer.endGroup(false)
				composer.endGroup(true)
				composer.endGroup(false)
				composer.endGroup(false)
			}
			// When a restart scope exists, it gets a block built from the same arguments and the
			// original changed value.
			val restartScope = composer.endRestartGroup()
			if (restartScope != null) {
				restartScope.block = t_2(countdownButtonPart, modifier, onClick, isEnabled, backgroundColor, padding, contentColor, overlayModel, changed)
			}
		}

		@JvmStatic
		fun String.isValidUrl(): Boolean {
			val isUrl = Patterns.WEB_URL.matcher(this).matches()
			if (!isUrl) MolocoLogger.error("HttpRequestClient", "URL is invalid. $this")
			return isUrl
		}

		// Removes only spans of the same class whose range is exactly start to end and whose flags
		// are exclusive-exclusive, then adds the new span. Overlapping spans with other ranges or
		// flags stay in place.
		@JvmStatic
		fun SpannableStringBuilder.replaceSpan(any: Any, start: Int, end: Int) {
			for (span in getSpans(start, end, any.javaClass)) {
				if (getSpanStart(span) == start && getSpanEnd(span) == end && getSpanFlags(
						span
					) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				) {
					removeSpan(span)
				}
			}

			setSpan(any, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		@JvmStatic
		fun ValuesBuilder.appendAllFrom(builder: ValuesBuilder) {
			// Each key of the source builder is passed with all of its values.
			for (entry in builder.entries()) {
				appendAll(entry.key, entry.value)
			}
		}

		@JvmStatic
		fun splitOf(ratio: Float): SplitKind {
			val expandContainers = SplitKind.EXPAND_CONTAINERS
			// A ratio equal to EXPAND_CONTAINERS' value skips the range check in ratioSplit.
			return if (ratio != expandContainers.value) ratioSplit(ratio) else expandContainers
		}

		@JvmStatic
		fun MessageWithHeaders.charset(): Charset? {
			val value = headers().get("Content-Type")
			val type = if (value != null) MediaTypeParser.parse(value) else null
			return if (type != null) p_2.j(type) else null
		}

		@JvmStatic
		fun requireSpecified(packed: Long) {
			require(!isUnspecified(packed)) { "Cannot perform operation for Unspecified type." }
		}

		@JvmStatic
		fun checkRadix(radix: Int) {
			// Accepts 2 through 36 inclusive. For example, 1 or 37 throws.
			if (2 > radix || radix >= 37) {
				throw IllegalArgumentException(
					StringBuilders.build(radix, "radix ", " was not in valid range ")
						.append(IntRange(2, 36)).toString()
				)
			}
		}

		@JvmStatic
		fun concatChunks(buffer: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
			if (buffer.isEmpty()) {
				return ByteArray(0)
			}
			val firstBuffer = buffer.remove()
			if (firstBuffer.size == totalLength) {
				return firstBuffer
			}

			var remainingToCopy = totalLength - firstBuffer.size
			val result = firstBuffer.copyOf(totalLength)
			while (remainingToCopy > 0) {
				val nextBuffer = buffer.remove()
				val copyLength = nextBuffer.size.coerceAtMost(remainingToCopy)
				nextBuffer.copyInto(result, totalLength - remainingToCopy, startIndex = 0, endIndex = copyLength)
				remainingToCopy -= copyLength
			}
			return result
		}

		@JvmStatic
		fun MessageWithHeaders.contentLength(): Long? {
			val value = headers().get("Content-Length")
			return value?.toLong()
		}

		@JvmStatic
		fun HeadersSource.contentType(): MediaType? {
			val value = headers().firstValue("Content-Type")
			return if (value != null) MediaTypeParser.parse(value) else null
		}

		@JvmStatic
		fun RequestDraft.setContentType(type: MediaType) {
			val value = type.toString()
			val headerValues = headers
			headerValues.validateValue(value)
			val list = headerValues.valuesFor("Content-Type")
			list.clear()
			list.add(value)
		}

		@JvmStatic
		fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
			if (first == second) {
				return true
			}
			if (!ignoreCase) {
				return false
			}
			// The second comparison catches pairs that differ after uppercasing. For example, 'i'
			// and 'İ' uppercase to 'I' and 'İ' but both lowercase to 'i', so they match.
			val upperFirst = Character.toUpperCase(first)
			val upperSecond = Character.toUpperCase(second)
			return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
		}

		// Maps weight and style to a Typeface style
		@JvmStatic
		fun typefaceStyle(fontWeight: Weight, fontStyle: Int): Int {
			// Bold means any weight at or above BOLD_THRESHOLD. Italic means Slant.matches accepts
			// the style with 1.
			val isBold = fontWeight.compareTo(Weight.BOLD_THRESHOLD) >= 0
			val isItalic = Slant.matches(fontStyle, 1)
			return when {
				isItalic && isBold -> Typeface.BOLD_ITALIC
				isBold -> Typeface.BOLD
				isItalic -> Typeface.ITALIC
				else -> Typeface.NORMAL
			}
		}

		@JvmStatic
		fun packDouble(v: Double): Long {
			// 1 shl 32 sets bit 32, so isUnspecified returns false for the
			// result. Converting to Float can lose precision for large or fine values.
			return packLongWithFloat(1L shl 32, v.toFloat())
		}

		// For example, 3 gives 0x140400000: bit 32 is set and 3f's bits sit in the low half.
		@JvmStatic
		fun packInt(v: Int): Long {
			return packLongWithFloat(1L shl 32, v.toFloat())
		}

		@JvmStatic
		fun packLongWithFloat(l: Long, f: Float): Long {
			// The mask keeps only the float's 32 bits, so l's high bits pass through unchanged.
			return l or (f.toBits().toLong() and 0xffffffffL)
		}

		@JvmStatic
		fun isUnspecified(packed: Long): Boolean {
			// A value counts as unspecified when bits 32–39 are all zero, whatever its low 32 bits
			// hold.
			return (packed and 0xff00000000L) == 0L
		}

		@JvmStatic
		fun isBlankChar(c: Char): Boolean {
			// Accepts characters that either Java test counts as blank, which takes in no-break
			// spaces that isWhitespace rejects.
			return Character.isWhitespace(c) || Character.isSpaceChar(c)
		}

		@JvmStatic
		fun loadNotificationImage(
			context: Context,
			notification: Notification,
			notificationId: Int,
			url: String,
			views: RemoteViews,
			viewId: Int,
		) {
			// Permission is checked again here, so a direct call without it loads nothing. The
			// target is built from the same notification and id that showNotification posted, and
			// the request asks for a Bitmap decoded from url.
			if (ContextPermissions.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
				val target = NotificationImageTarget(context, viewId, views, notification, notificationId)
				val requestManager = com.bumptech.glide.b.d(context)
				val requestContext = requestManager.u
				val glide = requestManager.n
				val request = com.bumptech.glide.j_2(glide, requestManager, Bitmap::class.java, requestContext)
					.a(com.bumptech.glide.l.D)
					.x(url)
				request.w(target, request)
			}
		}

		// Alternates characters of both strings; the first may be one character longer
		@JvmStatic
		fun interleave(first: String, second: String): String {
			// For example, "abc" and "de" give "adbec". Equal lengths also work, while a second
			// string that is longer or two shorter throws.
			val difference = first.length - second.length
			if (difference < 0 || difference > 1) {
				throw IllegalArgumentException("Invalid input received")
			}
			val builder = StringBuilder(second.length + first.length)
			for (index in 0 until first.length) {
				builder.append(first[index])
				if (second.length > index) {
					builder.append(second[index])
				}
			}
			return builder.toString()
		}
	}
}
