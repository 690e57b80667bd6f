// Stand-in for the ad SDK, which is not served here: initialising it does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        // Returns false here whatever the process.
        return false;
    }
}
