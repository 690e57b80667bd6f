/*
 * Process-wide Application that, at start, stores itself for static access, initialises the
 * Utility singleton with the app context so the shared font is loaded, and initialises the
 * Audience Network ads SDK. It also holds one Activity reference, set by either setter and read
 * back by getCurrentClass.
 */
package com.cynorio.englishstatus.utils;

import android.app.Activity;
import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class ApplicationClass extends Application {

    private static final String TAG = "ApplicationClass";
    private static ApplicationClass sInstance;
    private static Utility utility;
    private Activity currentClass = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Utility init, so getInstance already returns this for the rest of startup.
        sInstance = this;
        utility = Utility.getInstance();
        utility.init(this);
        AudienceNetworkAds.initialize(this);
        if (AudienceNetworkAds.isInAdsProcess(this)) {
        }
    }

    public static synchronized ApplicationClass getInstance() {
        return sInstance;
    }

    /**
     * Same effect as setCurrentClass; both overwrite the single field.
     */
    public void setCurrentActivity(Activity mCurrentClass) {
        this.currentClass = mCurrentClass;

    }
    public void setCurrentClass(Activity c) {
        currentClass = c;

    }

    public Activity getCurrentClass() {
        return currentClass;
    }
}
