/*
 * Exercises DispatchRunnable and IndexedDispatchRunnable. Each test builds a target and its
 * arguments, runs them through d or i with an op number, and then checks either the state left in
 * the target or the calls captured in CallRecorder.calls. Interface arguments come from rec, whose
 * proxies record every method call by name and arguments, so most assertions compare exact,
 * ordered call lists. CallRecorder.calls is shared, cleared before each test and sometimes midway
 * to isolate a step. Robolectric supplies the Android views, loopers and application context.
 */
package app.dispatch

import analytics.*
import android.os.*
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.*
import appcore.*
import authplugin.*
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import com.dorrezo.space.*
import com.dorrezo.space.code.*
import com.inmobi.commons.core.configs.*
import com.inmobi.media.*
import common.*
import crashlyticsplugin.*
import guard.*
import holders.*
import io.bidmachine.media3.common.util.*
import io.bidmachine.media3.exoplayer.*
import io.bidmachine.media3.exoplayer.drm.*
import java.util.concurrent.*
import mediaanalytics.*
import mediaaudio.*
import mediadrm.*
import mediaperiod.*
import mediaplayer.*
import mediasource.*
import mediautil.*
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import record.CallRecorder.calls
import remoteconfig.*
import workexec.*

fun d(t: Any?, a: Any?, b: Any?, op: Int) = DispatchRunnable(t, a, b, op).run()
/**
 * Like d, but runs IndexedDispatchRunnable, whose third argument is an Int.
 */
fun i(t: Any?, a: Any?, n: Int, op: Int) = IndexedDispatchRunnable(t, a, n, op).run()
/**
 * Here run is Kotlin's scope function, not Thread.run, so f executes on a new thread and join
 * makes the test wait for it.
 */
fun worker(f: () -> Unit) = Thread(f).run { start(); join() }
/**
 * Tests read what a dispatch completed from task.result or task.exception.
 */
fun tcs() = com.google.android.gms.tasks.TaskCompletionSource<Any?>()

/**
 * Each call records its method name followed by its arguments and returns null; a call without
 * arguments records the name alone.
 */
inline fun <reified T> rec() = java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
    record.CallRecorder.record(m.name, *a.orEmpty()); null } as T

