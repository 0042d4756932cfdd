/*
 * Routes SDK init, placement, payout, reward-query and task events to the app. Each public report
 * method logs the event and then checks its target, which is either the static listener or the
 * callback passed in. If that target is non-null, the method may record the event through
 * AdReporter and then posts a forward method to the UI thread through ThreadManager; if it is
 * null, it logs a warning instead. The forward methods are the UI-thread half and call their
 * target with no null check of their own. The callback-based methods never read listener.
 */
package com.dorrezo.space.code;

import com.dorrezo.space.GSpaceReward;
import com.dorrezo.space.Dorrezo;
import com.dorrezo.space.DorrezoError;
import com.dorrezo.space.DorrezoReward;
import com.dorrezo.space.MediationCallback;
import com.dorrezo.space.common.util.ThreadManager;
import com.dorrezo.space.common.util.http.HttpResponse;
import com.dorrezo.space.common.util.log.SLog;

import org.json.JSONObject;

/**
 * Static relay from SDK events to the app's DorrezoListener and to per-request callbacks. Every
 * callback is posted to the UI thread. Listener-based events are dropped with a warning while
 * listener is null. In that case their AdReporter record is skipped too, except for interstitial
 * events.
 */
public class AdEventDispatcher {

    /**
     * Read twice: once by the listener-based report methods on the calling thread, and again by
     * the posted forward methods when they run on the UI thread. It must therefore still be
     * non-null when the posted task runs, not just when the event was reported.
     */
    public static Dorrezo.DorrezoListener listener;

