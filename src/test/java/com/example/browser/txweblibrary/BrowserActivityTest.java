/*
 * Robolectric tests that drive BrowserActivity end to end: they launch it with real intents, play
 * renderer callbacks through the shadow of the inner web view, click views and menu items, and
 * check tabs, the address bar, stored history and bookmarks, toasts and started activities. The
 * helpers carry the shared steps: launch and idle run posted main-thread work, render plays one
 * page load, enter and typeAndPressActionKey drive the address bar two ways, and waitForRows and
 * the title test poll because the store and the URL check finish off the main thread.
 */
package com.example.browser.txweblibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.browser.txweblibrary.data.FavoriteDatabase;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.stubs.StandInServer;
import com.example.txweblibrary.view.HomePageLayout;
import com.example.zzb.txwyujieraey.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The runner supplies the Android framework on the JVM, with shadows that let tests drive and
 * inspect views, the looper and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Shared by every test; uriChecks gives each reported check as an array of URL and user name.
     */
    static StandInServer server;

    /**
     * Started once before the first test and stopped after the last, so records pile up across
     * tests and each test must filter by its own URLs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshStore() {
        // The store is static and would otherwise outlive the previous test's files.
        BrowserActivity.favoriteStore = null;
    }

    /**
     * setup runs create, start, postCreate, resume and visible; the idle then lets posted work,
     * such as adding the first page, finish before the test looks.
     */
    static BrowserActivity launch(Intent intent) {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static BrowserActivity launch() {
        // Same intent the home screen icon sends, so the activity opens its default home tab.
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static void idle() {
        // Moves the paused main looper 200 ms ahead, running tasks posted or delayed into that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static android.webkit.WebView systemView(HomePageLayout page) {
        // A device's web view takes focus when asked; Robolectric's stand-in for it never does,
        // so the frame around it takes the focus instead.
        page.getWebView().setFocusable(true);
        // getView is the inner platform view, which Robolectric's ShadowWebView can drive and
        // inspect.
        return (android.webkit.WebView) page.getWebView().getView();
    }

    /** Plays what a renderer reports while it loads url: start, title, finish. */
    static void render(HomePageLayout page, String url, String title) {
        // The history entry goes in after the start and before the title, so code reading the
        // current URL on title or finish sees url.
        android.webkit.WebView view = systemView(page);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        idle();
    }

    /** Types text into the page's address bar and sends it, as the keyboard's search key does. */
    static void enter(HomePageLayout page, String text) {
        // The header is clicked first, as a user does, before the field is filled.
        page.findViewById(R.id.rl_search_header_include_home_page).performClick();
        EditText address = page.findViewById(R.id.et_url_webview_with_home_page);
        address.setText(text);
        // Calls the field's editor action directly; typeAndPressActionKey goes through the input
        // connection instead.
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Types text through the address bar's own input connection and presses the action key as a
     * keyboard that shows the field's label does; returns the URLs the page loaded.
     */
    static List<String> typeAndPressActionKey(HomePageLayout page, String text) {
        EditText address = page.findViewById(R.id.et_url_webview_with_home_page);
        // A cursor position of 1 leaves the caret after the committed text, as a keyboard commit
        // does.
        address.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        // Setting the label restarts the input, so the keyboard reads the field's EditorInfo again.
        EditorInfo info = new EditorInfo();
        // Cleared first, so only load lines from this action are collected.
        ShadowLog.clear();
        // The field fills the fresh EditorInfo, so actionId is the action the field declares
        // rather than one the test chooses.
        address.onCreateInputConnection(info).performEditorAction(info.actionId);
        idle();
        List<String> loads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("browser")) {
            if (item.msg.startsWith("load url --- >http")) loads.add(item.msg.substring(14, item.msg.lastIndexOf(' ')));
        }
        return loads;
    }

    static List<FavoriteEntry> waitForRows(int type, int count) throws InterruptedException {
        List<FavoriteEntry> rows = new ArrayList<>();
        // Polls every 20 ms for at most 250 rounds, about 5 s, and returns what it read last, so
        // callers check the size themselves.
        for (int i = 0; i < 250 && rows.size() != count; i++) {
            Thread.sleep(20);
            rows = BrowserActivity.getFavoriteStore().queryByType(type);
        }
        return rows;
    }

    static String text(Activity activity, View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIntentOpensOneHomePage() {
        // A plain launch makes exactly one tab, on the home page, and the tab counter button reads
        // 1.
        BrowserActivity activity = launch();

        assertEquals(1, activity.pageContainer.getChildCount());
        assertTrue(activity.pageContainer.getChildAt(0) instanceof HomePageLayout);
        assertEquals("home_page_url", activity.currentPage.getHomePageUrl());
        assertEquals("1", text(activity, activity.getWindow().getDecorView(), R.id.btn_add_new_page));
    }

    @Test
    public void addressBarLoadsUrlsAndSearchesWords() throws Exception {
        String searchApi = BrowserPrefs.getSearchApi(RuntimeEnvironment.getApplication());
        BrowserActivity activity = launch();
        HomePageLayout page = activity.currentPage;
        TextView button = page.findViewById(R.id.tv_search_refresh_webview_with_home_page);

        enter(page, "example.com");
        assertEquals("http://example.com", shadowOf(systemView(page)).getLastLoadedUrl());

        // Words go to the search API, URL-encoded as UTF-8, and the button then shows its search
        // label.
        enter(page, "天气 北京");
        assertEquals(searchApi + URLEncoder.encode("天气 北京", "UTF-8"), shadowOf(systemView(page)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.search), button.getText().toString());

        android.webkit.WebView view = systemView(page);
        // While loading, the button offers stop and after a finish refresh; refresh reloads the
        // view's latest history entry, not the URL that was rendered.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://a.example/", null);
        assertEquals(activity.getString(R.string.stop), button.getText().toString());
        render(page, "http://a.example/next", "Next");
        assertEquals(activity.getString(R.string.refresh), button.getText().toString());
        shadowOf(view).pushEntryToHistory("http://a.example/moved");
        button.performClick();
        assertEquals("http://a.example/moved", shadowOf(view).getLastLoadedUrl());

        page.findViewById(R.id.iv_delete_address_webview_with_home_page).performClick();
        assertEquals("", ((EditText) page.findViewById(R.id.et_url_webview_with_home_page)).getText().toString());
    }

    @Test
    public void theKeyboardsActionKeyLoadsATypedAddressOrSearchesTypedWordsOnce() throws Exception {
        String searchApi = BrowserPrefs.getSearchApi(RuntimeEnvironment.getApplication());
        HomePageLayout page = launch().currentPage;
        // Address entry is opened first, as enter does.
        page.findViewById(R.id.rl_search_header_include_home_page).performClick();
        // A one-element list shows the action key loaded the address exactly once.
        assertEquals(Arrays.asList("http://music.example.org/charts"), typeAndPressActionKey(page, "music.example.org/charts"));
        assertEquals("http://music.example.org/charts", shadowOf(systemView(page)).getLastLoadedUrl());

        render(page, "http://music.example.org/charts", "Charts");
        // After a render the field shows the page title, so it is focused and cleared before the
        // search words are typed.
        page.findViewById(R.id.et_url_webview_with_home_page).requestFocus();
        page.findViewById(R.id.iv_delete_address_webview_with_home_page).performClick();
        String search = searchApi + URLEncoder.encode("天气 北京", "UTF-8");
        assertEquals(Arrays.asList(search), typeAndPressActionKey(page, "天气 北京"));
        assertEquals(search, shadowOf(systemView(page)).getLastLoadedUrl());
    }

    @Test
    public void backAndForwardStepThroughThePageAndTheHomePage() {
        BrowserActivity activity = launch();
        HomePageLayout page = activity.currentPage;
        ImageView back = activity.findViewById(R.id.btnBack1);
        ImageView forward = activity.findViewById(R.id.btnForward1);
        enter(page, "a.example");
        render(page, "http://a.example/", "A page");
        assertEquals("A page", text(activity, page, R.id.et_url_webview_with_home_page));
        // With a page open, back is full (alpha 255) and forward dimmed (120).
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());

        // With web history, the back key goes back inside the page.
        shadowOf(systemView(page)).setCanGoBack(true);
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(1, shadowOf(systemView(page)).getGoBackInvocations());

        // Without web history, back returns to the home page and the two buttons swap states;
        // forward then reopens the page.
        shadowOf(systemView(page)).setCanGoBack(false);
        back.performClick();
        idle();
        assertEquals("home_page_url", page.getHomePageUrl());
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());

        forward.performClick();
        idle();
        assertEquals("http://a.example/", page.getHomePageUrl());
    }

    @Test
    public void finishedPagesGoToHistoryOncePerDayUnlessFailedOrNoHistory() throws Exception {
        BrowserActivity activity = launch();
        // A visit to the same URL dated 24 hours back must stay a separate row from today's.
        FavoriteEntry yesterday = new FavoriteEntry();
        yesterday.url = "http://a.example/";
        yesterday.type = 100;
        yesterday.date = System.currentTimeMillis() - 24 * 3600 * 1000L;
        BrowserActivity.getFavoriteStore().insertAsync(yesterday);
        waitForRows(100, 1);
        HomePageLayout page = activity.currentPage;
        enter(page, "a.example");
        render(page, "http://a.example/", "A");
        // Today's first visit adds a row; rendering the same URL again today adds none, so the
        // count stays 2.
        waitForRows(100, 2);
        render(page, "http://a.example/", "A");
        List<FavoriteEntry> rows = waitForRows(100, 2);
        assertEquals(2, rows.size());
        // Rows come newest first: the titled row from today precedes yesterday's.
        assertEquals("http://a.example/", rows.get(0).url);
        assertEquals("A", rows.get(0).name);

        // Then a failed load, a load in no-history mode and a normal one follow: only the last is
        // stored, making three rows.
        android.webkit.WebView view = systemView(page);
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://b.example/", null);
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "failed", "http://b.example/");
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://b.example/");
        BrowserPrefs.setNoHistoryMode(activity, true);
        render(page, "http://c.example/", "C");
        BrowserPrefs.setNoHistoryMode(activity, false);
        render(page, "http://d.example/", "D");
        rows = waitForRows(100, 3);
        assertEquals(3, rows.size());
        assertEquals("http://d.example/", rows.get(0).url);
    }

    @Test
    public void aTitledPageIsReportedAndItsTitleCutAfterFourteenCharacters() throws Exception {
        BrowserActivity activity = launch();
        HomePageLayout page = activity.currentPage;
        enter(page, "title.example/a?b=1&c=x+y");
        android.webkit.WebView view = systemView(page);
        // Titles longer than 14 characters show 14 of them and three dots; a 14-character title is
        // shown whole.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "0123456789abcdefghij");
        assertEquals("0123456789abcd...", text(activity, page, R.id.et_url_webview_with_home_page));
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "0123456789abcd");
        assertEquals("0123456789abcd", text(activity, page, R.id.et_url_webview_with_home_page));

        // The check is sent off the main thread, so the server's records are polled for about 5 s.
        String[] check = null;
        for (int i = 0; i < 250 && check == null; i++) {
            Thread.sleep(20);
            for (String[] c : server.uriChecks()) if (c[0].startsWith("http://title.example/")) check = c;
        }
        // The URL is reported with its query intact, and the second field is the stored user name.
        assertEquals("http://title.example/a?b=1&c=x+y", check[0]);
        assertEquals(BrowserPrefs.getUserName(activity), check[1]);
    }

    @Test
    public void viewIntentsOpenNewTabsUpToTen() {
        // A view intent at launch loads its URL into the first tab.
        BrowserActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.example/")));
        assertEquals("http://a.example/", shadowOf(systemView(activity.currentPage)).getLastLoadedUrl());

        // Nine more view intents fill ten tabs, each new one becoming current.
        for (int i = 2; i <= 10; i++) {
            activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.example/" + i)));
        }
        assertEquals(10, activity.pageContainer.getChildCount());
        assertEquals("10", text(activity, activity.getWindow().getDecorView(), R.id.btn_add_new_page));
        HomePageLayout tenth = activity.currentPage;
        assertEquals("http://a.example/10", shadowOf(systemView(tenth)).getLastLoadedUrl());

        // At ten tabs a further view intent loads into the current tab, and adding a blank page
        // only shows the limit toast.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://b.example/")));
        assertEquals(10, activity.pageContainer.getChildCount());
        assertEquals("http://b.example/", shadowOf(systemView(tenth)).getLastLoadedUrl());

        activity.addBlankPage();
        assertEquals(10, activity.pageContainer.getChildCount());
        assertEquals(activity.getString(R.string.has_added_max_page), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabSwitcherListsSwitchesClosesAndAddsTabs() {
        BrowserActivity activity = launch();
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.example/")));
        render(activity.currentPage, "http://a.example/", "A");
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://b.example/")));
        render(activity.currentPage, "http://b.example/", "B");
        HomePageLayout first = (HomePageLayout) activity.pageContainer.getChildAt(0);

        // The tab button starts the switcher for a result; its intent is then given to a
        // separately built AddWebviewActivity.
        activity.findViewById(R.id.rl_add_new_page).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10086, started.requestCode);
        AddWebviewActivity switcher = Robolectric.buildActivity(AddWebviewActivity.class, started.intent).setup().get();
        ListView list = switcher.findViewById(R.id.lv_add_webview_window);
        // populateItems lays out the rows so getChildAt reaches them: one for the launch tab,
        // named as the home page, and one each for the two opened tabs.
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        assertEquals("首页", text(switcher, list.getChildAt(0), R.id.tv_name_item_add_webview_list));
        // Opening the switcher saved the current tab's screenshot, named by its URL's hashCode
        // followed by .png, in the cache folder.
        assertTrue(new java.io.File(activity.getCacheDir(), "http://b.example/".hashCode() + ".png").exists());
        // Only the current tab's row, the last, has the shaded background.
        assertEquals(activity.getResources().getColor(R.color.black_38), ((android.graphics.drawable.ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        assertNull(list.getChildAt(1).getBackground());

        // Closing the second row twice closes the second and then the third tab.
        list.getChildAt(1).findViewById(R.id.iv_delete_item_add_webview_list).performClick();
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.iv_delete_item_add_webview_list).performClick();
        assertEquals("1", text(switcher, switcher.getWindow().getDecorView(), R.id.btn_cur_count));
        // Back returns RESULT_OK with the closed tabs; receiving that removes them and shows the
        // remaining first tab.
        switcher.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(switcher).getResultIntent());
        assertEquals(1, activity.pageContainer.getChildCount());
        assertEquals(first, activity.pageContainer.getChildAt(0));
        assertEquals(first, activity.currentPage);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("1", text(activity, activity.getWindow().getDecorView(), R.id.btn_add_new_page));

        activity.findViewById(R.id.rl_add_new_page).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        switcher = Robolectric.buildActivity(AddWebviewActivity.class, started.intent).setup().get();
        // The switcher's add button yields a new blank home tab, which becomes current.
        switcher.findViewById(R.id.btn_add_webview_window).performClick();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(switcher).getResultIntent());
        assertEquals(2, activity.pageContainer.getChildCount());
        assertEquals("home_page_url", activity.currentPage.getHomePageUrl());

        activity.findViewById(R.id.rl_add_new_page).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        switcher = Robolectric.buildActivity(AddWebviewActivity.class, started.intent).setup().get();
        list = switcher.findViewById(R.id.lv_add_webview_window);
        shadowOf(list).populateItems();
        // Picking the first row makes it current and hides the other tab without removing it.
        shadowOf(list).performItemClick(0);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(switcher).getResultIntent());
        assertEquals(first, activity.currentPage);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, activity.pageContainer.getChildAt(1).getVisibility());

        // A result that only picks a page, with no list of closed ones.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("need_open_webview", 1));
        // An extra of 1 selects the tab at index 1.
        assertEquals(activity.pageContainer.getChildAt(1), activity.currentPage);
    }

    /**
     * Opens the overflow menu on every call and finds the item in its popup's content view.
     */
    static View menuItem(BrowserActivity activity, int id) {
        activity.findViewById(R.id.btnMore).performClick();
        return activity.moreMenuWindow.getContentView().findViewById(id);
    }

    @Test
    public void moreMenuSharesBookmarksAndOpensScreens() throws Exception {
        // The first page is added just after the start; the menu can be opened before that.
        org.robolectric.android.controller.ActivityController<BrowserActivity> browser =
                Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        BrowserActivity activity = browser.get();
        // Before the first page exists currentPage is null, and sharing still answers with the
        // same toast as on the home page.
        assertNull(activity.currentPage);
        menuItem(activity, R.id.iv_share_menu_more).performClick();
        assertEquals("首页不需要分享", ShadowToast.getTextOfLatestToast());
        browser.start().postCreate(null).resume().visible();
        idle();
        ShadowToast.reset();
        menuItem(activity, R.id.iv_share_menu_more).performClick();
        assertEquals("首页不需要分享", ShadowToast.getTextOfLatestToast());
        // Bookmarking is disabled while the home page shows.
        assertFalse(menuItem(activity, R.id.iv_add_favorite_menu_more).isEnabled());

        enter(activity.currentPage, "a.example");
        render(activity.currentPage, "http://a.example/", "A");
        menuItem(activity, R.id.iv_add_favorite_menu_more).performClick();
        // The bookmark is written off the main thread, hence the poll.
        List<FavoriteEntry> rows = waitForRows(101, 1);
        assertEquals("http://a.example/", rows.get(0).url);
        // A second store on the same file: neither's rows take the other's ids.
        FavoriteDatabase other = new FavoriteDatabase(activity.getApplication());
        // Bookmarking the same page again adds a second row instead of merging, so with the other
        // store's row there are three.
        menuItem(activity, R.id.iv_add_favorite_menu_more).performClick();
        FavoriteEntry entry = new FavoriteEntry();
        entry.url = "http://b.example/";
        entry.type = 101;
        other.insertAsync(entry);
        assertEquals(3, waitForRows(101, 3).size());

        menuItem(activity, R.id.iv_share_menu_more).performClick();
        // Sharing starts a chooser whose wrapped intent carries the page URL as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://a.example/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        menuItem(activity, R.id.iv_favorite_history_menu_more).performClick();
        assertEquals(com.example.zzb.txweblibrary.history.FavoriteHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menuItem(activity, R.id.iv_settings_menu_more).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrowserSettings.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(10088, settings.requestCode);

        menuItem(activity, R.id.iv_exit_menu_more).performClick();
        // Exit kills the process, which Robolectric records rather than performs.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void menuTogglesApplyAndComeBackOnTheNextStart() {
        BrowserActivity activity = launch();
        enter(activity.currentPage, "a.example");
        HomePageLayout first = activity.currentPage;
        activity.addBlankPage();
        // No-image mode applies to every open tab, not only the current one.
        menuItem(activity, R.id.iv_no_image_mode_menu_more).performClick();
        assertFalse(activity.currentPage.getWebView().getSettings().getLoadsImagesAutomatically());
        assertFalse(first.getWebView().getSettings().getLoadsImagesAutomatically());
        menuItem(activity, R.id.iv_no_history_menu_more).performClick();
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast());
        menuItem(activity, R.id.iv_fullscreen_mode_menu_more).performClick();
        // Full-screen hides the toolbar at once.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar1).getVisibility());

        // A new activity reads the saved preferences, so all three toggles come back selected and
        // the toolbar stays hidden.
        BrowserActivity next = launch();
        assertTrue(menuItem(next, R.id.iv_no_image_mode_menu_more).isSelected());
        assertTrue(menuItem(next, R.id.iv_no_history_menu_more).isSelected());
        assertTrue(menuItem(next, R.id.iv_fullscreen_mode_menu_more).isSelected());
        assertEquals(View.GONE, next.findViewById(R.id.toolbar1).getVisibility());

        // Turning full-screen off shows the toolbar and clears the stored preference.
        menuItem(next, R.id.iv_fullscreen_mode_menu_more).performClick();
        assertEquals(View.VISIBLE, next.findViewById(R.id.toolbar1).getVisibility());
        assertFalse(BrowserPrefs.isFullScreenMode(next));
    }

    @Test
    public void fullscreenButtonDragsSnapsAndShowsTheToolbar() {
        BrowserActivity activity = launch();
        menuItem(activity, R.id.iv_fullscreen_mode_menu_more).performClick();
        idle();
        ImageView button = activity.fullscreenButton;
        // Full-screen mode adds a floating button to the window.
        assertTrue(button.isAttachedToWindow());

        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The drag moves 500 px left and 60 px down from the down point, and the params follow to
        // width/2 - 500 and 270.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, -400, 160, 0));
        assertEquals(BrowserActivity.getScreenWidth() / 2 - 500, activity.fullscreenButtonParams.x);
        assertEquals(270, activity.fullscreenButtonParams.y);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, -400, 160, 0));
        // On release x snaps to -width/2.
        assertEquals(-BrowserActivity.getScreenWidth() / 2, activity.fullscreenButtonParams.x);

        button.performClick();
        // Clicking the floating button shows the toolbar again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar1).getVisibility());
    }

    @Test
    public void closingEveryTabInTheSwitcherOpensABlankOne() {
        BrowserActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.example/")));
        activity.findViewById(R.id.rl_add_new_page).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        AddWebviewActivity switcher = Robolectric.buildActivity(AddWebviewActivity.class, started.intent).setup().get();
        ListView list = switcher.findViewById(R.id.lv_add_webview_window);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.iv_delete_item_add_webview_list).performClick();
        // Closing the only tab and going back sends need_open_webview -1, which the browser
        // answers with one blank home tab.
        switcher.findViewById(R.id.iv_back_acitivty_add_webview_window).performClick();
        assertEquals(-1, shadowOf(switcher).getResultIntent().getIntExtra("need_open_webview", 0));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(switcher).getResultIntent());
        assertEquals(1, activity.pageContainer.getChildCount());
        assertEquals("home_page_url", activity.currentPage.getHomePageUrl());
    }
}
