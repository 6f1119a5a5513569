package com.example.browser.txweblibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.ValueCallback;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.example.txweblibrary.view.HomePageLayout;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.example.browser.txweblibrary.BrowserActivityTest.enter;
import static com.example.browser.txweblibrary.BrowserActivityTest.idle;
import static com.example.browser.txweblibrary.BrowserActivityTest.launch;
import static com.example.browser.txweblibrary.BrowserActivityTest.menuItem;
import static com.example.browser.txweblibrary.BrowserActivityTest.render;
import static com.example.browser.txweblibrary.BrowserActivityTest.systemView;
import static com.example.browser.txweblibrary.BrowserActivityTest.waitForRows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page tools around browsing: settings, downloads, saving images, uploads, scan and reset. */
@RunWith(RobolectricTestRunner.class)
public class PageToolsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BrowserActivityTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        BrowserActivityTest.stopServer();
    }

    @Before
    public void freshStore() {
        // The field is static, so without this a test would see the store left behind by an
        // earlier test in the same run.
        BrowserActivity.favoriteStore = null;
    }

    static BrowserActivity browsing(String url) {
        BrowserActivity activity = launch();
        enter(activity.currentPage, url);
        render(activity.currentPage, "http://" + url + "/", "Page");
        return activity;
    }

    @Test
    public void settingsClearCacheHistoryPasswordsAndCookies() throws Exception {
        BrowserActivity activity = browsing("a.example");
        // The test expects one row before the history is cleared and none after it (checked
        // below).
        waitForRows(100, 1);
        CookieManager.getInstance().setCookie("http://a.example/", "k=v");
        menuItem(activity, R.id.iv_settings_menu_more).performClick();
        // Settings is started for a result. Robolectric does not carry that result back on its
        // own, so it is handed to the browser further down.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        BrowserSettings settings = Robolectric.buildActivity(BrowserSettings.class, started.intent).setup().get();

        settings.findViewById(R.id.tv_clear_history_activity_settings).performClick();
        assertEquals("已清除历史记录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, waitForRows(100, 0).size());
        settings.findViewById(R.id.tv_clear_password_activity_settings).performClick();
        assertEquals("已清除密码", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tv_clear_cookie_activity_settings).performClick();
        assertEquals("已清除cookies", ShadowToast.getTextOfLatestToast());
        assertNull(CookieManager.getInstance().getCookie("http://a.example/"));

        settings.findViewById(R.id.tv_clear_cache_activity_settings).performClick();
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        settings.finish();
        // Clearing the web view's cache happens only once this result reaches the browser, which
        // is why the assertion follows the hand-off.
        shadowOf(activity).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(shadowOf(systemView(activity.currentPage)).wasClearCacheCalled());
    }

    @Test
    public void confirmedDownloadIsEnqueuedAndOpenedWhenComplete() {
        BrowserActivity activity = browsing("download.example");
        android.webkit.WebView view = systemView(activity.currentPage);
        // The page reports application/octet-stream, an empty content disposition and length 10;
        // the request checked below still gets the package-archive type.
        shadowOf(view).getDownloadListener().onDownloadStart("http://download.example/app.apk", "ua", "", "application/octet-stream", 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing first makes the next started service the one started by the confirm button.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BrowserDownloadService.class.getName(), start.getComponent().getClassName());

        // startCommand(0, 1) passes flags 0 and start id 1; the service's downloadId then looks up
        // the enqueued request.
        ServiceController<BrowserDownloadService> controller = Robolectric.buildService(BrowserDownloadService.class, start).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(controller.get().downloadId);
        assertEquals(Uri.parse("http://download.example/app.apk"), shadowOf(request).getUri());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());

        // The completion broadcast must carry the same id for the service to act on it, open the
        // file and stop itself.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, controller.get().downloadId));
        idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
        // The saved file is named by the URL's String.hashCode() inside the Downloads directory.
        assertTrue(open.getData().getPath().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/" + "http://download.example/app.apk".hashCode()));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // The system restarts the sticky service with no intent after its process was killed.
        BrowserDownloadService restarted = Robolectric.buildService(BrowserDownloadService.class).create().get();
        // A restart passes a null intent (start id 2), which leaves the service not downloading.
        restarted.onStartCommand(null, 0, 2);
        assertFalse(restarted.downloading);
    }

    /**
     * Puts an image hit-test result on the web view, builds the context menu and runs its first
     * item, which must be the save-to-phone entry. Saving ends with a toast, so the loop polls up
     * to 250 × 20 ms (about 5 s) and runs idle() each time so posted toasts are shown.
     */
    static void saveImage(BrowserActivity activity, String imageUrl) throws Exception {
        android.webkit.WebView view = systemView(activity.currentPage);
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, activity.currentPage.getWebView(), null);
        MenuItem item = menu.getItem(0);
        assertEquals(activity.getString(R.string.save_to_phone), item.getTitle().toString());
        menu.performItemAction(item, 0);
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void longPressedImageIsSavedToTheDownloadFolder() throws Exception {
        BrowserActivity activity = browsing("a.example");
        saveImage(activity, "http://img.example/news-01.png");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is the prefix followed by the saved file's absolute path, so cutting off the
        // prefix yields the file.
        assertTrue(toast, toast.startsWith("图片已保存至:"));
        File saved = new File(toast.substring("图片已保存至:".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), saved.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/img/news-01.png").toPath()), Files.readAllBytes(saved.toPath()));

        // Without the reset, the toast count would already be nonzero and the next saveImage would
        // stop polling at once.
        ShadowToast.reset();
        saveImage(activity, "http://img.example/missing.png");
        // A failed fetch shows the failure string followed by one space.
        assertEquals(activity.getString(R.string.save_failed) + " ", ShadowToast.getTextOfLatestToast());
    }

    /** What the web view does when a page's file input is tapped. */
    static boolean showFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> page, final String type) {
        // The params describe a single-file open with exactly one accepted type and no capture;
        // createIntent returns null.
        return shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
    }

    @Test
    public void fileChooserHandsThePickedFileToThePageOnce() {
        BrowserActivity activity = browsing("a.example");
        android.webkit.WebView view = systemView(activity.currentPage);
        final List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received.add(value);
            }
        };
        // true tells the page the browser has taken over the chooser.
        assertTrue(showFileChooser(view, page, "image/*"));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent is a chooser that wraps the real picker in EXTRA_INTENT.
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The same OK result arrives a second time; the count below shows it reaches the page only
        // once.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        showFileChooser(view, page, "*/*");
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        showFileChooser(view, page, "*/*");
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // Four results were delivered but only three values arrived: the picked URI, null for the
        // cancel and null for OK with no data.
        assertEquals(3, received.size());
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        assertNull(received.get(1));
        assertNull(received.get(2));
    }

    @Test
    public void scanButtonsStartTheScanClassAndHomeTurnsImagesBackOn() {
        BrowserActivity activity = launch();
        // Without a scan_class extra, the home page's scan button starts MipcaActivityCapture.
        activity.currentPage.findViewById(R.id.iv_scan_header_include_home_page).performClick();
        assertEquals(com.simpletool.scanlibrary.zxing.qr_codescan.MipcaActivityCapture.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The scan_class extra replaces the scan target; any activity class name works here.
        activity = launch(new Intent(Intent.ACTION_MAIN).putExtra("scan_class", BrowserSettings.class.getName()));
        HomePageLayout page = activity.currentPage;
        enter(page, "a.example");
        page.findViewById(R.id.iv_scan_webview_with_home_page).performClick();
        assertEquals(BrowserSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No-image mode turns off automatic image loading, and the btnHome1 button then turns it
        // back on.
        menuItem(activity, R.id.iv_no_image_mode_menu_more).performClick();
        assertFalse(page.getWebView().getSettings().getLoadsImagesAutomatically());
        assertTrue(activity.findViewById(R.id.btnHome1).isEnabled());
        activity.findViewById(R.id.btnHome1).performClick();
        assertTrue(page.getWebView().getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void resetButtonResetsTheX5Sdk() throws Exception {
        BrowserActivity activity = launch();
        File sdkFile = new File(activity.getFilesDir(), "bugly_switch.txt");
        assertTrue(sdkFile.createNewFile());
        // isShown is true only if the button and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.btnClearData).isShown());
        activity.findViewById(R.id.btnClearData).performClick();
        assertFalse(sdkFile.exists());
    }

    @Test
    public void analyticsFollowTheActivityResumingAndPausing() throws Exception {
        org.robolectric.android.controller.ActivityController<BrowserActivity> browser =
                Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Umeng keeps the times of the page's resume and pause in its own preferences.
        android.content.SharedPreferences umeng = browser.get().getSharedPreferences("umeng_general_config", 0);
        // setup() has resumed the activity, so only the start time is set; the end time stays at
        // its default 0 until pause.
        assertTrue(recorded(umeng, "a_start_time"));
        assertEquals(0, umeng.getLong("a_end_time", 0));
        browser.pause();
        assertTrue(recorded(umeng, "a_end_time"));
    }

    /** Umeng may write on its own thread. */
    static boolean recorded(android.content.SharedPreferences umeng, String key) throws InterruptedException {
        for (int i = 0; i < 250 && umeng.getLong(key, 0) == 0; i++) {
            Thread.sleep(20);
        }
        return umeng.getLong(key, 0) > 0;
    }
}
