package com.dorrezo.space;

/**
 * Interstitial load results for a mediation request.
 */
public interface MediationCallback {
    void onInterstitialLoaded(String placementId);

    void onInterstitialLoadFailed(String placementId, DorrezoError error);
}