@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    val ctx = RuntimeEnvironment.getApplication()

    /**
     * Clearing before each test lets checks such as calls.single() see only that test's calls.
     */
    @Before fun clear() = calls.clear()

    @Test fun queueUpdate() {
        val k1 = MediaPeriodKey(); val k2 = MediaPeriodKey(); val p = PeriodId()
        val t = PeriodQueueTracker(); val c = AnalyticsCollector(t)
        // Building the player registers it with c, and the tracker later shows its timeline "TL".
        PlayerImpl(c, k2, "TL")
        val h = ImmutableList.builder<Any>().add(k1, k2)
        d(MediaPeriodQueue(c), h, k2, 0)
        // The queue asserted below is still [k1, k2], so op 0 takes its list at dispatch time and
        // later builder changes do not reach it.
        h.add(k1)
        fun st() = listOf(t.queue, t.playingPeriod, t.readingPeriod, t.currentPeriod, t.timeline)
        // After op 0 the queue is the list, playingPeriod is its first entry k1, readingPeriod and
        // currentPeriod are k2, and the timeline is the player's.
        assertEquals(listOf(listOf(k1, k2), k1, k2, k2, "TL"), st())
        d(MediaPeriodQueue(c), ImmutableList.builder<Any>(), null, 0)
        // An empty list with a null period empties the queue but keeps the earlier periods and the
        // timeline.
        assertEquals(listOf(emptyList<Any>(), k1, k2, k2, "TL"), st())
        d(PlayerBridge(rec<AudioBridge>()), ImmutableList.builder<Any>().add(p), p, 20)
        // Op 20 hands the built list and the period to updateMediaPeriodQueueInfo; single() also
        // shows that the op 0 dispatches recorded nothing.
        assertEquals(listOf("updateMediaPeriodQueueInfo", listOf(p), p), calls.single())
    }

    @Test fun mediaEvents() {
        val ab = rec<AudioBridge>(); val dl = rec<DrmSessionListener>(); val k = MediaPeriodKey(); val p = PeriodId()
        val e = Exception(); val mi = MediaInfo(); val f = androidx.media3.common.b(); val ev = DecoderEvaluation()
        val o = EventForwarder(MediaSourceListenerHolder(rec<PlaybackController>())); val b = EventForwarder(MediaSourceListenerHolder(ab))
        // Each Pair is unpacked into its Int and its key ahead of the payload, so Pair(3, k) with
        // mi becomes pubTaskNotify(3, k, mi).
        d(o, Pair(3, k), mi, 1); d(o, Pair(3, k), e, 2); i(o, Pair(3, k), 7, 0)
        d(DrmDispatchEntry(2, k), dl, e, 8); i(DrmDispatchEntry(2, k), dl, 5, 1); d(b, Pair(1, p), e, 21); i(b, Pair(1, p), 2, 4)
        d(StartupHelper(StartupHelper.ComponentListener(PlayerBridge(ab))), f, ev, 26)
        // Op 7 on this entry records onDrmSessionAcquired twice, first without and then with the
        // 6, which is why eleven calls follow ten dispatches.
        d(DrmDispatchEntry(4, p), dl, e, 27); i(DrmDispatchEntry(4, p), dl, 6, 7)
        val a = "onDrmSessionAcquired"; val m = "onDrmSessionManagerError"
        assertEquals(listOf(listOf("pubTaskNotify", 3, k, mi), listOf("onItemLoadFailed", 3, k, e), listOf(a, 3, k, 7),
            listOf(m, 2, k, e), listOf(a, 2, k, 5), listOf(m, 1, p, e), listOf(a, 1, p, 2),
            listOf("onAudioInputFormatChanged", f, ev), listOf(m, 4, p, e), listOf(a, 4, p), listOf(a, 4, p, 6)), calls)
        val mf = MediaFormat(); val r = decoder.DecoderReuseResult()
        // The tracker's readingPeriod k is the period the sent event time points at, as
        // cb.eventTime.period shows below.
        val c = AnalyticsCollector(PeriodQueueTracker().apply { readingPeriod = k })
        d(AudioEventDispatcher(PlayerComponentListener(PlayerImpl(c, null, null))), mf, r, 3)
        val cb = calls.last()[3] as PlaybackCallback
        // sendEvent receives the callback's own eventTime and 1009, and the callback keeps the
        // format and result passed to the dispatch.
        assertEquals(listOf("sendEvent", cb.eventTime, 1009, cb, k, mf, r), calls.last() + listOf(cb.eventTime.period, cb.format, cb.result))
    }

    @Test fun listenerSetEvents() {
        // b is built with true, and the checks show it is never invoked and gains no flags.
        val a = EventEnvelope("L1"); val b = EventEnvelope("L2", true); val c = EventEnvelope("L3")
        val set = CopyOnWriteArraySet(listOf(a, b))
        val seen = ArrayList<Any?>(); val ev = EventInvoker { seen.add(it) }; val le = ListenerSet.Event<Any?> {}
        // Ops 3 and 99 invoke the set's listeners other than b's; op 14 records a single
        // ListenerSet.a call with the set, 9 and le.
        i(set, ev, 9, 3); i(set, ev, -1, 3); i(CopyOnWriteArraySet(listOf(b, c)), ev, 4, 99); i(set, le, 9, 14)
        assertEquals(listOf("L1", "L1", "L3"), seen)
        // The -1 still reaches a's listener but adds no flag, so a keeps {9}; c gains {4} from op
        // 99; b keeps an empty set and flagsChanged false.
        assertEquals(listOf(setOf(9), true, setOf(4), true, setOf<Int>(), false), listOf(a, c, b).flatMap { listOf(it.flags, it.flagsChanged) })
        assertEquals(listOf("ListenerSet.a", set, 9, le), calls.single())
    }

    @Test fun fragmentEffects() {
        val fl = FrameLayout(ctx); val v = View(ctx)
        // startViewTransition makes removeView keep v attached as a disappearing child until the
        // transition ends.
        fl.addView(v); fl.startViewTransition(v); fl.removeView(v)
        val op = Operation(); val ef = d_2(AnimationInfo(op)); val fin = Fragment(); val fout = Fragment()
        d(fl, v, ef, 28)
        // Op 28 ends that transition, so v is detached, and it records Operation.c with op and ef.
        assertNull(v.parent)
        // With n_2(true) and op 29 the enter transition callback is read from fout; with
        // n_2(false) and op -1 it is read from fin.
        d(y0_2(fin), y0_2(fout), n_2(true), 29); d(y0_2(fin), y0_2(fout), n_2(false), -1)
        assertEquals(listOf(listOf("Operation.c", op, ef), listOf("getEnterTransitionCallback", fout), listOf("getEnterTransitionCallback", fin)), calls)
    }

    @Test fun authToken() {
        val app = CoreApp("auth", emptyMap(), true); val store = AccountStore("auth"); val cb = rec<AccountCallback>()
        // With no signed-in user, the callback gets a no-current-user error without a cause.
        d(store, cb, true, 4)
        com.google.firebase.auth.FirebaseAuth.getInstance(app).currentUser = com.google.firebase.auth.internal.zzad("auth", "u1")
        // The same call on the test's main thread now fails as unknown, with an
        // IllegalStateException cause.
        d(store, cb, true, 4)
        // On a worker thread the token arrives as a map, here u1:true for user u1 and flag true; a
        // null flag fails as unknown with a NullPointerException cause.
        worker { d(store, cb, true, 4); d(store, cb, null, 4) }
        // Errors are compared as their code plus the cause's class name, and other results are
        // compared as they are.
        assertEquals(listOf("no-current-user null", "unknown IllegalStateException", mapOf("token" to "u1:true"), "unknown NullPointerException"),
            calls.map { (it[1] as? GamifySdkError)?.run { "$code ${cause?.javaClass?.simpleName}" } ?: it[1] })
    }

    @Test fun workOutcome() {
        val s = Processor(); s.listeners.add(rec())
        // exec registers either the dispatched wrapper or, when newer is set, a different wrapper
        // under the same id, then runs op 5 with the future.
        fun exec(id: String, f: SettableFuture<Boolean>, newer: Boolean = false) = WorkerWrapper(WorkSpec(id)).let {
            s.wrappers[id] = if (newer) WorkerWrapper(WorkSpec(id)) else it; d(s, f, it, 5) }
        // A future holding false reports reschedule false.
        exec("w1", SettableFuture.create<Boolean>().apply { set(false) })
        // A future that failed reports reschedule true.
        exec("w2", SettableFuture.create<Boolean>().apply { setException(Exception()) })
        // An unset future, read on an already interrupted thread, also reports true.
        Thread.currentThread().interrupt(); exec("w3", SettableFuture.create())
        exec("w4", SettableFuture.create<Boolean>().apply { set(false) }, true)
        // Only w4 stays, because its map entry is a different wrapper from the one dispatched; w1
        // to w3 were removed.
        assertEquals(setOf("w4"), s.wrappers.keys)
        assertEquals(listOf("w1 false", "w2 true", "w3 true", "w4 false"),
            calls.filter { it[0] == "onExecuted" }.map { "${(it[1] as WorkGenerationalId).id} ${it[2]}" })
        // The first recorded call carries the log line for w1.
        assertEquals("Processor w1 executed; reschedule = false", calls[0][2])
    }

    @Test fun pluginConstants() {
        // Five fresh completion sources, one for each dispatch below.
        val app = CoreApp("[DEFAULT]", mapOf("k" to 1), true); val (t6, t6n, t7, t7x, t18) = List(5) { tcs() }
        // Each registered plugin function is applied to the app, and its result appears in
        // pluginConstants under the plugin's name.
        io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry.plugins["p"] = { it.name }
        // Op 6 runs on a worker thread; an app with a null name fails its task with a Nonnull
        // field message.
        worker { d(null, app, t6, 6); d(null, CoreApp(null, emptyMap(), true), t6n, 6) }
        val r = t6.task.result as coreplugin.InitializeAppResult
        assertEquals(listOf("[DEFAULT]", mapOf("k" to 1), true, mapOf("p" to "[DEFAULT]")), listOf(r.name, r.options, r.dataCollectionEnabled, r.pluginConstants))
        assertEquals("Nonnull field \"name\" is null.", t6n.task.exception?.message)
        // Only the [DEFAULT] app's result holds the Crashlytics flag, while app x gets an empty
        // map.
        d(CrashlyticsPlugin(), t7, app, 7); d(CrashlyticsPlugin(), t7x, CoreApp("x", emptyMap(), true), 7)
        assertEquals(listOf(mapOf("isCrashlyticsCollectionEnabled" to true), mapOf<String, Any>()), listOf(t7.task.result, t7x.task.result))
        // Op 18 reads the RemoteConfig registered in the app's components.
        app.components[RemoteConfigComponent::class.java] = RemoteConfigComponent(RemoteConfig(60, mapOf("k" to "v")))
        d(null, app, t18, 18)
        // The Int 60 comes back as a Long, and each parameter is wrapped in a map under value.
        assertEquals(mapOf("fetchTimeout" to 60L, "parameters" to mapOf("k" to mapOf("value" to "v"))), t18.task.result)
    }

    @Test fun messagingAutoInit() {
        val (ok, miss, bad) = List(3) { tcs() }
        // Op 19 copies a Boolean enabled into isAutoInitEnabled.
        d(null, mapOf("enabled" to false), ok, 19); d(null, mapOf<String, Any>(), miss, 19); d(null, mapOf("enabled" to "yes"), bad, 19)
        assertEquals(mapOf("isAutoInitEnabled" to false), ok.task.result)
        // A missing key fails with NullPointerException, and a String value fails with
        // ClassCastException.
        assertTrue(miss.task.exception is NullPointerException && bad.task.exception is ClassCastException)
    }

    @Test fun sdkDeferredCalls() {
        val pt = rec<Dorrezo.PubTaskNotifyCallback>(); val gp = rec<Dorrezo.GSpaceRewardPayoutCallback>()
        val er = DorrezoError(7, "x"); val no = mapOf<Any, Any>(); val n = "onPubTaskNotifyError"; val ct = "completeTask"; val pg = "payoutGSpaceRewards"
        // Ops 22 and 23 call the given callback with the error straight away; ops 24 and 25 send
        // completeTask and payoutGSpaceRewards requests whose answers wait for the main looper.
        d(rec<MediationCallback>(), "pid", er, 22); d(pt, "t1", er, 23); d("t2", no, pt, 24); d("", no, pt, 24)
        val nl = listOf<Any>(); d(listOf(1), no, gp, 25); d(nl, no, gp, 25)
        // Idling the main looper runs the pending answers, which land after all six earlier calls.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        // The non-empty task id and reward list succeed, while the empty ones come back as error
        // code 400; errors are compared by code only.
        assertEquals(listOf(listOf("onInterstitialLoadFailed", "pid", 7), listOf(n, "t1", 7), listOf(ct, "t2", no), listOf(ct, "", no),
            listOf(pg, listOf(1), no), listOf(pg, nl, no), listOf("onPubTaskNotifySuccess", "t2"),
            listOf(n, "", 400), listOf("onGSpaceRewardPayoutSuccess"), listOf("onGSpaceRewardPayoutError", 400)),
            calls.map { c -> c.map { (it as? DorrezoError)?.code ?: it } })
        calls.clear()
        val u = u2bbu2c8(); val ok = InstallReferrerListener(); val no2 = InstallReferrerListener(); val cl = com.android.installreferrer.api.InstallReferrerClient("utm=x")
        // Op 5 passes the target, the Int and the context to u2bbu2c8.c in that order. Op 6 with
        // code 0 reads the referrer and ends the connection, while code 2 leaves the listener's
        // referrer null.
        i(u, ctx, 3, 5); i(ok, cl, 0, 6); i(no2, cl, 2, 6)
        assertEquals(listOf(listOf("u2bbu2c8.c", u, 3, ctx), listOf("endConnection", cl), "utm=x", null), calls + listOf(ok.referrer, no2.referrer))
    }

    @Test fun subscriptionQuery() {
        // CrashGuard is an object, so its crashing set is cleared first to drop state from earlier
        // tests.
        val g = CrashGuard; val sf = SubscriptionFetcher::class.java; g.crashing.clear()
        val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>(); val w = BillingClientWrapper(); ref.element = w
        // Op 17 takes the wrapper from ref and queries purchase history for subs, with a callback
        // holding 5, ctx and kind 1.
        i(ref, ctx, 5, 17)
        val (n, type, cb) = calls.single()
        cb as BillingQueryCallback
        assertEquals(listOf("queryPurchaseHistory", "subs", 5, ctx, 1, false), listOf(n, type, cb.index, cb.context, cb.kind, g.isObjectCrashing(sf)))
        // A null wrapper throws NullPointerException, which CrashGuard keeps as last while marking
        // SubscriptionFetcher as crashing.
        ref.element = null; i(ref, ctx, 6, 17)
        assertTrue(g.last is NullPointerException && g.isObjectCrashing(sf))
        ref.element = w; i(ref, ctx, 7, 17)
        // Once marked crashing, op 17 skips the query even with a wrapper back in ref, so the call
        // count stays 1.
        assertEquals(1, calls.size)
    }

    @Test fun sdkInternalForwards() {
        // dc checks that an op records exactly one call whose arguments are the target and both
        // payloads, in that order.
        fun dc(op: Int, t: Any, a: Any, b: Any) { calls.clear(); d(t, a, b, op); assertEquals(listOf(t, a, b), calls.single().drop(1)) }
        // ic compares as a set, so it checks only that the target, the payload and 4 are present,
        // not their order.
        fun ic(op: Int, t: Any, a: Any) { calls.clear(); i(t, a, 4, op); assertEquals(setOf(t, a, 4), calls.single().drop(1).toSet()) }
        dc(9, AdConfig.WebAssetCacheConfig(), Ac_2(), ctx); dc(10, C9_2(), S5(), JSONObject()); dc(11, w0_2(), Kb_2(), com.inmobi.ads.InMobiAdRequestStatus())
        dc(12, object : com.inmobi.unifiedId.InMobiUnifiedIdInterface {}, JSONObject(), Error()); dc(13, N1_2(), T1_2(), Handler(Looper.getMainLooper()))
        dc(14, "key", mapOf(1 to 2), jb_2()); dc(15, i5(), S9_2(), ctx); dc(16, w0_2(), {}, { _: Any? -> }); dc(17, x7_2(), D7_2(), FrameLayout(ctx))
        ic(2, q1_2(), S9_2()); ic(8, androidx.browser.customtabs.v_2(), Bundle()); ic(15, b0_2(), Pair(1, 2))
        ic(9, com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer(), listOf(1)); ic(10, com.ss.ttvideoengine.TTVideoEngineImpl(), View(ctx))
        ic(11, com.ss.ttvideoengine.preRender.PreRenderController(), com.ss.ttvideoengine.utils.Error())
        ic(12, com.ss.ttvideoengine.strategy.preload.PreloadSync(), "k"); ic(16, DrmSessionEventListener.EventDispatcher(), object : DrmSessionEventListener {})
        // Op 13 passes the Int before the value to the holder's lambda, as the recorded
        // onResult(4, "v") shows.
        i(callbacks.CallbackHolder { c, v -> record.CallRecorder.record("onResult", c, v) }, "v", 4, 13)
        assertEquals(listOf("onResult", 4, "v"), calls.last())
    }
}
