/*
 * Tests each user job by launching real activities under Robolectric and chaining them through
 * recorded intents. Helpers build an activity, drain the main looper, find a bound RecyclerView
 * holder, tap a view in it, and take the intent the activity recorded. start then checks that
 * intent's target class before launching it. For example, openStatus(openList(2), 1) opens
 * category 3, "Love", and then its second status. The assertions rest on the bundled data: 62
 * categories, and the three LOVE lines for category 3.
 */
package com.cynorio.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynorio.englishstatus.utils.SquareImageView;
import com.cynorio.englishstatus.utils.Utility;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** One test a job of the app, each through the intents the app itself sends. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The three statuses expected for grid position 2 (category 3, titled Love), in list order;
     * RulesTest also reads index 2.
     */
    static final String[] LOVE = {
            "You are my today and all of my tomorrows.",
            "My heart found its home the day I met you.",
            "In a sea of people, my eyes will always search for you."};

    /** Lets the main looper run until the activity has started another one, or 20 s pass. */
    static Intent waitForNext(Activity activity) throws InterruptedException {
        Intent next = null;
        // Each round sleeps 50 ms, runs whatever the main looper has queued, and then checks for a
        // started activity. The loop stops at the first one, or returns null once 20000 ms have
        // passed.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric removes the intent it returns from the recorded list, so a later call
            // sees only newer starts.
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Fails at once if the intent targets a class other than page. It then creates, starts and
     * resumes the activity with that intent, and drains the looper so adapters and views are bound
     * before a test reads them.
     */
    static <T extends Activity> T start(Class<T> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Gives null when no holder is bound at that position, such as a cell that is not laid out, so
     * callers only use positions 0 to 2, which are on screen.
     */
    static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Built with no intent extras; the looper is drained so the grid's cells exist before row is
     * called.
     */
    static CategoryPage categoryPage() {
        CategoryPage categoryPage = Robolectric.buildActivity(CategoryPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return categoryPage;
    }

    /** Opens the category page and taps grid position pos, as a person would. */
    static StatusListActivity openList(int pos) {
        CategoryPage categoryPage = categoryPage();
        // Tapping the ivCategory image reaches CategoryPage.statusItemClick through the adapter;
        // pos 2 gives category 3.
        row(categoryPage, pos).itemView.findViewById(R.id.ivCategory).performClick();
        return start(StatusListActivity.class, shadowOf(categoryPage).getNextStartedActivity());
    }

    /** Taps card p of the list and opens the page that the tap asks for. */
    static EnglishStatusPage openStatus(StatusListActivity list, int p) {
        // The tap on cardView both stores the position and records the pager intent, as
        // tapOnCardStoresPositionAndOpensPagerAtOnce shows.
        row(list, p).itemView.findViewById(R.id.cardView).performClick();
        return start(EnglishStatusPage.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void launchLoadsFontThenSplashOpensCategoryPage() throws Exception {
        // Checked before any activity is built, so the shared Utility instance must already hold
        // the font from application start.
        assertNotNull(Utility.getInstance().getFont());
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Right after setup the splash has started nothing, so its move on is deferred, and
        // waitForNext has to let it run.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = waitForNext(splash);
        assertEquals(CategoryPage.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it leaves the back stack once the category page opens.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void categoryGridShowsAllCategoriesAndTapOpensItsList() {
        CategoryPage categoryPage = categoryPage();
        RecyclerView grid = categoryPage.findViewById(R.id.recyclerView);
        // One cell per category. RulesTest ties the last cell, position 61, to category 62 and
        // shows that 63 has no rows.
        assertEquals(62, grid.getAdapter().getItemCount());
        assertTrue(row(categoryPage, 0).itemView.findViewById(R.id.ivCategory) instanceof SquareImageView);
        row(categoryPage, 2).itemView.findViewById(R.id.ivCategory).performClick();
        Intent intent = shadowOf(categoryPage).getNextStartedActivity();
        assertEquals(StatusListActivity.class.getName(), intent.getComponent().getClassName());
        // Position 2 becomes category 3 by the pos + 1 rule. The default of 0 would reveal a
        // missing extra.
        assertEquals(3, intent.getIntExtra("category", 0));
    }

    @Test
    public void statusListShowsTheCategoryRowsAsCards() {
        StatusListActivity list = openList(2);
        assertEquals("Love", list.getTitle().toString());
        ActionBar actionBar = list.getSupportActionBar();
        // The up arrow must be enabled, since upArrowLeavesListAndPagerAsBackDoes taps
        // android.R.id.home.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        LinearLayout banner = list.findViewById(R.id.banner_container);
        // The page itself adds an AdView as the first child of banner_container.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // One card per status in the category, which is three for Love.
        assertEquals(LOVE.length, recyclerView.getAdapter().getItemCount());
        TextView txtName = row(list, 1).itemView.findViewById(R.id.txtName);
        assertEquals(LOVE[1], txtName.getText().toString());
        assertSame(Utility.getInstance().getFont(), txtName.getTypeface());
        // Cards clip the status to two lines.
        assertEquals(2, txtName.getMaxLines());
    }

    @Test
    public void tapOnCardStoresPositionAndOpensPagerAtOnce() {
        StatusListActivity list = openList(2);
        row(list, 1).itemView.findViewById(R.id.cardView).performClick();
        // The tapped position is saved under "position" in the "English Status" preferences, and
        // pagerOpensAtTheStoredPositionReadBack relies on that. A value of -1 would mean nothing
        // was stored.
        assertEquals(1, list.getSharedPreferences("English Status", Context.MODE_PRIVATE).getInt("position", -1));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(EnglishStatusPage.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("Love", intent.getStringExtra("title"));
        // The pager gets the whole category list plus the index, not just the tapped status, so it
        // can page through them all.
        assertEquals(Arrays.asList(LOVE), intent.getStringArrayListExtra("messagelist"));
    }

    @Test
    public void pagerShowsTappedStatusWithIndicator() {
        EnglishStatusPage page = openStatus(openList(2), 1);
        ViewPager viewPager = page.findViewById(R.id.viewpager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals("Love", page.getTitle().toString());
        View onScreen = null;
        // ViewPager also keeps neighbouring pages as children, so the page on screen is the child
        // whose left edge equals the current scroll offset.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                onScreen = viewPager.getChildAt(i);
            }
        }
        assertEquals(LOVE[1], ((TextView) onScreen.findViewById(R.id.txtstatus)).getText().toString());
        // The indicator reads index + 1 over count: item 1 of 3 gives 2/3.
        assertEquals("2/3", ((TextView) onScreen.findViewById(R.id.txtindicator)).getText().toString());
    }

    @Test
    public void shareSendsTheStatusOnScreen() {
        EnglishStatusPage page = openStatus(openList(2), 1);
        // clickMenuItem hands the item to the activity and returns true only if the activity
        // handled it.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser and is read back from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("English Status", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(LOVE[1], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheStatusOnTheClipboard() {
        EnglishStatusPage page = openStatus(openList(2), 1);
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_copy));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the shown status, item 1, into the primary clip and confirms with a toast.
        assertEquals(LOVE[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status Copied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowLeavesListAndPagerAsBackDoes() {
        StatusListActivity list = openList(2);
        EnglishStatusPage page = openStatus(list, 0);
        // Pager first, then list: both handle home by finishing with the same slid_in_left and
        // slid_out_right transition pair.
        for (Activity activity : new Activity[]{page, list}) {
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertTrue(activity.isFinishing());
            assertEquals(R.anim.slid_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.slid_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void internetCheckAnswersByNetworkAndToastsOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network state is set on the ConnectivityManager shadow, so the check sees only what
        // the test injects.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Utility.getInstance().isInternetAvailable(context, true));
        // With a network there is no toast, even when toasts are allowed.
        assertNull(ShadowToast.getLatestToast());

        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Utility.getInstance().isInternetAvailable(context, false));
        assertNull(ShadowToast.getLatestToast());
        // Without a network the result is false either way; the second argument alone decides
        // whether the internet_error toast appears.
        assertFalse(Utility.getInstance().isInternetAvailable(context, true));
        assertEquals(context.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }
}
