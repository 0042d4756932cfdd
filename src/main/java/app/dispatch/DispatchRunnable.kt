/*
 * Packs a deferred call into a Runnable: the constructor captures a target, two arguments and an
 * opcode, and run() later casts those untyped values to the types that opcode expects and makes
 * one call. Instances share no state and nothing is checked before casting. The creator must
 * therefore pair each opcode with values of exactly the expected types, or run() throws
 * ClassCastException or NullPointerException. Opcodes cover media-period queue updates, playback
 * and DRM listener notices, Firebase results delivered through a TaskCompletionSource,
 * work-execution bookkeeping, ad event forwarding and view-transition cleanup.
 */
package app.dispatch

import android.content.Context
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import analytics.PeriodQueueTracker
import analytics.PlaybackCallback
import analytics.PlaybackController
import androidx.work.t_2
import appcore.CoreApp
import authplugin.AccountCallback
import authplugin.AccountStore
import authsupport.GamifySdk
import com.facebook.appevents.p_2
import com.dorrezo.space.Dorrezo
import com.dorrezo.space.DorrezoError
import com.dorrezo.space.MediationCallback
import com.dorrezo.space.code.AdEventDispatcher
import com.dorrezo.space.code.AdServiceRequests
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.internal.zzad
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Ac_2
import com.inmobi.media.C9_2
import com.inmobi.media.D7_2
import com.inmobi.media.Kb_2
import com.inmobi.media.N1_2
import com.inmobi.media.Nb_2
import com.inmobi.media.S5
import com.inmobi.media.S9_2
import com.inmobi.media.T1_2
import com.inmobi.media.eb_2
import com.inmobi.media.i5
import com.inmobi.media.jb_2
import com.inmobi.media.w0_2
import com.inmobi.media.x7_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import common.GamifySdkError
import converters.AuthConverters
import coreplugin.InitializeAppResult
import coreplugin.Store
import crashlyticsplugin.CrashlyticsPlugin
import decoder.DecoderReuseResult
import drm.SessionCallback
import drm.SessionTracker
import holders.AudioEventDispatcher
import holders.EventForwarder
import mediaanalytics.AudioBridge
import mediaanalytics.DrmClient
import mediaaudio.StartupHelper
import mediadrm.DrmDispatchEntry
import mediadrm.DrmSessionListener
import mediaperiod.PeriodId
import mediaplayer.DecoderEvaluation
import mediaplayer.PlayerBridge
import mediasource.MediaInfo
import mediasource.MediaPeriodKey
import pluginresult.ResultMap
import remoteconfig.RemoteConfigComponent
import remoteconfigplugin.RemoteConfigPlugin
import token.AuthResult
import workexec.ExecutionListener
import workexec.Processor
import workexec.WorkerWrapper

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import org.json.JSONObject

