/*
 * Lists the statuses of one category read from a bundled SQLite database and, on a tap, opens
 * EnglishStatusPage at that item, sometimes after an interstitial ad. onCreate calls init, process
 * and listener in that order: init reads the category and creates the ad objects, process fills
 * the list, and listener attaches the interstitial callbacks and starts the first load. A tap
 * stores its position in shared preferences before the ad may show. statusItemClicked later reads
 * it back, whether it runs at once or from the ad's dismissal callback. Both ads are destroyed in
 * onDestroy.
 */
package com.cynorio.englishstatus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorio.englishstatus.adapter.StatusAdapter;
import com.cynorio.englishstatus.dbhelper.SqlLiteDbHelper;
import com.cynorio.englishstatus.utils.StatusClickListener;
import com.cynorio.englishstatus.utils.Utility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.ArrayList;

public class StatusListActivity extends AppCompatActivity implements StatusClickListener {

    /**
     * One-based category number taken from the intent; it picks the title and is the key passed to
     * the database query.
     */
    private int category;
    private RecyclerView recyclerView;
    private String title;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Replaced by the query result in process and sent whole to EnglishStatusPage as the
     * "messagelist" extra.
     */
    private ArrayList<String> statusList = new ArrayList<String>();
    private Utility utility;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.statuslistpage);
        init();
        process();
        listener();
    }

    public void init() {
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        utility = Utility.getInstance();
        recyclerView = findViewById(R.id.recyclerView);
        // Falls back to category 1 when no extra is given.
        category = getIntent().getIntExtra("category", 1);
        // The one-based category maps to a zero-based array index, so category 3 gives
        // title_array[2].
        title = getResources().getStringArray(R.array.title_array)[category - 1];
        setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Only created here; its listener and first load are set up in listener, which onCreate
        // calls after process.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interestial_id));
    }

    public void process() {
        SqlLiteDbHelper sqlLiteDbHelper = new SqlLiteDbHelper(this);
        try {
            // A failed copy is logged and the database is not opened, so the list stays blank.
            sqlLiteDbHelper.CopyDataBaseFromAsset();
        } catch (IOException e) {
            Utility.getInstance().logError(e);
            return;
        }
        sqlLiteDbHelper.openDataBase();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.statusList.clear();
        // The int category becomes a string key, so 3 becomes "3". The returned list replaces the
        // field, so the clear above only empties the old object.
        this.statusList = sqlLiteDbHelper.getStatus("" + category);
        // With an empty result no adapter is set, and the list shows nothing.
        if (this.statusList.size() > 0) {
            StatusAdapter statusAdapter = new StatusAdapter(this, this.statusList);
            statusAdapter.setStatusClickListener(this);
            recyclerView.setAdapter(statusAdapter);
        }
    }

    /**
     * Must run after init, which creates mInterstitialAd; until the ad reports loaded, taps skip
     * it and open the status page directly.
     */
    public void listener() {

        // Set the adListener
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                utility.logI("Test", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                utility.logI("Test", "Interstitial ad dismissed.");
                // A new ad is requested for the next tap, then the deferred navigation for the
                // tapped item runs.
                mInterstitialAd.loadAd();
                statusItemClicked();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                utility.logI("Test", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                utility.logI("Test", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                utility.logI("Test", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                utility.logI("Test", "Interstitial ad impression logged!");
            }
        });

        // load the ad
        mInterstitialAd.loadAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            StatusListActivity.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    @Override
    public void statusItemClick(int position) {
        // Saved before the branch because, when the ad shows, navigation waits for
        // onInterstitialDismissed and the position must last until then.
        setPrefData(position);
        // The ad is shown only when it is loaded and not invalidated; otherwise the page opens at
        // once, so a tap that finds no ready ad still navigates.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated()) {
            mInterstitialAd.show();
        } else {
            statusItemClicked();
        }

    }

    public void setPrefData(int position) {
        // The preferences file is named after the app_name string, the same name getPrefData reads
        // from.
        SharedPreferences onScreenPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = onScreenPref.edit();
        edit.putInt("position", position);
        edit.apply();
    }

    /**
     * Returns 0, the first item, when nothing has been saved yet.
     */
    public int getPrefData() {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        return prefs.getInt("position", 0); // 0 is default value
    }

    public void statusItemClicked() {
        // Reads the position from preferences rather than taking a parameter, so it can be called
        // both directly and from the ad callback.
        Intent intent = new Intent(StatusListActivity.this, EnglishStatusPage.class);
        intent.putExtra("position", getPrefData());
        intent.putExtra("title", title);
        // The whole list goes along, and EnglishStatusPage opens its pager at the saved position
        // within it.
        intent.putExtra("messagelist", statusList);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Each ad is null-checked before being released.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        super.onDestroy();
    }
}
