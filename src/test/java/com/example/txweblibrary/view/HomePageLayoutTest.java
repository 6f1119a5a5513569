/*
 * Exercises the browser's home page inside BrowserActivity under Robolectric, with one
 * StandInServer started as a proxy for the whole class; some tests check the requests it records.
 * Each test starts the activity, then uses await to poll the main looper, letting real and looper
 * time pass, until the fetched data has been applied. Only then are views tapped and the loaded
 * URL, the started activity or service, or the shown dialog checked. Preferences written before
 * start steer a run: the user name discover is set where discover tabs are expected, and the
 * update counters and stored day decide whether the update dialog appears.
 */
package com.example.txweblibrary.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.browser.txweblibrary.AddWebviewActivity;
import com.example.browser.txweblibrary.BrowserActivity;
import com.example.browser.txweblibrary.BrowserDownloadService;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.stubs.StandInServer;
import com.example.zzb.txwyujieraey.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageLayoutTest {
    /**
     * Prefix of every news request; the first page is asked for with this prefix alone, and the
     * request made after four rows ends in n004.
     */
    static final String NEWS = "http://apitest.launcher.example/themes/default/news/?rowkey=";
    /**
     * Shared by every test: started once before the class and stopped after it.
     */
    static StandInServer server;
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gives the failing-server test an empty folder to name as stubs.data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static BrowserActivity start() {
        return Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * The first child of the webView1 container is the first tab's home page; a tab added later
     * becomes the next child.
     */
    static HomePageLayout home(BrowserActivity activity) {
        return (HomePageLayout) ((ViewGroup) activity.findViewById(R.id.webView1)).getChildAt(0);
    }

    /** Lets the main looper run (and time pass) until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall time in all. Each round sleeps 5 ms so other threads can make
        // progress, then advances the looper clock by 20 ms so delayed posts also run.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String lastLoaded(HomePageLayout home) {
        return shadowOf((WebView) home.webView.getView()).getLastLoadedUrl();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        // An id of 0 means the children are TextViews themselves, as in the tab strip; otherwise
        // each child's view with that id is read.
        for (int i = 0; i < group.getChildCount(); i++) texts.add(id == 0 ? ((TextView) group.getChildAt(i)).getText().toString() : text(group.getChildAt(i), id));
        return texts;
    }

    /** A finger drags the list's content up to the top and rests before lifting, so the list comes to rest without a fling. */
    static void dragUp(ListView list) {
        int x = list.getWidth() / 2;
        // Starts one pixel above the lower of the list's bottom and its last child's bottom, so
        // the touch lands on content.
        int y = Math.min(list.getHeight(), list.getChildAt(list.getChildCount() - 1).getBottom()) - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, each up by y/10 in integer maths: with y = 599, move 5 is at
            // 599 - 299 = 300.
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, x, y - i * y / 10, 0));
        }
        // The last move reaches the top and holds until 500 ms, so the lift carries little
        // velocity.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, x, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, x, 0, 0));
    }

    @Test
    public void weatherIsShownAndTappingItSearchesTheWeatherWord() throws Exception {
        // The expected URL is this search API plus the URL-encoded weather word.
        String searchApi = BrowserPrefs.getSearchApi(app);
        HomePageLayout home = home(start());
        await(() -> "北京".equals(home.cityView.getText().toString()));
        assertEquals("23°", home.tempView.getText().toString());
        assertEquals("晴", home.qualityView.getText().toString());

        home.tempView.performClick();
        assertEquals(searchApi + URLEncoder.encode(app.getString(R.string.weather), "UTF-8"), lastLoaded(home));
        // The tap also brings the browser layout into view.
        assertEquals(View.VISIBLE, home.browserLayout.getVisibility());
    }

    @Test
    public void siteIconsAndBothBannersOpenTheirLinks() throws Exception {
        HomePageLayout home = home(start());
        // The second icon row and both banner click listeners only appear once their data has
        // arrived.
        await(() -> home.iconRowTwo.getChildCount() == 3 && home.adImage.hasOnClickListeners() && home.bannerLayout.hasOnClickListeners());
        assertEquals(Arrays.asList("新闻", "视频", "购物", "小说", "游戏"), texts(home.iconRowOne, R.id.tv_item_icon_web_header_home_page));
        assertEquals(Arrays.asList("音乐", "旅游", "地图"), texts(home.iconRowTwo, R.id.tv_item_icon_web_header_home_page));
        ImageView mapIcon = (ImageView) home.iconRowTwo.getChildAt(2).findViewById(R.id.iv_item_icon_web_header_home_page);
        // Waits until the map icon holds a bitmap before it is tapped.
        await(() -> mapIcon.getDrawable() instanceof BitmapDrawable);

        home.iconRowTwo.getChildAt(2).performClick();
        assertEquals("http://map.example/", lastLoaded(home));
        home.adImage.performClick();
        assertEquals("http://discover.example/", lastLoaded(home));
        home.bannerLayout.performClick();
        assertEquals("http://promo.example/", lastLoaded(home));
    }

    @Test
    public void newsRowsOpenTheirArticleAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        HomePageLayout home = home(start());
        ListView list = home.newsListView;
        // Four rows make up the first page.
        await(() -> home.listAdapter.getCount() == 4);
        // With an empty newswebview in the config the discover header stays out of sight.
        assertEquals(View.GONE, home.hsHeaderView.getVisibility());
        assertEquals(1, list.getHeaderViewsCount());

        // Dragging to the end of the list asks for the next page, which brings the rows to eight.
        dragUp(list);
        await(() -> home.listAdapter.getCount() == 8);
        assertTrue(server.requests().contains(NEWS + "n004"));
        // List positions count header views, so this is the sixth news row, whose article is n006.
        int position = list.getHeaderViewsCount() + 5;
        list.setSelection(position);
        // setSelection takes effect on a later layout pass, so the test waits until the row is on
        // screen before reading it.
        await(() -> list.getLastVisiblePosition() >= position);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals("全运会篮球决赛落幕 东道主夺冠", text(row, R.id.tv_title_item_news_home_page));

        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertEquals("http://news.example/n006.html", lastLoaded(home));
    }

    @Test
    public void hotWordsBecomeDiscoverTabs() throws Exception {
        // Set before start; under this user name the config is expected to carry five hot words
        // and a news web view.
        BrowserPrefs.setUserName(app, "discover");
        HomePageLayout home = home(start());
        await(() -> home.configLoaded && home.viewPagerItems.size() == 5 && !home.newsLoading);
        // The tab strip's TextViews sit two levels inside tabView, hence texts with id 0.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.tabView.getChildAt(0)).getChildAt(0);
        assertEquals(Arrays.asList("动物", "自然", "科学", "美食", "历史"), texts(tabs, 0));
        // Page URLs are numbered from 1, so page index 2 opens 3.html.
        assertEquals("http://discover.example/3.html", ((WebPageFragment) home.viewPagerItems.get(2)).url);

        // The config names a news web view, so the discover header takes the news rows' place.
        assertTrue(home.newsItemsList.isEmpty());
        // There are now two headers, the discover header being the second; selecting position 1
        // brings it on screen, and the wait confirms it is attached.
        assertEquals(2, home.newsListView.getHeaderViewsCount());
        home.newsListView.setSelection(1);
        await(() -> home.hsHeaderView.isAttachedToWindow());

        int selected = app.getResources().getColor(R.color.most_color_title);
        // A tab tap moves the pager, and the tab's colour follows once the page change is handled.
        tabs.getChildAt(2).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        await(() -> ((TextView) tabs.getChildAt(2)).getCurrentTextColor() == selected);
        // The tab strip echoes a selection back 100 ms later: let it settle before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Moving the pager directly must move the highlight too: tab 4 takes the selected colour
        // and tab 2 drops it.
        home.viewPager.setCurrentItem(4);
        await(() -> ((TextView) tabs.getChildAt(4)).getCurrentTextColor() == selected);
        assertTrue(((TextView) tabs.getChildAt(2)).getCurrentTextColor() != selected);
        WebPageFragment page = (WebPageFragment) home.viewPagerItems.get(4);
        // The page's web view may not exist yet, so the test waits for it.
        await(() -> page.webView != null);
        assertEquals("http://discover.example/5.html", shadowOf((WebView) page.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void eachTabsDiscoverPagesSitInThatTabsOwnPager() throws Exception {
        BrowserPrefs.setUserName(app, "discover");
        BrowserActivity activity = start();
        ViewGroup tabs = activity.findViewById(R.id.webView1);
        HomePageLayout first = home(activity);
        // Each layout's first discover page must have a view before the pagers are compared.
        await(() -> first.viewPagerItems.size() == 5 && !first.newsLoading);
        first.newsListView.setSelection(1);
        await(() -> ((WebPageFragment) first.viewPagerItems.get(0)).getView() != null);

        // A second home page tab, opened as a user does: the page counter, then 新建窗口.
        activity.findViewById(R.id.rl_add_new_page).performClick();
        // The counter button starts AddWebviewActivity for a result; the test builds that screen
        // from the same intent and feeds its result back, as the system would.
        Intent switcherIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddWebviewActivity switcher = Robolectric.buildActivity(AddWebviewActivity.class, switcherIntent).setup().get();
        switcher.findViewById(R.id.btn_add_webview_window).performClick();
        shadowOf(activity).receiveResult(switcherIntent, Activity.RESULT_OK, shadowOf(switcher).getResultIntent());
        HomePageLayout second = (HomePageLayout) tabs.getChildAt(1);
        await(() -> second.viewPagerItems.size() == 5 && !second.newsLoading);
        second.newsListView.setSelection(1);
        await(() -> ((WebPageFragment) second.viewPagerItems.get(0)).getView() != null);

        // Every view in each tab's pager must belong to one of that tab's own fragments, never to
        // the other tab's.
        for (HomePageLayout home : Arrays.asList(first, second)) {
            assertTrue(home.viewPager.getChildCount() > 0);
            for (int i = 0; i < home.viewPager.getChildCount(); i++) {
                View child = home.viewPager.getChildAt(i);
                assertTrue(home.viewPagerItems.stream().anyMatch(f -> ((WebPageFragment) f).getView() == child));
            }
        }
    }

    @Test
    public void aLinkInADiscoverPageOpensItsOwnScreenWhoseBackKeyGoesBack() throws Exception {
        BrowserPrefs.setUserName(app, "discover");
        BrowserActivity activity = start();
        HomePageLayout home = home(activity);
        await(() -> home.viewPagerItems.size() == 5 && !home.newsLoading);
        home.newsListView.setSelection(1);
        WebPageFragment page = (WebPageFragment) home.viewPagerItems.get(0);
        await(() -> page.webView != null);
        WebView view = (WebView) page.webView.getView();
        // A link inside a discover page is taken over instead of loading in place, and it opens
        // SimpleWebViewActivity with that URL.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://discover.example/2.html"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        SimpleWebViewActivity screen = Robolectric.buildActivity(SimpleWebViewActivity.class, opened).setup().get();
        WebView screenView = (WebView) screen.webView.getView();
        assertEquals("http://discover.example/2.html", shadowOf(screenView).getLastLoadedUrl());
        // With history to go back to, the back key is consumed and calls goBack once.
        shadowOf(screenView).setCanGoBack(true);
        assertTrue(screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(screenView).getGoBackInvocations());
    }

    @Test
    public void typingInTheAddressBarPopsSuggestionsAndTappingOneSearchesIt() throws Exception {
        String searchApi = BrowserPrefs.getSearchApi(app);
        HomePageLayout home = home(start());
        // The search bar is tapped first; typing then fetches suggestions, which show in a popup
        // once they arrive.
        home.searchBar.performClick();
        home.urlEditText.setText("天气");
        await(() -> home.autoCompletePopup != null && home.autoCompletePopup.isShowing());
        ListView popupList = (ListView) home.autoCompletePopup.getContentView();
        await(() -> popupList.getChildCount() == 5);
        View row = popupList.getChildAt(1);
        assertEquals("天气预报", text(row, R.id.tv_item_auto_complete_search));
        // The typed word comes back as the first of five suggestions, in this order.
        assertEquals(Arrays.asList("天气", "天气预报", "天气预报一周", "北京天气", "上海天气"), home.suggestions);

        row.findViewById(R.id.tv_item_auto_complete_search).performClick();
        // Tapping a suggestion closes the popup and searches for that suggestion.
        assertFalse(home.autoCompletePopup.isShowing());
        assertEquals(searchApi + URLEncoder.encode("天气预报", "UTF-8"), lastLoaded(home));
    }

    @Test
    public void aLaterStartShowsTheUpdateDialogWhoseConfirmDownloadsTheUpdate() throws Exception {
        // The first start only notes that the dialog may be shown; a later start shows it.
        BrowserActivity firstStart = start();
        HomePageLayout first = home(firstStart);
        await(() -> first.configLoaded);
        assertNull(updateDialog(firstStart));
        BrowserActivity activity = start();
        HomePageLayout home = home(activity);
        // The dialog fragment is added after the config loads and its view later still, so the
        // test waits for both.
        await(() -> home.configLoaded && updateDialog(activity) != null && updateDialog(activity).getView() != null);
        assertEquals(View.VISIBLE, home.homeLayout.getVisibility());
        View dialog = updateDialog(activity).getView();
        assertEquals("发现新版本 2.0", text(dialog, R.id.tv_title_update_browser));
        assertEquals("更快的页面加载；修复了已知问题。", text(dialog, R.id.tv_about_update_browser));
        // Here the cancel label is prompt_later; after one counted showing it becomes
        // never_prompt_again, as the next test checks.
        assertEquals(app.getString(R.string.prompt_later), text(dialog, R.id.tv_cancel_update_browser));

        // Empties the started-service queue, so the next service read comes from the confirm tap.
        while (shadowOf(activity).getNextStartedService() != null) {
            // services the activity started for itself
        }
        dialog.findViewById(R.id.tv_confirm_update_browser).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BrowserDownloadService.class.getName(), service.getComponent().getClassName());
        // The download service is handed the update's APK URL under down_url, and the dialog then
        // goes away.
        assertEquals("http://download.example/browser-2.0.apk", service.getStringExtra("down_url"));
        await(() -> updateDialog(activity) == null);
    }

    @Test
    public void updateDialogShowsAtMostTwiceOnePerDayAndNeverOnceTheNewVersionIsInstalled() throws Exception {
        // Marks the dialog as allowed, stores yesterday as the last day and counts one earlier
        // showing, so this start shows it a second time.
        BrowserPrefs.setNeedShowDialog(app);
        yesterday();
        BrowserPrefs.setShowUpdateTimes(app, 1);
        BrowserActivity activity = start();
        await(() -> updateDialog(activity) != null && updateDialog(activity).getView() != null);
        assertEquals(app.getString(R.string.never_prompt_again), text(updateDialog(activity).getView(), R.id.tv_cancel_update_browser));

        BrowserPrefs.setShowUpdateTimes(app, 0);
        assertNull(dialogAfterStart());  // the same day
        yesterday();
        // A new day with two showings already counted is past the limit of two.
        BrowserPrefs.setShowUpdateTimes(app, 2);
        assertNull(dialogAfterStart());

        // The counter and the day both allow it, but an installed package named
        // com.example.browser.newversion stops the dialog.
        BrowserPrefs.setShowUpdateTimes(app, 0);
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.browser.newversion";
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertNull(dialogAfterStart());
    }

    @Test
    public void aFailingServerShowsNothingAndNewsCanBeAskedForAgain() throws Exception {
        // Set before the second server starts, pointing it at an empty folder; with that folder
        // the page is expected to get no usable data.
        System.setProperty("stubs.data", tmp.getRoot().getPath());
        StandInServer failing = StandInServer.startAsProxy();
        try {
            BrowserActivity activity = start();
            HomePageLayout home = home(activity);
            // An exact NEWS entry is the first page request; the wait also lets news loading
            // finish.
            await(() -> failing.requests().contains(NEWS) && !home.newsLoading);
            // Every part of the page stays empty or hidden, and no update dialog appears.
            assertEquals(0, home.listAdapter.getCount());
            assertEquals("--°", home.tempView.getText().toString());
            assertEquals(View.GONE, home.findViewById(R.id.ll_icon_web_header_include_home_page).getVisibility());
            assertEquals(0, home.bannerLayout.getChildCount());
            assertTrue(home.viewPagerItems.isEmpty());
            assertNull(updateDialog(activity));

            dragUp(home.newsListView);
            // A second first-page request appears later in the log than the first, so news was
            // asked for again.
            await(() -> failing.requests().lastIndexOf(NEWS) > failing.requests().indexOf(NEWS));
        } finally {
            // Restores the shared server for later tests: the failing one stops, stubs.data is
            // cleared and both proxy ports are set to the shared server's port.
            failing.stop();
            System.clearProperty("stubs.data");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
        }
    }

    DialogFragment updateDialog(BrowserActivity activity) {
        // Null when no update dialog has been added, or after it is dismissed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update dailog");
    }

    DialogFragment dialogAfterStart() throws Exception {
        BrowserActivity activity = start();
        HomePageLayout home = home(activity);
        await(() -> home.configLoaded);
        // One more idle, so that a dialog added just after the config lands is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return updateDialog(activity);
    }

    /** The date a start on the previous day leaves behind. */
    void yesterday() {
        // Formats the moment 24 hours ago as yyyyMMdd; commit writes the preference before the
        // next start reads it.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        app.getSharedPreferences("browser_pre.xml", 0).edit().putString("is_today", date).commit();
    }
}
