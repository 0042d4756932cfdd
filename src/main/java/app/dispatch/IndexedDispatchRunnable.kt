/*
 * Holds a target, one extra value and an int, and on run() makes the single call chosen by the
 * opcode, passing the int along as an index or code argument. The two constructors differ only in
 * whether the int or the extra value comes second, and both set all four fields. No value is
 * checked before casting, so each opcode throws ClassCastException when given values of the wrong
 * type. Opcode 3 and the else branch walk a set of listener records.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View

import analytics.PlaybackController
import callbacks.CallbackHolder
import com.android.installreferrer.api.InstallReferrerClient
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.dorrezo.space.code.InstallReferrerListener
import com.dorrezo.space.code.u2bbu2c8
import com.inmobi.media.S9_2
import com.inmobi.media.q1_2
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.preRender.PreRenderController
import com.ss.ttvideoengine.strategy.preload.PreloadSync
import common.BillingClientWrapper
import common.BillingQueryCallback
import common.ProductType
import common.SubscriptionFetcher
import drm.SessionCallback
import drm.SessionTracker
import guard.CrashGuard
import holders.EventForwarder
import mediaanalytics.AudioBridge
import mediaanalytics.DrmClient
import mediadrm.DrmDispatchEntry
import mediadrm.DrmSessionListener
import mediaperiod.PeriodId
import mediasource.MediaPeriodKey
import mediautil.EventEnvelope
import mediautil.EventInvoker
import util.ListenerEvent
import util.ListenerRecord

import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.jvm.internal.Ref

/** Runs one of several deferred calls, selected by [opcode], that take an int [index]. */
public class IndexedDispatchRunnable : Runnable {
    /**
     * run() is the only reader of these fields. index goes through unchanged, except in opcode 3
     * and the else branch, where -1 means no flag is recorded.
     */
    val target: Any?
    val arg0: Any?
    val index: Int
    val opcode: Int

    /**
     * Takes index before arg0, while the other constructor takes arg0 before index. For the same
     * values, both build equal state.
     */
    constructor(target: Any?, index: Int, arg0: Any?, opcode: Int) {
        this.target = target
        this.index = index
        this.arg0 = arg0
        this.opcode = opcode
    }

    constructor(target: Any?, arg0: Any?, index: Int, opcode: Int) {
        this.target = target
        this.arg0 = arg0
        this.index = index
        this.opcode = opcode
    }

