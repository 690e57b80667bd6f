// Stand-in for the ad SDK, which is not served here: an interstitial that never loads. loadAd
// reports onError and isAdLoaded stays false, so callers go on without an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad is served: this is the ad SDK's stand-in."));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Shows nothing here; the SDK's show opens a loaded interstitial.
     */
    public void show() {
    }

    public void destroy() {
    }
}
