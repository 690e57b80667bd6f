/*
 * Pins the edge rules that the job tests lean on: an out-of-range category, the first and last
 * category numbers, and where the pager's starting position comes from. It reuses JobsTest's
 * helpers to reach pages the same way a user would.
 */
package com.cynorio.englishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynorio.englishstatus.dbhelper.SqlLiteDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules and branches that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void categoryWithNoRowsGivesEmptyList() throws Exception {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
        // The database is copied out of assets and opened before any query, and getStatus takes
        // the category as a string.
        helper.CopyDataBaseFromAsset();
        helper.openDataBase();
        // 63 is one past the 62 grid categories, and it gives an empty list rather than an error.
        assertTrue(helper.getStatus("63").isEmpty());
    }

    @Test
    public void categoriesAreOneBasedFromFirstToLast() {
        // the last grid cell is the last category, and a list opened without one is the first
        CategoryPage categoryPage = JobsTest.categoryPage();
        // Calling the listener directly with 61 stands in for a tap on the last cell, which gives
        // category 62, titled Other.
        categoryPage.statusItemClick(61);
        StatusListActivity last = JobsTest.start(StatusListActivity.class, shadowOf(categoryPage).getNextStartedActivity());
        assertEquals("Other", last.getTitle().toString());
        TextView first = JobsTest.row(last, 0).itemView.findViewById(R.id.txtName);
        assertEquals("Just another status.", first.getText().toString());

        // This intent has no category extra, so the list falls back to category 1, titled Life.
        StatusListActivity byDefault = Robolectric.buildActivity(StatusListActivity.class,
                new Intent(categoryPage, StatusListActivity.class)).setup().get();
        assertEquals("Life", byDefault.getTitle().toString());
    }

    @Test
    public void pagerOpensAtTheStoredPositionReadBack() {
        // when an ad was shown, the pager opens later from the stored position, not the tap
        JobsTest.openList(2).statusItemClick(2);
        StatusListActivity again = JobsTest.openList(2);
        // statusItemClicked takes no position and reads the stored one, so this untapped second
        // list still sends 2.
        again.statusItemClicked();
        Intent intent = shadowOf(again).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(JobsTest.LOVE[2], intent.getStringArrayListExtra("messagelist").get(2));
    }
}