    /**
     * Each branch returns after its call. Any opcode outside 0 to 17 reaches the else branch.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // The forwarder's entry must hold a PlaybackController. The Pair in arg0 gives the
                // window index and period key, and index is passed as the third argument.
                val controller = ((target as EventForwarder).entry as MediaSourceListenerHolder).listener as PlaybackController
                val entry = arg0 as Pair<*, *>
                controller.onDrmSessionAcquired(entry.first as Int, entry.second as MediaPeriodKey, index)
                return
            }
            1 -> {
                val source = target as SessionTracker
                val listener = arg0 as SessionCallback
                // The window index and period id come from the tracker, and index is added as the
                // third argument.
                listener.onDrmSessionAcquired(source.windowIndex, source.periodId, index)
                return
            }
            2 -> {
                val payload = arg0 as S9_2
                q1_2.a(target as q1_2, payload, index)
                return
            }
            3 -> {
                // Each unreleased record gets index added to its flags unless index is -1. It is
                // then marked changed, even when no flag was added, and the invoker runs on its
                // listener. Released records are skipped. Iterating a CopyOnWriteArraySet walks a
                // snapshot, so changes made during the loop do not affect this pass.
                for (envelope in target as CopyOnWriteArraySet<EventEnvelope>) {
                    if (!envelope.released) {
                        if (index != -1) {
                            envelope.flags.add(index)
                        }
                        envelope.flagsChanged = true
                        val provider = envelope.listener
                        (arg0 as EventInvoker).invoke(provider)
                    }
                }
                return
            }
            4 -> {
                // The listener must be both a DrmClient and an AudioBridge.
                val listener = ((target as EventForwarder).entry as MediaSourceListenerHolder).listener as DrmClient
                val entry = arg0 as Pair<*, *>
                val windowIndex = entry.first as Int
                val periodId = entry.second as PeriodId
                (listener as AudioBridge).onDrmSessionAcquired(windowIndex, periodId, index)
                return
            }
            5 -> {
                val context = arg0 as Context
                // The static helper takes index before the context from arg0.
                u2bbu2c8.c(target as u2bbu2c8, index, context)
                return
            }
            6 -> {
                // index is passed as the first argument, followed by the client from arg0.
                val client = arg0 as InstallReferrerClient
                (target as InstallReferrerListener).onInstallReferrerSetupFinished(index, client)
                return
            }
            7 -> {
                val dispatcher = target as DrmDispatchEntry
                val windowIndex = dispatcher.windowIndex
                val listener = arg0 as DrmSessionListener
                val periodId = dispatcher.periodId
                // The listener is called twice in this order: first with only the window index and
                // period id, then again with index added.
                listener.onDrmSessionAcquired(windowIndex, periodId)
                listener.onDrmSessionAcquired(windowIndex, periodId, index)
                return
            }
            // arg0 may be null. index is passed first.
            8 -> {
                (target as androidx.browser.customtabs.v_2).onGreatestScrollPercentageIncreased(index, arg0 as Bundle?)
                return
            }
            9 -> {
                // Opcodes 9 to 16 cast their values and pass them to a static helper with target
                // first. Each helper takes index and arg0 in the order its call lists.
                val collection = arg0 as Collection<*>
                MaxAdPlacer.b(target as MaxAdPlacer, index, collection)
                return
            }
            10 -> {
                val view = arg0 as View
                TTVideoEngineImpl.e(target as TTVideoEngineImpl, view, index)
                return
            }
            11 -> {
                val error = arg0 as com.ss.ttvideoengine.utils.Error
                PreRenderController.a(target as PreRenderController, index, error)
                return
            }
            12 -> {
                val key = arg0 as String
                PreloadSync.a(target as PreloadSync, index, key)
                return
            }
            13 -> {
                // The holder's callback receives index first and then arg0 as a nullable
                // Serializable.
                val callback = (target as CallbackHolder).callback
                val value = arg0 as Serializable?
                callback.onResult(index, value)
                return
            }
            14 -> {
                val event = arg0 as ListenerSet.Event<*>
                ListenerSet.a(target as CopyOnWriteArraySet<*>, index, event)
                return
            }
            15 -> {
                val entry = arg0 as Pair<*, *>
                io.bidmachine.media3.exoplayer.b0_2.g(target as io.bidmachine.media3.exoplayer.b0_2, entry, index)
                return
            }
            16 -> {
                val listener = arg0 as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.f(
                    target as DrmSessionEventListener.EventDispatcher,
                    listener,
                    index
                )
                return
            }
            17 -> {
                val wrapperRef = target as Ref.ObjectRef<*>
                val context = arg0 as Context
                // The query is skipped entirely while CrashGuard reports SubscriptionFetcher as
                // crashing. Otherwise any Throwable from it, errors included, goes to CrashGuard
                // instead of escaping run().
                if (!CrashGuard.isObjectCrashing(SubscriptionFetcher::class.java)) {
                    // The wrapper is read from the Ref only when run() executes, so it must
                    // already be set. index and the context go into the callback along with the
                    // constant 1.
                    try {
                        (wrapperRef.element as BillingClientWrapper).queryPurchaseHistory(
                            ProductType.SUBS,
                            BillingQueryCallback(index, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(SubscriptionFetcher::class.java, e)
                    }
                }
                return
            }
            else -> {
                // Same walk as opcode 3, over ListenerRecord entries with a ListenerEvent. An
                // index of -1 adds no flag but still marks the record changed.
                for (record in target as CopyOnWriteArraySet<ListenerRecord>) {
                    if (!record.released) {
                        if (index != -1) {
                            record.flags.add(index)
                        }
                        record.flagsChanged = true
                        val listener = record.listener
                        (arg0 as ListenerEvent).invoke(listener)
                    }
                }
                return
            }
        }
    }
}
