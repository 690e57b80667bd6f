/*
 * Lazily created singleton holding the app font and small helpers for connectivity checks, toasts
 * and error logging. init, called from ApplicationClass.onCreate, stores the context and loads the
 * font from assets; getFont returns null until then.
 */
package com.cynorio.englishstatus.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.cynorio.englishstatus.R;

public class Utility {

    private static Utility mSelf = null;
    private Context context = null;

    private Typeface font = null;

    private Utility() {
    }

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static Utility getInstance() {
        if (mSelf == null) {
            mSelf = new Utility();
        }
        return mSelf;
    }

    /**
     * Package-private, so only code in this package, such as ApplicationClass, sets the font;
     * Typeface.createFromAsset throws if english.ttf is not in assets.
     */
    void init(Context context) {
        this.context = context;
        font = Typeface.createFromAsset(context.getAssets(), "english.ttf");
    }


    /**
     * Returns true only when an active network exists and reports both connected and available;
     * with isToast true, a false result also shows the internet_error string as a short toast.
     */
    public boolean isInternetAvailable(Context context, boolean isToast) {
        boolean isInternetAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if ((ni != null) && (ni.isConnected()) && (ni.isAvailable())) {
            isInternetAvailable = true;
        }
        if (!isInternetAvailable && isToast)
            showToast(context, context.getString(R.string.internet_error));
        return isInternetAvailable;
    }

    public void logI(String tag, String message) {

    }

    private void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void logError(Exception e) {
        // Falls back to String.valueOf(e), so a null exception logs "null" and one without a
        // message logs its class name.
        Log.e("All Status", e != null && e.getMessage() != null ? e.getMessage() : String.valueOf(e));
    }

    public Typeface getFont() {
        return font;
    }
}
