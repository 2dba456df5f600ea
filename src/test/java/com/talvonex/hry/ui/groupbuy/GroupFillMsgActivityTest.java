/*
 * Robolectric tests for the group-fill screen. Each test opens it by letting JumpMethod.jump start
 * it from a bare host activity with the key "pub_group_fill", then builds the screen from the
 * recorded intent. Clicks are checked against the activity's finishing state, its ViewPager page
 * and the AlertDialog shown last, which is how the occupation and city lists are read.
 */
package com.talvonex.hry.ui.groupbuy;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talvonex.hry.R;
import com.talvonex.hry.utils.JumpMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupFillMsgActivityTest {

    /**
     * The host only records the startActivity call, so the screen is built from that intent with
     * whatever extras jump put in.
     */
    private Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpMethod.jump(host, null, null, "pub_group_fill", null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
        return Robolectric.buildActivity(GroupFillMsgActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the latest AlertDialog shown in the test, so a click that opens no dialog yields an
     * earlier one or null.
     */
    private AlertDialog tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void openSizesTheSpacerAndConfirmStaysOnStepOne() {
        Activity activity = open();
        // status_bar_height is looked up in the android package; the top spacer must be exactly
        // that tall.
        int statusBar = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(activity.getResources().getDimensionPixelSize(statusBar), activity.findViewById(R.id.view_top).getHeight());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_step)).getAdapter().getItemCount());
        // Confirming before anything is filled must leave the pager on page 0, with the occupation
        // row still on screen.
        activity.findViewById(R.id.iv_confirm).performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_fill_step)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.ll_occupation).isShown());
    }

    @Test
    public void backArrowAndRightButtonClose() {
        Activity activity = open();
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(activity).resetIsFinishing();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void occupationOpensTheSameBottomListEachTime() {
        Activity activity = open();
        AlertDialog list = tap(activity, R.id.ll_occupation);
        assertEquals(5, list.getListView().getCount());
        // Item 4 is the last of the five, and choosing it closes the list.
        shadowOf(list).clickOnItem(4);
        assertFalse(list.isShowing());
        // The second tap must show the same dialog instance again, not a new one.
        assertSame(list, tap(activity, R.id.ll_occupation));
        assertTrue(list.isShowing());
    }

    @Test
    public void cityPickerListsTheShippedCities() {
        AlertDialog list = tap(open(), R.id.ll_city);
        // The six names are read from the city table of the app's database asset.
        assertEquals(6, list.getListView().getCount());
        assertEquals("北京", list.getListView().getItemAtPosition(0));
        shadowOf(list).clickOnItem(1);
        assertFalse(list.isShowing());
    }
}
