/*
 * Shows one category's statuses as swipeable pages and lets the user share or copy the page in
 * view. onCreate lays out the screen, then init sets the enter animation, finds the pager and
 * loads a banner ad. process then reads the intent extras "messagelist", "title" and "position" to
 * build the adapter and open the chosen page. The share and copy menu actions both read the
 * adapter's content for the pager's current item, so they depend on process having run.
 */
package com.cynorio.englishstatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cynorio.englishstatus.adapter.ViewPagerAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class EnglishStatusPage extends AppCompatActivity {
    private ViewPagerAdapter adapter;
    private ViewPager viewpager;
    private AdView adView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mainpage);
        // init must run first because process sets the adapter on the pager that init looks up.
        init();
        process();
    }

    public void init() {
        // Entering slides in from the right, and onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        viewpager = findViewById(R.id.viewpager);
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }

    public void process() {
        Intent intent = getIntent();
        ArrayList<String> messagelist = intent.getStringArrayListExtra("messagelist");
        String title = intent.getStringExtra("title");
        // Defaults to 0, the first page, when the sender put no position.
        int position = intent.getIntExtra("position", 0);
        setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new ViewPagerAdapter(EnglishStatusPage.this, messagelist.size(), messagelist);
        viewpager.setAdapter(adapter);
        // Selecting comes after setAdapter because the pager has no pages until the adapter is
        // attached; position 4, for example, opens the fifth status.
        viewpager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shayari_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Share and copy are handled and consumed here, and any other item falls through to the
        // home check below.
        switch (menuItem.getItemId()) {
            case R.id.action_share:
                shareMessage();
                return true;
            case R.id.action_copy:
                copyStatus();
                return true;
        }
        // The up arrow enabled in process acts like the back key, so the exit animation plays here
        // too.
        if (menuItem.getItemId() == android.R.id.home) {
            EnglishStatusPage.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void shareMessage() {
        // getCurrentItem gives the index of the page in view, so the shared text follows whatever
        // page the user has swiped to.
        String selectedContent = adapter.getSelectedContent(viewpager.getCurrentItem());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.header));
        intent.putExtra(Intent.EXTRA_TEXT, selectedContent);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
    }

    private void copyStatus() {
        // If setting a ClipData throws, the older setText call on the same service is tried
        // instead; the toast is shown once either path completes.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Latest Status", adapter.getSelectedContent(viewpager.getCurrentItem())));
        } catch (Exception exception) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(adapter.getSelectedContent(viewpager.getCurrentItem()));
        }
        Toast.makeText(EnglishStatusPage.this, "Status Copied.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing screen slides out to the right, mirroring the opening
        // animation.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    @Override
    protected void onDestroy() {
        // The banner created in init is released before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