    /**
     * Report user interaction event.
     */
    public static void reportUserInteraction(String placementId, String message) {
        SLog.logD("onUserInteraction type: " + message + ", pid = " + placementId);
        if (listener != null) {
            // User interactions get no AdReporter record; only the listener call is posted.
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardUserInteraction(placementId, message));
        } else {
            SLog.logW("UserInteraction return: AdListener is null.");
        }
    }

    /**
     * Report GSpace opened event.
     */
    public static void reportGSpaceOpen(String placementId) {
        SLog.logD("onGSpaceOpen, pid: " + placementId);
        if (listener != null) {
            // The record is made at once on the caller's thread; only the listener call is
            // deferred to the UI thread.
            AdReporter.report(placementId, "onGSpaceOpen");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardGSpaceOpen(placementId));
        } else {
            SLog.logW("onGSpaceOpen AdListener is null.");
        }
    }

    /**
     * Report open failure event.
     */
    public static void dispatchOpenFailed(String pid, int type, DorrezoError error) {
        // Type 0 maps to interactive, 1 to offer wall and 2 to GSpace, and any other value is
        // ignored without a log line. For example, type 1 with pid "p" ends in
        // reportOfferWallOpenFailed("p", error), which still needs listener to be non-null before
        // anything is recorded or posted.
        if (type == 0) {
            reportInteractiveOpenFailed(pid, error);
        } else if (type == 1) {
            reportOfferWallOpenFailed(pid, error);
        } else if (type == 2) {
            reportGSpaceOpenFailed(pid, error);
        }
    }

    /**
     * Report GSpace close event.
     */
    public static void reportGSpaceClose(String placementId) {
        SLog.logD("onGSpaceClose, pid: " + placementId);
        // The registry reset runs before the listener check, so a GSpace close resets it even when
        // no listener is set.
        SdkHolder.Registry.instance.reset();
        if (listener != null) {
            AdReporter.report(placementId, "onGSpaceClose");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardGSpaceClose(placementId));
        } else {
            SLog.logW("onGSpaceClose AdListener is null.");
        }
    }

    /**
     * Report GSpace open failure event.
     */
    public static void reportGSpaceOpenFailed(String placementId, DorrezoError error) {
        SLog.logW("onGSpaceOpenFailed error: " + error + ", pid: " + placementId);
        if (listener != null) {
            // Recorded under the event name onGSpaceFailed, which differs from the
            // onGSpaceOpenFailed text in the log line above.
            AdReporter.reportError(placementId, "onGSpaceFailed", error);
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardGSpaceOpenFailed(placementId, error));
        } else {
            SLog.logW("onGSpaceOpenFailed AdListener is null.");
        }
    }

    /**
     * Report payout success event.
     */
    public static void reportPayoutSuccess(Dorrezo.PayoutCallback callback, int rewards) {
        SLog.logD("onPayoutSuccess rewards: " + rewards);
        // Payout results go only to the per-request callback, never to listener, and have no
        // AdReporter record. A null callback means the result is dropped with a warning.
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardPayout(callback, rewards));
        } else {
            SLog.logW("Payout PayoutCallback is null.");
        }
    }

    /**
     * Report payout success event.
     */
    public static void reportGSpacePayoutSuccess(Dorrezo.GSpaceRewardPayoutCallback callback) {
        SLog.logD("onGSpacePayoutSuccess");
        if (callback != null) {
            // This path calls the callback inside the lambda rather than through a forward method.
            ThreadManager.getInstance().runOnUiThread(() -> callback.onGSpaceRewardPayoutSuccess());
        } else {
            SLog.logW("onGSpacePayoutSuccess GSpaceRewardPayoutCallback is null.");
        }
    }

    /**
     * Report payout error event.
     */
    public static void reportPayoutError(Dorrezo.PayoutCallback callback, DorrezoError error) {
        SLog.logW("Payout error: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(() -> forwardPayoutError(callback, error));
        } else {
            SLog.logW("Payout PayoutCallback is null.");
        }
    }

    /**
     * Report payout error event with GSpace callback.
     */
    public static void reportGSpacePayoutError(Dorrezo.GSpaceRewardPayoutCallback callback, DorrezoError error) {
        SLog.logW("onGSpacePayoutError: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(() -> forwardGSpacePayoutError(callback, error));
        } else {
            SLog.logW("onGSpacePayoutError GSpaceRewardPayoutCallback is null.");
        }
    }

    /**
     * Report SDK init success event.
     */
    public static void notifyInitSuccess() {
        SLog.logD("onInitSuccess");
        if (listener != null) {
            // Init events have no placement, so an empty placement id is recorded.
            AdReporter.report("", "onInitSuccess");
            // The lambda reads listener when it runs on the UI thread, not when it is posted.
            ThreadManager.getInstance().runOnUiThread(() -> listener.onInitSuccess());
        } else {
            SLog.logW("onInitSuccess AdListener is null.");
        }
    }

    /**
     * Report SDK init failure event.
     */
    public static void reportInitFailed(DorrezoError error, HttpResponse... responses) {
        SLog.logW("onInitFailed error: " + error);
        if (listener != null) {
            // Only the first response is examined, and only if the varargs array is non-empty and
            // that element is non-null.
            if (responses.length > 0 && responses[0] != null) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("hcode", responses[0].getCode());
                    obj.put("hmsg", responses[0].getMsg());
                } catch (Exception e) {
                    // Do nothing.
                }
            }
            // Recorded with an empty placement id, like init success.
            AdReporter.reportError("", "onInitFailed", error);
            ThreadManager.getInstance().runOnUiThread(() -> listener.onInitFailed(error));
        } else {
            SLog.logW("onInitFailed AdListener is null.");
        }
    }

    /**
     * Report interstitial ready event.
     */
    public static void reportInterstitialLoaded(String placementId, MediationCallback cb) {
        SLog.logD("onInterstitialLoaded, pid: " + placementId);
        // Interstitial results go to the MediationCallback passed in, never to listener, although
        // the null-callback warning text names AdListener.
        AdReporter.report(placementId, "onInterstitialReady");
        if (cb != null) {
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardInterstitialLoaded(cb, placementId));
        } else {
            SLog.logW("onInterstitialLoaded AdListener is null.");
        }
    }

    /**
     * Report interstitial load failure event.
     */
    public static void reportInterstitialLoadFailed(String placementId,
                                                    DorrezoError error, MediationCallback cb) {
        // Logged at error level, while the open failures log as warnings.
        SLog.logE("onInterstitialLoadFailed error: " + error + ", pid: " + placementId);
        AdReporter.reportError(placementId, "onInterstitialFailed", error);
        if (cb != null) {
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardInterstitialLoadFailed(cb, placementId, error));
        } else {
            SLog.logW("onInterstitialLoadFailed AdListener is null.");
        }
    }

    /**
     * Report interactive opened event.
     */
    public static void reportInteractiveOpen(String placementId) {
        SLog.logD("onInteractiveOpen, pid: " + placementId);
        if (listener != null) {
            AdReporter.report(placementId, "onInteractiveOpen");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardInteractiveOpen(placementId));
        } else {
            SLog.logW("onInteractiveOpen AdListener is null.");
        }
    }

    /**
     * Report interactive open failure event.
     */
    public static void reportInteractiveOpenFailed(String placementId, DorrezoError error) {
        SLog.logW("onInteractiveOpenFailed error: " + error + ", pid: " + placementId);
        if (listener != null) {
            // For interactive and offer wall failures, the recorded event name matches the logged
            // one.
            AdReporter.reportError(placementId, "onInteractiveOpenFailed", error);
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardInteractiveOpenFailed(placementId, error));
        } else {
            SLog.logW("onInteractiveOpenFailed AdListener is null.");
        }
    }

    /**
     * Report interactive closed event.
     */
    public static void reportInteractiveClose(String placementId) {
        SLog.logD("onInteractiveClose, pid: " + placementId);
        if (listener != null) {
            AdReporter.report(placementId, "onInteractiveClose");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardInteractiveClose(placementId));
        } else {
            SLog.logW("onInteractiveClose AdListener is null.");
        }
    }

    /**
     * Report OfferWall opened event.
     */
    public static void reportOfferWallOpen(String placementId) {
        SLog.logD("onOfferWallOpen, pid: " + placementId);
        if (listener != null) {
            AdReporter.report(placementId, "onOfferWallOpen");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardOfferWallOpen(placementId));
        } else {
            SLog.logW("onOfferWallOpen AdListener is null.");
        }
    }

    /**
     * Report OfferWall open failure event.
     */
    public static void reportOfferWallOpenFailed(String placementId, DorrezoError error) {
        SLog.logW("onOfferWallOpenFailed error: " + error + ", pid: " + placementId);
        if (listener != null) {
            AdReporter.reportError(placementId, "onOfferWallOpenFailed", error);
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardOfferWallOpenFailed(placementId, error));
        } else {
            SLog.logW("onOfferWallOpenFailed AdListener is null.");
        }
    }

    /**
     * Report OfferWall closed event.
     */
    public static void reportOfferWallClose(String placementId) {
        SLog.logD("onOfferWallClose, pid: " + placementId);
        if (listener != null) {
            AdReporter.report(placementId, "onOfferWallClose");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardOfferWallClose(placementId));
        } else {
            SLog.logW("onOfferWallClose AdListener is null.");
        }
    }

    /**
     * Report query rewards success event.
     */
    public static void reportRewardsSuccess(Dorrezo.QueryRewardsCallback callback, DorrezoReward reward) {
        SLog.logD("QueryRewardsSuccess");
        if (callback != null) {
            // The reward object is forwarded as received, with no check of its own.
            ThreadManager.getInstance().runOnUiThread(() -> forwardRewards(callback, reward));
        } else {
            SLog.logW("GetRewards QueryRewardsCallback is null.");
        }
    }

    /**
     * Report query rewards error event.
     */
    public static void reportRewardsError(Dorrezo.QueryRewardsCallback callback, DorrezoError error) {
        SLog.logW("QueryRewards error: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(() -> forwardRewardsError(callback, error));
        } else {
            SLog.logW("GetRewardsError QueryRewardsCallback is null.");
        }
    }

    /**
     * Report query GSpace rewards success event.
     */
    public static void reportGSpaceRewards(Dorrezo.QueryGSpaceRewardsCallback callback, GSpaceReward reward) {
        SLog.logD("onQueryGSpaceRewards reward: " + reward);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(() -> forwardGSpaceRewards(callback, reward));
        } else {
            SLog.logW("onQueryGSpaceRewards QueryGSpaceRewardsCallback is null.");
        }
    }

    /**
     * Report query GSpace rewards error event.
     */
    public static void reportGSpaceRewardsError(Dorrezo.QueryGSpaceRewardsCallback callback, DorrezoError error) {
        SLog.logW("QueryGSpaceRewards error: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(() -> forwardGSpaceRewardsError(callback, error));
        } else {
            SLog.logW("onQueryGSpaceRewardsError QueryGSpaceRewardsCallback is null.");
        }
    }

    /**
     * Report task complete success.
     */
    public static void reportCompleteTasksSuccess(String requestId, Dorrezo.PubTaskNotifyCallback cb) {
        // Logged at warning level even on success. The request id reaches the callback as its task
        // id argument.
        SLog.logW("onCompleteTasksSuccess, taskId: " + requestId);
        if (cb != null) {
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardPubTaskNotifySuccess(cb, requestId));
        } else {
            SLog.logW("CompleteTasks PubTaskNotifyCallback is null.");
        }
    }

    /**
     * Report task complete error.
     */
    public static void reportCompleteTasksError(String requestId, Dorrezo.PubTaskNotifyCallback cb, DorrezoError error) {
        SLog.logW("CompleteTasks error: " + error + ", taskId: " + requestId);
        if (cb != null) {
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardPubTaskNotifyError(cb, requestId, error));
        } else {
            SLog.logW("CompleteTasks PubTaskNotifyCallback is null.");
        }
    }

    /**
     * Runs on the UI thread after reportUserInteraction saw a non-null listener. It dereferences
     * listener directly, so calling it while listener is null throws NullPointerException.
     */
    public static void forwardUserInteraction(String pid, String message) {
        listener.onUserInteraction(pid, message);
    }

    public static void forwardOfferWallClose(String placementId) {
        listener.onOfferWallClose(placementId);
    }

    public static void forwardOfferWallOpen(String placementId) {
        listener.onOfferWallOpen(placementId);
    }

    public static void forwardOfferWallOpenFailed(String placementId, DorrezoError error) {
        listener.onOfferWallOpenFailed(placementId, error);
    }

    public static void forwardInteractiveClose(String placementId) {
        listener.onInteractiveClose(placementId);
    }

    public static void forwardInteractiveOpen(String placementId) {
        listener.onInteractiveOpen(placementId);
    }

    public static void forwardInteractiveOpenFailed(String placementId, DorrezoError error) {
        listener.onInteractiveOpenFailed(placementId, error);
    }

    /**
     * Callback forwards receive the callback as a parameter, so the null check made in the report
     * method still holds when they run.
     */
    public static void forwardPayout(Dorrezo.PayoutCallback cb, int rewards) {
        cb.onPayout(rewards);
    }

    public static void forwardPayoutError(Dorrezo.PayoutCallback cb, DorrezoError error) {
        cb.onPayoutError(error);
    }

    public static void forwardGSpacePayoutError(Dorrezo.GSpaceRewardPayoutCallback cb, DorrezoError error) {
        cb.onGSpaceRewardPayoutError(error);
    }

    public static void forwardGSpaceClose(String placementId) {
        listener.onGSpaceClose(placementId);
    }

    public static void forwardGSpaceOpenFailed(String placementId, DorrezoError error) {
        listener.onGSpaceOpenFailed(placementId, error);
    }

    public static void forwardGSpaceOpen(String placementId) {
        listener.onGSpaceOpen(placementId);
    }

    /**
     * Like the other listener forwards, this requires listener to be non-null at the moment it
     * runs.
     */
    public static void forwardIconShowFailed(String placementId, DorrezoError error) {
        listener.onIconShowFailed(placementId, error);
    }

    public static void forwardIconClick(String placementId) {
        listener.onIconClick(placementId);
    }

    public static void forwardIconLoadFailed(String placementId, DorrezoError error) {
        listener.onIconLoadFailed(placementId, error);
    }

    public static void forwardInitSuccess() {
        listener.onInitSuccess();
    }

    public static void forwardIconReady(String placementId) {
        listener.onIconReady(placementId);
    }

    public static void forwardGSpaceRewards(Dorrezo.QueryGSpaceRewardsCallback cb, GSpaceReward reward) {
        cb.onGetGSpaceRewards(reward);
    }

    public static void forwardPubTaskNotifySuccess(Dorrezo.PubTaskNotifyCallback cb, String taskId) {
        cb.onPubTaskNotifySuccess(taskId);
    }

    public static void forwardPubTaskNotifyError(Dorrezo.PubTaskNotifyCallback cb, String taskId, DorrezoError error) {
        cb.onPubTaskNotifyError(taskId, error);
    }

    public static void forwardRewards(Dorrezo.QueryRewardsCallback cb, DorrezoReward reward) {
        cb.onGetRewards(reward);
    }

    public static void forwardGSpaceRewardsError(Dorrezo.QueryGSpaceRewardsCallback cb, DorrezoError error) {
        cb.onGetGSpaceRewardsError(error);
    }

    public static void forwardRewardsError(Dorrezo.QueryRewardsCallback cb, DorrezoError error) {
        cb.onGetRewardsError(error);
    }

    public static void forwardInitFailed(DorrezoError error) {
        listener.onInitFailed(error);
    }

    public static void forwardInterstitialLoaded(MediationCallback cb, String placementId) {
        cb.onInterstitialLoaded(placementId);
    }

    public static void forwardInterstitialLoadFailed(MediationCallback cb, String placementId, DorrezoError error) {
        cb.onInterstitialLoadFailed(placementId, error);
    }

    /**
     * Banner events still need a non-null listener before they are recorded or posted, even though
     * the posted forward methods below have empty bodies.
     */
    public static void reportBannerLoadFailed(String placementId, DorrezoError error) {
        SLog.logE("onBannerLoadFailed error: " + error + ", pid: " + placementId);
        if (listener != null) {
            AdReporter.reportError(placementId, "onBannerLoadFailed", error);
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardBannerLoadFailed(placementId, error));
        } else {
            SLog.logW("onBannerLoadFailed AdListener is null.");
        }
    }

    public static void reportBannerReady(String placementId) {
        SLog.logD("onBannerReady, pid: " + placementId);
        if (listener != null) {
            AdReporter.report(placementId, "onBannerReady");
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardBannerReady(placementId));
        } else {
            SLog.logW("onBannerReady AdListener is null.");
        }
    }


    public static void reportBannerShowFailed(String placementId, DorrezoError error) {
        SLog.logW("onBannerShowFailed error: " + error + ", pid: " + placementId);
        if (listener != null) {
            AdReporter.reportError(placementId, "onBannerShowFailed", error);
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardBannerShowFailed(placementId, error));
        } else {
            SLog.logW("onBannerShowFailed AdListener is null.");
        }
    }

    public static void reportBannerClick(String placementId) {
        SLog.logD("onBannerClick, pid: " + placementId);
        if (listener != null) {
            // Clicks are the only banner event with no AdReporter record.
            ThreadManager.getInstance().runOnUiThread(() ->
                forwardBannerClick(placementId));
        } else {
            SLog.logW("onBannerClick AdListener is null.");
        }
    }

    private static void forwardBannerLoadFailed(String placementId, DorrezoError error) {
        // Banner events are not forwarded to the listener.
    }

    private static void forwardBannerReady(String placementId) {
        // Banner events are not forwarded to the listener.
    }

    private static void forwardBannerShowFailed(String placementId, DorrezoError error) {
        // Banner events are not forwarded to the listener.
    }

    private static void forwardBannerClick(String placementId) {
        // Banner events are not forwarded to the listener.
    }

}
