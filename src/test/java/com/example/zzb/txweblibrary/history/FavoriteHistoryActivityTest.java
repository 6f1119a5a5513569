package com.example.zzb.txweblibrary.history;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.browser.txweblibrary.BrowserActivity;
import com.example.browser.txweblibrary.data.FavoriteDatabase;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.stubs.StandInServer;
import com.example.txweblibrary.view.HomePageLayout;
import com.example.zzb.txwyujieraey.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteHistoryActivityTest {
    static final long DAY = 24 * 3600 * 1000L;
    static StandInServer server;
    ActivityController<BrowserActivity> browser;
    FavoriteDatabase store;
    long now = System.currentTimeMillis();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startBrowser() {
        browser = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        store = BrowserActivity.getFavoriteStore();
        emptyStore();
    }

    /** The store is static and outlives each test (and test class). */
    @After
    public void emptyStore() {
        store.deleteByTypeAsync(100);
        store.deleteByTypeAsync(101);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Polls until the condition holds: the store writes on its own worker thread. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    /** Stored as BrowserActivity's add-bookmark (101) and PageWebViewClient's history (100) do. */
    void add(int type, String name, String url, long date) {
        FavoriteEntry entry = new FavoriteEntry();
        entry.name = name;
        entry.url = url;
        entry.date = date;
        entry.type = type;
        store.insertAsync(entry);
    }

    List<String> stored(int type) {
        List<String> rows = new ArrayList<String>();
        for (Object o : store.queryByType(type)) {
            rows.add(((FavoriteEntry) o).name + " " + ((FavoriteEntry) o).url);
        }
        return rows;
    }

    /** Waits for the rows, then opens the screen with the browser's bookmarks button. */
    FavoriteHistoryActivity open(final int bookmarks, final int history) throws Exception {
        await(() -> store.queryByType(101).size() == bookmarks && store.queryByType(100).size() == history);
        assertTrue(browser.get().findViewById(R.id.btnOpenFile).isShown());
        browser.get().findViewById(R.id.btnOpenFile).performClick();
        Intent intent = shadowOf(browser.get()).getNextStartedActivity();
        FavoriteHistoryActivity activity = Robolectric.buildActivity(FavoriteHistoryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_item_favorite_history));
        }
        return titles;
    }

    static String text(View view, int id) {
        View child = view.findViewById(id);
        return child.getVisibility() == View.VISIBLE ? ((TextView) child).getText().toString() : null;
    }

    static View tab(FavoriteHistoryActivity activity, int index) {
        return ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(index);
    }

    static CheckBox box(ListView list, int row) {
        return (CheckBox) list.getChildAt(row).findViewById(R.id.cb_item_favorite_history);
    }

    @Test
    public void showsBookmarksAndHistoryOnTwoTabbedPages() throws Exception {
        add(101, "Old bookmark", "http://old.example/", now - DAY);
        add(101, "New bookmark", "http://new.example/", now);
        add(100, "Page A", "http://a.example/", now - DAY);
        add(100, "Page B", "http://b.example/", now);
        FavoriteHistoryActivity activity = open(2, 2);
        TextView title = (TextView) activity.findViewById(R.id.tv_title_activity_favorite_history);
        View deleteAll = activity.findViewById(R.id.tv_delete_all_activity_favorite_history);

        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("书签", title.getText().toString());
        assertEquals(View.INVISIBLE, deleteAll.getVisibility());
        assertTrue(tab(activity, 0).isSelected());
        assertEquals("[New bookmark, Old bookmark]", titles(activity.favoriteFragment.listView).toString());

        tab(activity, 1).performClick();
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("历史", title.getText().toString());
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        assertTrue(tab(activity, 1).isSelected());
        assertEquals("[Page B, Page A]", titles(activity.historyFragment.listView).toString());

        tab(activity, 0).performClick();
        idle();
        assertEquals("书签", title.getText().toString());
        assertEquals(View.INVISIBLE, deleteAll.getVisibility());
    }

    @Test
    public void tappingARowOpensItsUrlInANewBrowserTab() throws Exception {
        add(101, "Bookmark", "http://bookmark.example/", now);
        add(100, "Page", "http://page.example/", now);
        FavoriteHistoryActivity activity = open(1, 1);

        ListView list = activity.favoriteFragment.listView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // BrowserActivity is singleTask: the running one gets the intent.
        browser.newIntent(intent);
        idle();
        ViewGroup pages = (ViewGroup) browser.get().findViewById(R.id.webView1);
        assertEquals(2, pages.getChildCount());
        assertEquals("2", ((TextView) browser.get().findViewById(R.id.btn_add_new_page)).getText().toString());
        HomePageLayout page = (HomePageLayout) pages.getChildAt(1);
        assertEquals("http://bookmark.example/", shadowOf((android.webkit.WebView) page.getWebView().getView()).getLastLoadedUrl());

        list = activity.historyFragment.listView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("http://page.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void editModeDeletesCheckedRowsFromListAndStore() throws Exception {
        add(101, "One", "http://one.example/", now - 2);
        add(101, "Two", "http://two.example/", now - 1);
        add(101, "Three", "http://three.example/", now);
        FavoriteHistoryActivity activity = open(3, 0);
        ListView list = activity.favoriteFragment.listView;

        activity.findViewById(R.id.tv_edit_activity_favorite_history).performClick();
        idle();
        assertEquals(View.VISIBLE, box(list, 0).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_delete_activity_favorite_history).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_complete_edit_activity_favorite_history).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_edit_activity_favorite_history).getVisibility());
        tab(activity, 1).performClick();
        idle();
        for (int i = 0; i < 3; i++) {
            activity.viewPager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        idle();
        assertEquals("locked", 0, activity.viewPager.getCurrentItem());

        list.getChildAt(0).findViewById(R.id.tv_item_favorite_history).performClick();
        list.getChildAt(2).findViewById(R.id.tv_item_favorite_history).performClick();
        list.getChildAt(2).findViewById(R.id.tv_item_favorite_history).performClick();
        assertTrue(box(list, 0).isChecked());
        assertFalse(box(list, 2).isChecked());
        activity.findViewById(R.id.tv_delete_activity_favorite_history).performClick();
        idle();
        assertEquals("[Two, One]", titles(list).toString());
        await(() -> stored(101).size() == 2);
        assertEquals("[Two http://two.example/, One http://one.example/]", stored(101).toString());

        activity.findViewById(R.id.tv_complete_edit_activity_favorite_history).performClick();
        idle();
        assertEquals(View.INVISIBLE, box(list, 0).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit_activity_favorite_history).getVisibility());
        tab(activity, 1).performClick();
        idle();
        assertEquals("unlocked", 1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void editIconRenamesABookmark() throws Exception {
        add(101, "Old", "http://old.example/", now - 1);
        add(101, "Kept", "http://kept.example/", now);
        FavoriteHistoryActivity activity = open(2, 0);
        ListView list = activity.favoriteFragment.listView;
        activity.findViewById(R.id.tv_edit_activity_favorite_history).performClick();
        idle();

        list.getChildAt(1).findViewById(R.id.iv_edit_item_favorite_history).performClick();
        idle();
        EditFavoriteFragment dialog = (EditFavoriteFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_favorite");
        assertEquals("Old", dialog.nameEdit.getText().toString());
        assertEquals("http://old.example/", dialog.addressEdit.getText().toString());
        dialog.nameEdit.setText("New");
        dialog.addressEdit.setText("http://new.example/");
        dialog.getView().findViewById(R.id.tv_confirm_fragment_edit_favorite).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("edit_favorite"));
        assertEquals("[Kept, New]", titles(list).toString());
        await(() -> stored(101).contains("New http://new.example/"));

        list.getChildAt(0).findViewById(R.id.iv_edit_item_favorite_history).performClick();
        idle();
        dialog = (EditFavoriteFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_favorite");
        dialog.nameEdit.setText("Changed");
        dialog.getView().findViewById(R.id.tv_cancel_fragment_edit_favorite).performClick();
        idle();
        assertEquals("[Kept, New]", titles(list).toString());
        assertEquals("[Kept http://kept.example/, New http://new.example/]", stored(101).toString());
    }

    @Test
    public void deleteAllEmptiesHistoryListAndStore() throws Exception {
        add(101, "Bookmark", "http://bookmark.example/", now);
        add(100, "Page A", "http://a.example/", now - DAY);
        add(100, "Page B", "http://b.example/", now);
        FavoriteHistoryActivity activity = open(1, 2);
        tab(activity, 1).performClick();
        idle();

        activity.findViewById(R.id.tv_delete_all_activity_favorite_history).performClick();
        idle();
        assertEquals(0, activity.historyFragment.listView.getChildCount());
        await(() -> stored(100).isEmpty());
        assertEquals(1, stored(101).size());
    }

    @Test
    public void leavingEditModeClearsTheSelectionAndBackLeavesEditModeFirst() throws Exception {
        add(100, "Page A", "http://a.example/", now - 1);
        add(100, "Page B", "http://b.example/", now);
        FavoriteHistoryActivity activity = open(0, 2);
        tab(activity, 1).performClick();
        idle();
        ListView list = activity.historyFragment.listView;

        list.getChildAt(1).performLongClick();
        idle();
        assertEquals(View.VISIBLE, box(list, 1).getVisibility());
        list.getChildAt(1).findViewById(R.id.tv_item_favorite_history).performClick();
        assertTrue(box(list, 1).isChecked());
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, box(list, 1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit_activity_favorite_history).getVisibility());

        activity.findViewById(R.id.tv_edit_activity_favorite_history).performClick();
        idle();
        assertFalse(box(list, 1).isChecked());
        activity.findViewById(R.id.tv_delete_activity_favorite_history).performClick();
        idle();
        assertEquals("[Page B, Page A]", titles(list).toString());

        activity.findViewById(R.id.tv_complete_edit_activity_favorite_history).performClick();
        tab(activity, 0).performClick();
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyShowsADateHeaderOncePerDay() throws Exception {
        add(100, "Yesterday", "http://y.example/", now - DAY);
        add(100, "Earlier today", "http://e.example/", now - 1);
        add(100, "Today", "http://t.example/", now);
        FavoriteHistoryActivity activity = open(0, 3);
        tab(activity, 1).performClick();
        idle();
        ListView list = activity.historyFragment.listView;
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(now);
        String yesterday = day.format(now - DAY);

        assertEquals(today, text(list.getChildAt(0), R.id.tv_date_item_favorite_history));
        assertNull(text(list.getChildAt(1), R.id.tv_date_item_favorite_history));
        assertEquals(yesterday, text(list.getChildAt(2), R.id.tv_date_item_favorite_history));

        // Deleting the row that carried a day's header moves the header to the next row of that day.
        activity.findViewById(R.id.tv_edit_activity_favorite_history).performClick();
        idle();
        list.getChildAt(0).findViewById(R.id.tv_item_favorite_history).performClick();
        activity.findViewById(R.id.tv_delete_activity_favorite_history).performClick();
        idle();
        assertEquals("[Earlier today, Yesterday]", titles(list).toString());
        assertEquals(today, text(list.getChildAt(0), R.id.tv_date_item_favorite_history));
        assertEquals(yesterday, text(list.getChildAt(1), R.id.tv_date_item_favorite_history));

        // Renaming the row that carries a day's header keeps the header on it.
        list.getChildAt(0).findViewById(R.id.iv_edit_item_favorite_history).performClick();
        idle();
        EditFavoriteFragment dialog = (EditFavoriteFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_favorite");
        dialog.nameEdit.setText("Renamed");
        dialog.getView().findViewById(R.id.tv_confirm_fragment_edit_favorite).performClick();
        idle();
        assertEquals("[Renamed, Yesterday]", titles(list).toString());
        assertEquals(today, text(list.getChildAt(0), R.id.tv_date_item_favorite_history));
    }

    @Test
    public void aCheckedRowStaysCheckedWhenScrolledOutOfSight() throws Exception {
        for (int i = 0; i < 20; i++) {
            add(101, "Bookmark " + i, "http://b" + i + ".example/", now - i);
        }
        FavoriteHistoryActivity activity = open(20, 0);
        ListView list = activity.favoriteFragment.listView;
        activity.findViewById(R.id.tv_edit_activity_favorite_history).performClick();
        idle();
        list.getChildAt(0).findViewById(R.id.tv_item_favorite_history).performClick();

        // Scrolling rebinds the row's recycled view to a later entry, and back.
        list.scrollListBy(1000);
        idle();
        list.scrollListBy(-1000);
        idle();
        assertTrue(box(list, 0).isChecked());
        activity.findViewById(R.id.tv_delete_activity_favorite_history).performClick();
        await(() -> stored(101).size() == 19);
        assertFalse(stored(101).contains("Bookmark 0 http://b0.example/"));
    }
}