/** Runs one of several deferred calls, selected by [opcode], on up to three captured values. */
public class DispatchRunnable(
    val target: Any?,
    val arg0: Any?,
    val arg1: Any?,
    val opcode: Int
) : Runnable {
    /**
     * Each branch returns right after its work. Any opcode with no matching branch, including
     * negative values and values above 28, runs the else branch, which expects fragment transition
     * values.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val periodQueue = target as MediaPeriodQueue
                // build() runs only when run() executes, so entries added to the builder after
                // this Runnable was created but before it ran are included.
                val playlist = (arg0 as ImmutableList.Builder<*>).build()
                val collector = periodQueue.collector
                val player = collector.player
                val tracker = collector.queueTracker
                // The queue is replaced even when the playlist is empty. In that case the playing
                // and reading periods keep their old values.
                tracker.queue = ImmutableList.copyOf(playlist)
                if (!playlist.isEmpty()) {
                    // The first entry becomes the playing period and arg1 the reading period. arg1
                    // is cast only when the playlist is non-empty, so with an empty list its value
                    // is never checked.
                    tracker.playingPeriod = playlist.get(0) as MediaPeriodKey?
                    tracker.readingPeriod = arg1 as MediaPeriodKey
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue, the playing period and the tracker's stored period. An existing
                // current period is kept as is.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue,
                        tracker.playingPeriod as MediaPeriodKey?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Timelines are refreshed last so they see the queue and periods set above. The
                // player must be a PlayerImpl.
                tracker.updateTimelines((player as PlayerImpl).currentTimeline())
                return
            }
            1 -> {
                // The forwarder's entry must be a MediaSourceListenerHolder whose listener is a
                // PlaybackController. arg0 packs the window index and period key as a Pair, and
                // arg1 is the media info.
                val controller = ((target as EventForwarder).entry as MediaSourceListenerHolder).listener as PlaybackController
                val entry = arg0 as Pair<*, *>
                controller.pubTaskNotify(entry.first as Int, entry.second as MediaPeriodKey, arg1 as MediaInfo)
                return
            }
            2 -> {
                val controller = ((target as EventForwarder).entry as MediaSourceListenerHolder).listener as PlaybackController
                val entry = arg0 as Pair<*, *>
                // Same unwrapping as opcode 1, but it reports a load failure with arg1 as the
                // exception.
                controller.onItemLoadFailed(entry.first as Int, entry.second as MediaPeriodKey, arg1 as Exception)
                return
            }
            3 -> {
                val dispatcher = target as AudioEventDispatcher
                val listener = dispatcher.componentListener as PlayerComponentListener
                val player = listener.player
                val collector = player.analyticsCollector
                // The event time is read from the collector before sending. It is then used both
                // as the event's time and inside the callback, together with the format from arg0
                // and the reuse result from arg1, under event id 1009.
                val eventTime = collector.readingEventTime()
                collector.sendEvent(
                    eventTime,
                    1009,
                    PlaybackCallback(eventTime, arg0 as MediaFormat, arg1 as DecoderReuseResult)
                )
                return
            }
            4 -> {
                val idTokenRequested = arg1 as Boolean?
                val user: FirebaseUser? = GamifySdk.currentUser(target as AccountStore)
                val callback = arg0 as AccountCallback
                // With no current user, the callback receives the no-current-user error and no
                // token request is made.
                if (user == null) {
                    callback.onError(GamifySdkError.noCurrentUser())
                    return
                }
                try {
                    // The force-refresh flag from arg1 is unwrapped inside the try, so a null flag
                    // is reported through callback.onError rather than escaping run().
                    val forceRefresh: Boolean = idTokenRequested!!
                    // FirebaseAuth is looked up through the app recorded on the user. Tasks.await
                    // blocks this thread until the token task ends and throws if called on the
                    // main thread. That failure also goes to the callback.
                    val tokenTask = FirebaseAuth.getInstance(
                        CoreApp.getInstance((user as zzad).v)
                    ).h(user, forceRefresh)
                    callback.onSuccess(AuthConverters.tokenResultToMap(Tasks.await(tokenTask) as AuthResult?))
                } catch (error: Exception) {
                    callback.onError(GamifySdkError.fromException(error))
                }
                return
            }
            5 -> {
                val store = target as Processor
                val task: Future<*> = arg0 as SettableFuture<*>
                val observer = arg1 as WorkerWrapper
                // If the future was interrupted or failed, the result stays true. Listeners then
                // get true, which the log line labels as reschedule, whenever the outcome is
                // unknown.
                var result = true
                try {
                    result = task.get() as Boolean
                } catch (ie: InterruptedException) {
                    result = true
                } catch (ee: ExecutionException) {
                    result = true
                }
                // The lookup, the removal, the log and the listener calls all happen under the
                // processor's lock. Listeners are therefore called while the lock is held.
                synchronized(store.lock) {
                    val proxy = p_2.n(observer.workSpec)
                    val proxyId = proxy.id
                    val existing = store.getWrapper(proxyId)
                    // The wrapper is removed only if the map still holds this exact instance. A
                    // different wrapper registered later under the same id stays in place.
                    if (existing === observer) {
                        store.removeWrapper(proxyId)
                    }
                    t_2.d().a(
                        Processor.TAG,
                        Processor::class.java.simpleName + " " + proxyId + " executed; reschedule = " + result
                    )
                    val listeners = store.listeners as ArrayList<ExecutionListener>
                    for (listener in listeners) {
                        listener.onExecuted(proxy, result)
                    }
                }
                return
            }
            6 -> {
                val app = arg0 as CoreApp
                val source = arg1 as TaskCompletionSource<Any?>
                val store = Store.appSettings
                try {
                    // checkNotDeleted runs before each read of the app. A deleted app therefore
                    // throws, and the error completes the source with an exception.
                    app.checkNotDeleted()
                    val appName = app.name
                    app.checkNotDeleted()
                    val options = Store.toOptionsMessage(app.options)
                    val dataCollectionEnabled = app.isDataCollectionEnabled()
                    // Tasks.await blocks this thread until the plugin constants task finishes. Its
                    // failure is caught below like any other.
                    val payload = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    val response = InitializeAppResult()
                    // The null checks come after all reads. Every failure in the try completes the
                    // source with an exception, so the source is never left pending.
                    if (appName == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    response.name = appName
                    response.options = options
                    response.dataCollectionEnabled = dataCollectionEnabled
                    if (payload == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    response.pluginConstants = payload
                    source.setResult(response)
                } catch (error: java.lang.Exception) {
                    source.setException(error)
                }
                return
            }
            7 -> {
                val source = arg0 as TaskCompletionSource<Any?>
                val app = arg1 as CoreApp
                val holder = target as CrashlyticsPlugin
                try {
                    val result = ResultMap()
                    app.checkNotDeleted()
                    // Collection status is added only for the app named "[DEFAULT]", and it is
                    // read from the default app. For any other app an empty result map is still
                    // delivered.
                    if (app.name!! == "[DEFAULT]") {
                        result.put(
                            "isCrashlyticsCollectionEnabled",
                            CrashlyticsPlugin.isCollectionEnabled(holder, CoreApp.getDefault())
                        )
                    }
                    source.setResult(result)
                } catch (error: java.lang.Exception) {
                    source.setException(error)
                }
                return
            }
            8 -> {
                // arg0 is the session callback and arg1 the error. The window index and period id
                // come from the tracker.
                val tracker = target as SessionTracker
                val windowIndex = tracker.windowIndex
                val periodId = tracker.periodId
                (arg0 as SessionCallback).onDrmSessionManagerError(windowIndex, periodId, arg1 as Exception)
                return
            }
            9 -> {
                // Opcodes 9 to 17 only cast their values and hand target, arg0 and arg1, in that
                // order, to a static helper. Any cast mismatch throws before the helper runs.
                val snapshot = arg0 as Ac_2
                val context = arg1 as Context
                Ac_2.a(target as AdConfig.WebAssetCacheConfig, snapshot, context)
                return
            }
            10 -> {
                val snapshot = arg0 as S5
                val payload = arg1 as JSONObject
                C9_2.a(target as C9_2, snapshot, payload)
                return
            }
            11 -> {
                val snapshot = arg0 as Kb_2
                val status = arg1 as InMobiAdRequestStatus
                Kb_2.a(target as w0_2, snapshot, status)
                return
            }
            12 -> {
                val snapshot = arg0 as JSONObject
                val error = arg1 as Error
                Nb_2.b(target as InMobiUnifiedIdInterface, snapshot, error)
                return
            }
            13 -> {
                val snapshot = arg0 as T1_2
                val handler = arg1 as Handler
                T1_2.a(target as N1_2, snapshot, handler)
                return
            }
            14 -> {
                val snapshot = arg0 as Map<*, *>
                val listener = arg1 as jb_2
                // Here the target is a String passed first, followed by the map from arg0 and the
                // listener from arg1.
                eb_2.c(target as String, snapshot, listener)
                return
            }
            15 -> {
                val snapshot = arg0 as S9_2
                val context = arg1 as Context
                i5.a(target as i5, snapshot, context)
                return
            }
            16 -> {
                val snapshot = arg0 as Function0<*>
                val resolver = arg1 as Function1<*, *>
                // Both functions are passed through as they are. Whether and when they run is up
                // to the helper.
                w0_2.a(target as w0_2, snapshot, resolver)
                return
            }
            17 -> {
                val snapshot = arg0 as D7_2
                val container = arg1 as ViewGroup
                x7_2.a(target as x7_2, snapshot, container)
                return
            }
            18 -> {
                val app = arg0 as CoreApp
                val source = arg1 as TaskCompletionSource<Any?>
                try {
                    // The default config comes from the given app's RemoteConfigComponent. Its
                    // info map is copied into a new HashMap, so the parameters entry is added
                    // without changing the map that configToMap returned.
                    val config = (app.getComponent(RemoteConfigComponent::class.java) as RemoteConfigComponent).getDefault()
                    val info = RemoteConfigPlugin.configToMap(config)
                    val result = HashMap<Any?, Any?>(info)
                    result["parameters"] = RemoteConfigPlugin.parametersToMap(config.getAll())
                    source.setResult(result)
                } catch (error: java.lang.Exception) {
                    source.setException(error)
                }
                return
            }
            19 -> {
                val arguments = arg0 as Map<*, *>
                val source = arg1 as TaskCompletionSource<Any?>
                try {
                    val messaging = FirebaseMessaging.c()
                    // The enabled argument must be present. A missing or null value makes
                    // requireNonNull throw, which completes the source with an exception before
                    // the setting changes.
                    val value = arguments["enabled"]
                    Objects.requireNonNull(value)
                    messaging.h(value as Boolean)
                    val result = ResultMap()
                    // The reply's isAutoInitEnabled value is read back from the messaging instance
                    // after the set call.
                    result.put("isAutoInitEnabled", messaging.e.b())
                    source.setResult(result)
                } catch (error: java.lang.Exception) {
                    source.setException(error)
                }
                return
            }
            20 -> {
                val player = target as PlayerBridge
                // As in opcode 0, the list is built only when run() executes, then passed with the
                // period id from arg1.
                val queue = (arg0 as ImmutableList.Builder<*>).build()
                (player.analytics as AudioBridge).updateMediaPeriodQueueInfo(queue, arg1 as PeriodId)
                return
            }
            21 -> {
                val forwarder = target as EventForwarder
                // The listener is cast to DrmClient and then to AudioBridge, so it must be both.
                val listener = (forwarder.entry as MediaSourceListenerHolder).listener as DrmClient
                val request = arg0 as Pair<*, *>
                val windowIndex = request.first as Int
                val periodId = request.second as PeriodId
                (listener as AudioBridge).onDrmSessionManagerError(windowIndex, periodId, arg1 as Exception)
                return
            }
            22 -> {
                val placementId = arg0 as String
                val error = arg1 as DorrezoError
                AdEventDispatcher.forwardInterstitialLoadFailed(target as MediationCallback, placementId, error)
                return
            }
            23 -> {
                val taskId = arg0 as String
                val error = arg1 as DorrezoError
                AdEventDispatcher.forwardPubTaskNotifyError(target as Dorrezo.PubTaskNotifyCallback, taskId, error)
                return
            }
            24 -> {
                val params = arg0 as Map<*, *>
                val callback = arg1 as Dorrezo.PubTaskNotifyCallback
                AdServiceRequests.completeTask(target as String, params, callback)
                return
            }
            25 -> {
                val params = arg0 as Map<*, *>
                val callback = arg1 as Dorrezo.GSpaceRewardPayoutCallback
                AdServiceRequests.payoutGSpaceRewards(target as List<*>, params, callback)
                return
            }
            26 -> {
                // arg0 is the input format and arg1 the decoder evaluation. Both go straight to
                // the player's analytics, which must be an AudioBridge.
                val audio = target as StartupHelper
                val player = audio.componentListener.player
                (player.analytics as AudioBridge).onAudioInputFormatChanged(
                    arg0 as androidx.media3.common.b,
                    arg1 as DecoderEvaluation
                )
                return
            }
            27 -> {
                // Mirrors opcode 8, with a DrmDispatchEntry as the source of window index and
                // period id.
                val dispatcher = target as DrmDispatchEntry
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodId
                (arg0 as DrmSessionListener).onDrmSessionManagerError(windowIndex, periodId, arg1 as Exception)
                return
            }
            28 -> {
                val container = target as ViewGroup
                val effect = arg1 as androidx.fragment.app.d_2
                // endViewTransition runs first, with arg0 as the view, which may be null. Only
                // then is the effect from arg1 passed to the call on its nested reference.
                container.endViewTransition(arg0 as View?)
                effect.c.a.c(effect)
                return
            }
            else -> {
                // Both target and arg0 are cast to the same fragment type and their field c is
                // read. The effect's o flag selects the one from arg0 when set, otherwise the one
                // from target, and that fragment's enter transition callback is requested.
                val effect = arg1 as androidx.fragment.app.n_2
                val inFragment = (target as androidx.fragment.app.y0_2).c
                val outFragment = (arg0 as androidx.fragment.app.y0_2).c
                if (effect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
                return
            }
        }
    }
}
