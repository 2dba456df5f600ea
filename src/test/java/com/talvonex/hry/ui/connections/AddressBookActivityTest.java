/*
 * Robolectric tests for the address book screen. Each test starts an ApiServer and the screen
 * through Launch, then waits for the first page of contacts; teardown destroys the activity before
 * stopping the server. Rows are compared as a string of item-type digits built from the adapter's
 * data. Screens the activity starts are read one at a time from its shadow's queue. Paging, the
 * side index and the sticky header are driven by scrolling the RecyclerView and then drawing it,
 * so item decorations run on the new layout.
 */
package com.talvonex.hry.ui.connections;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.Launch;
import com.talvonex.hry.R;
import com.talvonex.hry.adapter.ContactAdapter;
import com.talvonex.hry.enty.Contact;
import com.talvonex.hry.event.RefreshGroupEvent;
import com.talvonex.hry.ui.groupbuy.GroupFillMsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {
    // Row types after page 1: service, group section, referrer section, A and B.
    private static final String PAGE_ONE = "3022044" + "0111" + "01";
    /**
     * Replaced in failedLoadMoreShowsAToastAndAsksForTheSamePageAgain, so tearDown stops whichever
     * server is current.
     */
    private ApiServer mServer;
    private ActivityController<Activity> mController;
    private Activity mActivity;
    private RecyclerView mRows;

    @Before
    public void setUp() throws Exception {
        mServer = Launch.startServer();
        mController = Launch.launch();
        mActivity = mController.get();
        mRows = mActivity.findViewById(R.id.rv_contact);
        // PAGE_ONE has 13 digits, so this asks for at least one row past the page-1 data; that
        // extra row is the load-more footer, which later tests scroll to or tap at position 13.
        Launch.idleUntil(() -> mRows.getAdapter().getItemCount() > PAGE_ONE.length());
    }

    @After
    public void tearDown() {
        mController.destroy();
        mServer.stop();
    }

    private String types() {
        // Joins each data row's item type as one digit, so the first page yields PAGE_ONE; the
        // load-more footer is not in getData and adds nothing.
        return data().stream().map(contact -> "" + contact.getItemType()).collect(Collectors.joining());
    }

    private List<Contact> data() {
        return ((ContactAdapter) mRows.getAdapter()).getData();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Robolectric removes the intent it returns, so successive calls give the screens started
        // by successive clicks, and null once none are left.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private void scrollTo(int position) {
        ((LinearLayoutManager) mRows.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Lets the layout requested by the scroll run, so first-visible positions and bound
        // holders match the new position.
        ShadowLooper.idleMainLooper();
        // Drawing runs the item decorations' onDraw, which is where the sticky header is
        // recomputed.
        mRows.draw(new Canvas());
    }

    private void touchIndex(int letter) {
        View sideBar = mActivity.findViewById(R.id.wsb_index);
        // Splits the bar's height into six equal slots and touches the middle of slot `letter`;
        // with a 600-pixel bar, letter 0 gives y = 600 * 0.5 / 6 = 50 and letter 2 gives 250.
        float y = sideBar.getHeight() * (letter + 0.5f) / 6;
        // Only an ACTION_DOWN is sent, at x = 5 near the bar's left edge, with no matching up
        // event.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openShowsTopGridAndSectionsInOrder() {
        TextView title = mActivity.findViewById(R.id.tv_top_title);
        // 11 is the number of contacts in the server data, which the server formats into
        // friend_str for the index reply.
        assertEquals("通讯录 11位好友", title.getText() + " " + text(mRows.getRootView(), R.id.tv_friends_nums));
        assertEquals(0xFF333333, title.getCurrentTextColor());
        RecyclerView grid = mActivity.findViewById(R.id.rv_title);
        // The three grid entries are addressed by child index here and in
        // gridTapOpensTheItemsScreenOrUrl, so their order matters.
        assertEquals(3, grid.getChildCount());
        assertEquals("3", text(grid.getChildAt(0), R.id.tv_unread));
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tv_unread).getVisibility());
        assertEquals(PAGE_ONE, types());
        // Position 5 is the first row after the referrer section's header (PAGE_ONE index 4 is
        // that header's 0).
        assertEquals("138****0001", data().get(5).getContent());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAnEmptyOne() throws Exception {
        // Each pass scrolls to the last row, the footer, whose binding asks for the next page. At
        // four contacts a page, page 2 adds B, B, C and D, page 3 adds three more for 11 in all,
        // and page 4 returns nothing, so the count changes only because the footer goes away.
        for (int page = 2; page <= 4; page++) {
            int before = mRows.getAdapter().getItemCount();
            // before - 1 is the footer's position, because the count includes the footer.
            scrollTo(before - 1);
            // `before` is a fresh local on each pass, so the lambda can capture it.
            Launch.idleUntil(() -> mRows.getAdapter().getItemCount() != before);
        }
        // B runs on from page 1 under the same header; page 4 is empty and ends load-more.
        assertEquals(PAGE_ONE + "11" + "01" + "01" + "01" + "011", types());
        // The count equals the data rows, so no footer row remains once load-more has ended.
        assertEquals(types().length(), mRows.getAdapter().getItemCount());
    }

    @Test
    public void sideIndexScrollsToItsHeaderAndIgnoresLettersWithoutOne() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRows.getLayoutManager();
        touchIndex(0);
        // Position 7 is the header of section A, where PAGE_ONE's "0111" starts, so the first slot
        // scrolls it to the top.
        assertEquals(7, layoutManager.findFirstVisibleItemPosition());
        touchIndex(2);
        // The third slot's letter has no header among the loaded rows, so the list stays at
        // position 7.
        assertEquals(7, layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void stickyHeaderFollowsTheTopSectionAndOpensTheGroupList() {
        View sticky = mActivity.findViewById(R.id.shc);
        // Before any draw at the top, no section header sits at or above the first row, so the
        // sticky header stays hidden.
        assertEquals(View.INVISIBLE, sticky.getVisibility());
        // The nearest header at or above row 8 is row 7, section A.
        scrollTo(8);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        assertEquals("A", text(sticky, R.id.tv_title));
        // Row 3 is a group row, and its nearest header is row 1, the group section.
        scrollTo(3);
        assertEquals("我的群聊", text(sticky, R.id.tv_title));
        sticky.findViewById(R.id.tv_right_str).performClick();
        assertEquals(ChatGroupActivity.class.getName(), next().getComponent().getClassName());
        // Row 0, the service row, has no header above it, so the sticky header hides again.
        scrollTo(0);
        assertEquals(View.INVISIBLE, sticky.getVisibility());
    }

    @Test
    public void rowTapOpensTheChatWithQidOrUid() {
        // Position 2 is a group row; its chat intent carries the group id, the target "group" and
        // the room.
        mRows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = next();
        assertEquals("g1 group r_g1", intent.getStringExtra("sendee_uid") + " " + intent.getStringExtra("target")
                + " " + intent.getStringExtra("room"));
        // Scrolling first makes sure a holder is bound at position 5, the first referrer row,
        // whose chat intent carries only its uid here.
        scrollTo(5);
        mRows.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("r1", next().getStringExtra("sendee_uid"));
        // Reuses the group intent from position 2, not the referrer one, so the chat title shows
        // the group's name.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("拼团一群", text(chat.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void gridTapOpensTheItemsScreenOrUrl() {
        RecyclerView grid = mActivity.findViewById(R.id.rv_title);
        grid.getChildAt(0).performClick();
        assertEquals(GroupFillMsgActivity.class.getName(), next().getComponent().getClassName());
        grid.getChildAt(1).performClick();
        assertEquals(ChatGroupActivity.class.getName(), next().getComponent().getClassName());
        grid.getChildAt(2).performClick();
        Intent intent = next();
        // The third entry starts no screen of the app; it opens its URL with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " https://example.com/help", intent.getAction() + " " + intent.getDataString());
    }

    @Test
    public void refreshGroupEventRebuildsTheListOnce() throws Exception {
        EventBus.getDefault().post(new RefreshGroupEvent());
        Launch.idleUntil(() -> types().length() > PAGE_ONE.length());
        // Exactly the page-1 rows must remain, so a rebuild that added the sections a second time
        // would fail here.
        assertEquals(PAGE_ONE, types());
    }

    @Test
    public void titleAndBackArrowClose() {
        mActivity.findViewById(R.id.tv_top_title).performClick();
        assertTrue(mActivity.isFinishing());
        // Clears the flag so the next assertion proves that the back arrow finishes the activity
        // on its own.
        shadowOf(mActivity).resetIsFinishing();
        mActivity.findViewById(R.id.iv_back).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void failedLoadMoreShowsAToastAndAsksForTheSamePageAgain() throws Exception {
        // With the server stopped, the footer's page-2 request fails.
        mServer.stop();
        // PAGE_ONE.length() is 13, the footer's position just after the 13 data rows.
        scrollTo(PAGE_ONE.length());
        Launch.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(mActivity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // A failed load leaves the page-1 rows unchanged.
        assertEquals(PAGE_ONE, types());
        mServer = Launch.startServer();
        // Tapping the footer rebinds it, which asks for the next page again.
        mRows.findViewHolderForAdapterPosition(PAGE_ONE.length()).itemView.performClick();
        Launch.idleUntil(() -> types().length() > PAGE_ONE.length());
        // Page 2 starts with the two rows that continue B, so this shows the retry asked for page
        // 2 again and not page 3.
        assertTrue(types().startsWith(PAGE_ONE + "11"));
    }
}
