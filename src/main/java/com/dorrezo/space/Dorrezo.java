/*
 * Gathers the callback interfaces the app implements to hear from the SDK, while Dorrezo itself
 * keeps no state and has no methods. Each of the five result callbacks pairs a success call with
 * an error call that carries a DorrezoError. DorrezoListener instead spreads open, close and
 * failure calls over the offer wall, interactive, GSpace and icon placements.
 */
package com.dorrezo.space;

/**
 * SDK entry. Holds the callback interfaces that the app hands to the SDK.
 */
public class Dorrezo {

    /**
     * Every call except onInitSuccess and onInitFailed carries the placement id it concerns.
     */
    public interface DorrezoListener {
        void onUserInteraction(String placementId, String message);

        void onOfferWallClose(String placementId);

        void onOfferWallOpen(String placementId);

        void onOfferWallOpenFailed(String placementId, DorrezoError error);

        void onInteractiveClose(String placementId);

        void onInteractiveOpen(String placementId);

        void onInteractiveOpenFailed(String placementId, DorrezoError error);

        void onGSpaceClose(String placementId);

        void onGSpaceOpenFailed(String placementId, DorrezoError error);

        void onGSpaceOpen(String placementId);

        void onIconShowFailed(String placementId, DorrezoError error);

        void onIconClick(String placementId);

        void onIconLoadFailed(String placementId, DorrezoError error);

        void onInitSuccess();

        void onIconReady(String placementId);

        void onInitFailed(DorrezoError error);
    }

    public interface PayoutCallback {
        void onPayout(int rewards);

        void onPayoutError(DorrezoError error);
    }

    /**
     * AdServiceRequests.payoutGSpaceRewards answers here: success only for status 200, and
     * otherwise an error whose code is the HTTP status, such as 400.
     */
    public interface GSpaceRewardPayoutCallback {
        void onGSpaceRewardPayoutSuccess();

        void onGSpaceRewardPayoutError(DorrezoError error);
    }

    public interface QueryRewardsCallback {
        void onGetRewards(DorrezoReward reward);

        void onGetRewardsError(DorrezoError error);
    }

    public interface QueryGSpaceRewardsCallback {
        void onGetGSpaceRewards(GSpaceReward reward);

        void onGetGSpaceRewardsError(DorrezoError error);
    }

    /**
     * Both calls carry the task id. AdServiceRequests.completeTask answers here with success on
     * status 200, or with an error built from the response.
     */
    public interface PubTaskNotifyCallback {
        void onPubTaskNotifySuccess(String taskId);

        void onPubTaskNotifyError(String taskId, DorrezoError error);
    }
}
