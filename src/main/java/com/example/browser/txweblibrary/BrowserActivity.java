/*
 * Runs a browser screen that keeps several web pages stacked in one container, with one of them
 * shown as currentPage. addPage and selectPage decide which page is shown, and they pause and hide
 * the rest. Toolbar buttons and a popup menu act on currentPage, and the page callbacks
 * onLoadStarted, onLoadFinished and onExit refresh the button alpha through updateNavigation.
 * Results from other screens arrive in onActivityResult: the page manager sends indexes to close
 * and an index to open, and a file choice goes to the pending uploadCallback. Fullscreen mode
 * hides the toolbar and puts a floating button into the window manager, which has to be removed
 * again when the mode is turned off or the activity is destroyed.
 */
package com.example.browser.txweblibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.baoruan.launcher3d.util.DensityUtil;
import com.baoruan.launcher3d.util.Logger;
import com.baoruan.launcher3d.util.ToastUtils;
import com.example.browser.txweblibrary.data.FavoriteDatabase;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.zzb.txweblibrary.history.FavoriteHistoryActivity;
import com.example.browser.txweblibrary.utils.BackgroundService;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.browser.txweblibrary.utils.X5WebView;
import com.example.txweblibrary.view.HomePageLayout;
import com.example.txweblibrary.view.ViewStateListener;
import com.example.zzb.txwyujieraey.R;
import com.nineoldandroids.view.ViewHelper;
import com.simpletool.scanlibrary.zxing.qr_codescan.MipcaActivityCapture;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 浏览器Activity
 * 支持多页面
 */
public class BrowserActivity extends BaseActivity
        implements View.OnClickListener, ViewStateListener {
    /**
     * Request code for the page manager screen; its result carries the "need_remove_webview" index
     * list and the "need_open_webview" index. It is package-private so other classes in the
     * package can start that screen with it.
     */
    static final int REQUEST_PAGEMANAGE = 10086;

    /**
     * Request code for BrowserSettings; onActivityResult acts on its "from_setting" extra only
     * when the value is 2.
     */
    private static final int REQUEST_SETTING = 10088;

    private boolean isReady = true;

    /**
     * Pending file-chooser callback stored by setUploadCallback. onActivityResult answers it once
     * and then sets it to null, so it is never called twice.
     */
    private ValueCallback uploadCallback;
    ImageView maskView;
    /**
     * 存放所有的网页
     */
    ViewGroup pageContainer;
    /**
     * The page that is shown and receives toolbar actions. It stays null until the first page is
     * added, which is why the menu, share and back-key code test it first.
     */
    HomePageLayout currentPage;

    /**
     * Static, so every instance of this activity shares one store. setupContent creates it only
     * when it is still null.
     */
    static FavoriteDatabase favoriteStore;

    /**
     * Address of the last long-pressed image, recorded in onCreateContextMenu at the same moment
     * the save-to-phone item is added.
     */
    String imageUrl;

    /**
     * Rebuilt from scratch by savePageSnapshots, with one FavoriteEntry for each page in container
     * order.
     */
    ArrayList savedPages = new ArrayList();

    boolean dontWaitForSync;
    private ImageView btnBack;
    private ImageView btnForward;
    ImageView btnRefresh;
    private ImageView btnHome;
    private ImageButton btnTestProcesses;
    private ImageButton btnTestWebviews;
    Button btnGo;
    ImageView btnMore;
    private ImageButton btnClearData;
    private ImageButton btnOpenFile;

    EditText urlEditText;
    private RelativeLayout moreMenu;
    private TextView pageCountView;

    /**
     * Used with ImageView.setAlpha(int), which takes values from 0 to 255; the dimmed value marks
     * a button that has nothing to do.
     */
    private final int dimmedAlpha = 120;
    private final int opaqueAlpha = 255;

    boolean[] optionFlags = new boolean[]{true, true, true, true, false, false, true};

    private FontSize fontSize = FontSize.FONT_SIZE_NORMAL;

    /**
     * Sets the toolbar button alpha from the given page. Back is checked with canHandleBack, the
     * same test onKeyDown uses, so the button and the back key agree. On the "home_page_url" page
     * the home button is only dimmed; this method enables it but never disables it.
     */
    private void updateNavigation(HomePageLayout webView) {
        // Fullscreen hides the toolbar again on every navigation update, so a load cannot bring it
        // back.
        if (BrowserPrefs.isFullScreenMode(this)) {
            findViewById(R.id.toolbar1).setVisibility(View.GONE);
        }
        if (webView.canHandleBack()) {
            btnBack.setAlpha(opaqueAlpha);
        } else {
            btnBack.setAlpha(dimmedAlpha);
        }
        if (webView.canGoForward()) {
            btnForward.setAlpha(opaqueAlpha);
        } else {
            btnForward.setAlpha(dimmedAlpha);
        }

        // The null check comes first because getHomePageUrl is compared by value here.
        if (webView.getHomePageUrl() != null && webView.getHomePageUrl().equalsIgnoreCase("home_page_url")) {
            btnHome.setAlpha(dimmedAlpha);
        } else {
            btnHome.setAlpha(opaqueAlpha);
            btnHome.setEnabled(true);
        }
    }

    /**
     * 是否加以图片
     *
     * @param enabled
     */
    private void setNoImageMode(boolean enabled) {
        // Applies the mode to every open page's WebView at once. Images load automatically only
        // when the mode is off, so the flag is passed inverted.
        Logger.log("no image mode --- > " + enabled);
        int size = pageContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            View page = pageContainer.getChildAt(i);
            if (page instanceof HomePageLayout) {
                HomePageLayout homePageLayout = (HomePageLayout) page;
                homePageLayout.getWebView().getSettings().setLoadsImagesAutomatically(!enabled);
            }
        }

        // Persisted so that showMoreMenu can read it when it first builds the popup.
        BrowserPrefs.setNoImageMode(this, enabled);

    }

    boolean isHistoryOff = false;

    boolean isLoadingUrl;

    /**
     * 无痕浏览
     *
     * @param enabled
     */
    private void setNoHistoryMode(boolean enabled) {
        // Only the preference is written; nothing in this class changes the open pages for this
        // mode.
        BrowserPrefs.setNoHistoryMode(this, enabled);
    }

    /**
     * Shows or removes the floating button first, then stores the mode, so the preference matches
     * what is on screen.
     */
    private void setFullscreen(boolean enabled) {
        toggleFullscreenOverlay(enabled);
        BrowserPrefs.setFullScreenMode(this, enabled);
        // Each open page is told the new fullscreen state through setTopBarHidden.
        int size = pageContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            View page = pageContainer.getChildAt(i);
            if (page instanceof HomePageLayout) {
                HomePageLayout homePageLayout = (HomePageLayout) page;
                homePageLayout.setTopBarHidden(enabled);
            }
        }
    }

    PopupWindow moreMenuWindow;

    private URL startUrl;

    /**
     * Clears the cache of every open page and loads nothing again. It is reached when settings
     * return "from_setting" equal to 2.
     */
    private void reloadPages() {
        if (pageContainer != null) {
            int size = pageContainer.getChildCount();
            for (int i = 0; i < size; i++) {
                View page = pageContainer.getChildAt(i);
                if (page instanceof HomePageLayout) {
                    ((HomePageLayout) page).clearCache();
                }
            }
        }
    }

    public static FavoriteDatabase getFavoriteStore() {
        return favoriteStore;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 保存每个页面的标题和缩略图.
     */
    final void savePageSnapshots() {
        if (pageContainer != null) {
            savedPages.clear();
            int size = pageContainer.getChildCount();
            for (int i = 0; i < size; i++) {
                View page = pageContainer.getChildAt(i);
                if (page instanceof HomePageLayout) {
                    HomePageLayout layout = (HomePageLayout) page;
                    String homePageUrl = layout.getHomePageUrl();
                    FavoriteEntry entry = new FavoriteEntry();
                    entry.name = (String) titleByUrl.get(homePageUrl);
                    // The home-page sentinel is listed as "首页"; any other page takes the WebView's
                    // current title, which replaces the value looked up in titleByUrl.
                    if ("home_page_url".equals(homePageUrl)) {
                        entry.name = "首页";
                    } else {
                        entry.name = layout.getWebView().getTitle();
                    }
                    entry.url = homePageUrl;
                    savedPages.add(entry);
                    try {
                        int hashCode = homePageUrl.hashCode();
                        // getDrawingCache only returns a bitmap while the cache is enabled; the
                        // finally block turns it off again after the copy.
                        layout.setDrawingCacheEnabled(true);
                        Bitmap drawingCache = layout.getDrawingCache();
                        int width = DensityUtil.dpToPx(this, 140);
                        Bitmap bitmap = Bitmap.createBitmap(width, DensityUtil.dpToPx(this, 90),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        float scale = (float) width / layout.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        canvas.drawBitmap(drawingCache, matrix, null);
                        try {
                            // 缩略图以网址的hashCode命名, 已存在则不再写入
                            File file = new File(getCacheDir(), hashCode + ".png");
                            if (!file.exists()) {
                                file.createNewFile();
                                FileOutputStream stream = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                stream.flush();
                                stream.close();
                            }
                        } catch (Exception e) {
                            // An unwritten thumbnail is removed, so the next save writes it again.
                            new File(getCacheDir(), hashCode + ".png").delete();
                        } finally {
                            layout.setDrawingCacheEnabled(false);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    protected void setupContent() {
        // Built from the application context so the shared static store does not keep this
        // activity alive.
        if (favoriteStore == null)
            favoriteStore = new FavoriteDatabase(getApplication());
        context = this;

        // preInit runs here without a callback, and initTbsCore calls it again with
        // preInitCallback only while the core is not yet set up.
        QbSdk.preInit(this);

        initTbsCore();

        startBackgroundService();

        enableSmallWebView();

        maskView = (ImageView) findView(R.id.iv_mask_activity_browser);

        pageCountView = (TextView) findView(R.id.btn_add_new_page);

        {
            // startUrl is taken from the launching intent's data. When there is no data,
            // intent.getData() is null and the NullPointerException is caught, so startUrl stays
            // null.
            Intent intent = getIntent();
            if (intent != null) {
                try {
                    startUrl = new URL(intent.getData().toString());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    // intent has no data
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        {
            try {
                // Call this code only on honeycomb and higher devices!
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    Window window = getWindow();
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Every page is a child of this container, and a page's index here is the position that
        // selectPage and removePages work with.
        pageContainer = (ViewGroup) findViewById(R.id.webView1);


        initViews();

        // Posts message 1 to MessageHandler after 10 ms, so the handler runs only after
        // setupContent has returned.
        delayedHandler.sendEmptyMessageDelayed(1, 10);
    }


    @Override
    protected void setupWindow() {
        // Records the screen width before the saved fullscreen mode is applied, because
        // toggleFullscreenOverlay uses getScreenWidth to place the floating button.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        toggleFullscreenOverlay(BrowserPrefs.isFullScreenMode(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * Only acts while the menu layout is visible, and it clears btnMore's selected state at the
     * same time.
     */
    final void hideMenuLayout() {
        if (moreMenu != null && moreMenu.getVisibility() == View.VISIBLE) {
            moreMenu.setVisibility(View.GONE);
            btnMore.setSelected(false);
        }
    }

    private final int startIndex = 0;

    private final int pageLimitCode = 108;

    /**
     * Looks up the toolbar views and gives each one its listener. The home button starts disabled
     * and stays that way until updateNavigation enables it.
     */
    protected void initViews() {
        btnBack = (ImageView) findView(R.id.btnBack1);
        btnForward = (ImageView) findView(R.id.btnForward1);
        btnRefresh = (ImageView) findView(R.id.btnRefresh1);
        btnHome = (ImageView) findView(R.id.btnHome1);

        btnTestProcesses = (ImageButton) findViewById(R.id.btnTestProcesses1);
        btnTestWebviews = (ImageButton) findViewById(R.id.btnTestWebviews1);
        btnGo = (Button) findViewById(R.id.btnGo1);
        urlEditText = (EditText) findViewById(R.id.editUrl1);
        btnMore = (ImageView) findView(R.id.btnMore);

        moreMenu = (RelativeLayout) findViewById(R.id.menuMore);
        btnClearData = (ImageButton) findViewById(R.id.btnClearData);
        btnOpenFile = (ImageButton) findViewById(R.id.btnOpenFile);

        // On API 16 and higher, back, forward and home start dimmed until the first navigation
        // update.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            btnBack.setAlpha(dimmedAlpha);
            btnForward.setAlpha(dimmedAlpha);
            btnHome.setAlpha(dimmedAlpha);
        }
        btnHome.setEnabled(false);

        // Each listener is given this activity so it can call back into it.
        btnBack.setOnClickListener(new GoBackClickListener(BrowserActivity.this));
        btnForward.setOnClickListener(new GoForwardClickListener(BrowserActivity.this));

        btnMore.setOnClickListener(new MenuClickListener(BrowserActivity.this));

        btnClearData.setOnClickListener(new ResetSdkClickListener(BrowserActivity.this));
        btnOpenFile.setOnClickListener(new FavoriteClickListener(BrowserActivity.this));
        urlEditText.setOnFocusChangeListener(new UrlFocusListener(BrowserActivity.this));
        urlEditText.addTextChangedListener(new UrlTextWatcher(BrowserActivity.this));
        btnHome.setOnClickListener(new PageActionClickListener(BrowserActivity.this));
        findView(R.id.rl_add_new_page).setOnClickListener(new AddWebviewClickListener(BrowserActivity.this));
    }


    /**
     * Handles the items of the more-menu popup; showMoreMenu registers this activity as their
     * click listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_exit_menu_more) {
            // Ends the process at once, so lifecycle callbacks such as onDestroy do not run for
            // this exit.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (id == R.id.iv_settings_menu_more) {
            dismissMoreMenu();
            startActivityForResult(new Intent(BrowserActivity.this, BrowserSettings.class), REQUEST_SETTING);
        } else if (id == R.id.iv_share_menu_more) {
            dismissMoreMenu();
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Shares the current address as plain text through a chooser; the home-page sentinel
            // address is not shared.
            if (currentPage == null || "home_page_url".equals(currentPage.getHomePageUrl())) {
                ToastUtils.show(BrowserActivity.this, "首页不需要分享");
            } else {
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_TEXT, currentPage.getHomePageUrl());
                startActivity(Intent.createChooser(intent, "选择分享方式"));
            }
        } else if (id == R.id.iv_add_favorite_menu_more) {
            dismissMoreMenu();
            // Bookmarks only a real address. The insert runs through insertAsync, and the toast is
            // shown right away without waiting for it.
            if (currentPage != null && currentPage.getHomePageUrl() != null && !currentPage.getHomePageUrl().equals("home_page_url")) {
                FavoriteEntry entry = new FavoriteEntry();
                entry.name = currentPage.getTitle();
                entry.url = currentPage.getHomePageUrl();
                entry.date = System.currentTimeMillis();
                entry.type = 101;
                favoriteStore.insertAsync(entry);
                ToastUtils.show(BrowserActivity.this, "已添加书签");
            }
        } else if (id == R.id.iv_favorite_history_menu_more) {
            Intent startIntent = new Intent(BrowserActivity.this, FavoriteHistoryActivity.class);
            startActivity(startIntent);
            dismissMoreMenu();
        } else if (id == R.id.iv_fullscreen_mode_menu_more) {
            // The item's selected state is the toggle itself: it is flipped first, and the new
            // state is then applied and announced.
            view.setSelected(!view.isSelected());
            setFullscreen(view.isSelected());
            if (view.isSelected()) {
                ToastUtils.show(BrowserActivity.this, "已开启全屏模式");
            } else {
                ToastUtils.show(BrowserActivity.this, "已关闭全屏模式");
            }
            dismissMoreMenu();
        } else if (id == R.id.iv_no_history_menu_more) {
            view.setSelected(!view.isSelected());
            setNoHistoryMode(view.isSelected());
            if (view.isSelected()) {
                ToastUtils.show(BrowserActivity.this, "已开启无痕浏览");
            } else {
                ToastUtils.show(BrowserActivity.this, "已关闭无痕浏览");
            }
            dismissMoreMenu();
        } else if (id == R.id.iv_no_image_mode_menu_more) {
            view.setSelected(!view.isSelected());
            setNoImageMode(view.isSelected());
            if (view.isSelected()) {
                ToastUtils.show(BrowserActivity.this, "已开启无图模式");
            } else {
                ToastUtils.show(BrowserActivity.this, "已关闭无图模式");
            }
            dismissMoreMenu();
        }
    }

    private void dismissMoreMenu() {
        if (moreMenuWindow != null && moreMenuWindow.isShowing()) {
            moreMenuWindow.dismiss();
        }
    }

    /**
     * Builds the popup only once and reuses it after that. The fullscreen, no-history and no-image
     * items read their selected state from preferences only while the popup is built; after that,
     * their own click toggles keep it up to date. The favorite item is enabled again on every
     * show, because currentPage may have changed in the meantime.
     */
    final void showMoreMenu() {
        if (moreMenuWindow == null) {
            View menuView = LayoutInflater.from(BrowserActivity.this).inflate(R.layout.popupwindow_menu_more, null, false);
            menuView.findViewById(R.id.iv_exit_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_settings_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_share_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_add_favorite_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_favorite_history_menu_more).setOnClickListener(this);
            boolean fullscreenMode = BrowserPrefs.isFullScreenMode(BrowserActivity.this);
            menuView.findViewById(R.id.iv_fullscreen_mode_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_fullscreen_mode_menu_more).setSelected(fullscreenMode);
            boolean noHistoryMode = BrowserPrefs.isNoHistoryMode(BrowserActivity.this);
            menuView.findViewById(R.id.iv_no_history_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_no_history_menu_more).setSelected(noHistoryMode);
            boolean noImageMode = BrowserPrefs.isNoImageMode(BrowserActivity.this);
            menuView.findViewById(R.id.iv_no_image_mode_menu_more).setOnClickListener(this);
            menuView.findViewById(R.id.iv_no_image_mode_menu_more).setSelected(noImageMode);
            Logger.log("showMoreMenuPopupWindow --- > " + (currentPage == null ? null : currentPage.getHomePageUrl()));
            if (currentPage == null || "home_page_url".equals(currentPage.getHomePageUrl())) {
                ViewHelper.setAlpha(menuView.findViewById(R.id.iv_add_favorite_menu_more), 0.47058824f);
                menuView.findViewById(R.id.iv_add_favorite_menu_more).setEnabled(false);
            } else {
                ViewHelper.setAlpha(menuView.findViewById(R.id.iv_add_favorite_menu_more), 1.0f);
                menuView.findViewById(R.id.iv_add_favorite_menu_more).setEnabled(true);
            }
            moreMenuWindow = new PopupWindow(menuView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
            moreMenuWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            moreMenuWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            // A focusable PopupWindow with a background drawable is dismissed by a touch outside
            // it or by the back key.
            moreMenuWindow.setBackgroundDrawable(new BitmapDrawable());
            moreMenuWindow.setOnDismissListener(new PopupDismissListener(BrowserActivity.this));
        }
        View contentView = moreMenuWindow.getContentView();
        // Done on every show, so the bookmark item is dimmed and disabled whenever the home page
        // or no page is current.
        if (currentPage == null || "home_page_url".equals(currentPage.getHomePageUrl())) {
            ViewHelper.setAlpha(contentView.findViewById(R.id.iv_add_favorite_menu_more), 0.47058824f);
            contentView.findViewById(R.id.iv_add_favorite_menu_more).setEnabled(false);
        } else {
            ViewHelper.setAlpha(contentView.findViewById(R.id.iv_add_favorite_menu_more), 1.0f);
            contentView.findViewById(R.id.iv_add_favorite_menu_more).setEnabled(true);
        }

        // The mask is shown together with the popup.
        maskView.setVisibility(View.VISIBLE);
        // With Gravity.BOTTOM the y offset is measured up from the bottom edge, so the popup opens
        // one btnMore height above the bottom of the screen.
        moreMenuWindow.showAtLocation(btnMore, Gravity.BOTTOM, 0, btnMore.getHeight());
    }

    /**
     * 开启后台service.
     */
    private void startBackgroundService() {
        Intent intent = new Intent(context, BackgroundService.class);
        startService(intent);
    }

    /**
     * 初始化TBS浏览服务.
     */
    private void initTbsCore() {
        // Only starts the core set-up when it has not been done yet; preInitCallback receives the
        // result.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(this, preInitCallback);
        }
    }

    /**
     * 使用小面积渲染模式.
     */
    private void enableSmallWebView() {
        X5WebView.setSmallWebViewEnabled(true);
    }

    Context context;

    ImageView fullscreenButton;

    WindowManager.LayoutParams fullscreenButtonParams;

    static int screenWidth;

    /**
     * When show is true, it builds the layout parameters for a 35 dp floating button once, adds
     * the button to the window manager and hides the toolbar. The button's x is half the screen
     * width, for example 540 for a 1080 px screen, and its y is 210 px. When show is false, it
     * removes the button and shows the toolbar again.
     */
    void toggleFullscreenOverlay(boolean show) {

        if (show) {
            WindowManager wm = getWindowManager();

            if (fullscreenButton == null) {
                fullscreenButtonParams = new WindowManager.LayoutParams();
                fullscreenButtonParams.width = DensityUtil.dpToPx(this, 35);
                fullscreenButtonParams.height = DensityUtil.dpToPx(this, 35);

                // Not focusable, so key events such as back still reach the activity window and
                // onKeyDown.
                fullscreenButtonParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                fullscreenButtonParams.format = PixelFormat.RGBA_8888;
                fullscreenButtonParams.x = getScreenWidth() / 2;
                fullscreenButtonParams.y = 210;
                fullscreenButton = new ImageView(this);
                fullscreenButton.setOnClickListener(new ShowToolbarClickListener(
                        BrowserActivity.this));
                fullscreenButton.setOnTouchListener(new FloatWindowTouchListener(
                        BrowserActivity.this, wm));
            }
            // Runs on every show, whether or not the button was just built.
            wm.addView(fullscreenButton, fullscreenButtonParams);

            fullscreenButton.setBackgroundColor(0x33000000);
            int padding = DensityUtil.dpToPx(this, 5);
            fullscreenButton.setPadding(padding, padding, padding, padding);
            fullscreenButton.setImageResource(R.drawable.selector_menu_fullscreen);

            findViewById(R.id.toolbar1).setVisibility(View.GONE);
        } else {
            if (fullscreenButton != null)
                getWindowManager().removeView(fullscreenButton);
            findViewById(R.id.toolbar1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A page added with no intent opens with no address.
     */
    public void addBlankPage() {
        addPage(null);
    }

    /**
     * All three page callbacks refresh the toolbar in the same way, for whichever page is current.
     */
    @Override
    public void onLoadStarted() {
        updateNavigation(currentPage);
    }

    @Override
    public void onLoadFinished() {
        updateNavigation(currentPage);
    }

    @Override
    public void onExit() {
        updateNavigation(currentPage);
    }

    /**
     * 增加一个新的页面
     *
     * @param intent
     */
    public void addPage(Intent intent) {

        if (pageContainer != null) {
            if (pageContainer.getChildCount() >= 10) {
                ToastUtils.show(this, R.string.has_added_max_page);
            } else {

                Logger.log("add webview count 22 --- > " + currentPage + " " + isReady + " " + pageContainer.getChildCount());
                currentPage = (HomePageLayout) LayoutInflater.from(this).inflate(R.layout.webview_with_home_page, null, false);
                // Read from the activity's launching intent, not from the intent parameter. When
                // the extra is missing, MipcaActivityCapture is used.
                String scanClassName = getIntent().getStringExtra("scan_class");
                if(scanClassName==null){
                    scanClassName = MipcaActivityCapture.class.getName();
                }
                currentPage.setScanClassName(scanClassName);

                // Each page fills the container, so pages stack on top of each other.
                pageContainer.addView(currentPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Registers this activity for the load callbacks, so each page can refresh the
                // toolbar.
                currentPage.setOnFinishLoadListener(this);

                int newPageIndex = pageContainer.indexOfChild(currentPage);
                for (int i = 0; i < pageContainer.getChildCount(); i++) {
                    View page = pageContainer.getChildAt(i);
                    if (page instanceof HomePageLayout) {
                        if (newPageIndex != i) {
                            ((HomePageLayout) page).onPause();
                            page.setVisibility(View.INVISIBLE);
                        } else {
                            page.setVisibility(View.VISIBLE);
                            ((HomePageLayout) page).onResume();
                        }
                    }
                }

                // A page is only loaded when the intent has data; otherwise it is left blank.
                if (intent != null && intent.getData() != null) {
                    currentPage.loadUrl(intent.getData().toString());
                }

                if (pageCountView != null) {
                    pageCountView.setText("" + pageContainer.getChildCount());
                }
            }
        }
    }

    public void setUploadCallback(ValueCallback callback) {
        uploadCallback = callback;
    }

    private HashMap titleByUrl = new HashMap();

    private ProgressBar progressBar = null;

    /**
     * The tab switcher records each index against its list as it stood after the earlier
     * removals, so the pages are removed one at a time in that order. For example, closing the
     * first row twice from five pages takes out the old indexes 0 and 1. An index past the end
     * gives no child and is skipped.
     */
    public void removePages(ArrayList selectedIndexes) {
        if (pageContainer != null) {
            try {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    // A negative index or one past the end gives null from getChildAt. Any
                    // exception, such as a non-Integer element, is logged and stops the remaining
                    // removals, but the count and selection below are still updated.
                    View childAt = pageContainer.getChildAt((Integer) selectedIndexes.get(i));
                    if (childAt instanceof WebView) {
                        WebView webView = (WebView) childAt;
                        Logger.log("add webview count 5555 --- > " + webView.getUrl() + " " + selectedIndexes.get(i));
                    }
                    if (childAt != null) {
                        pageContainer.removeView(childAt);
                    }
                }
            } catch (Exception e) {
                Logger.log("add webview count 5555 --- > " + e);
            }

            pageCountView.setText("" + pageContainer.getChildCount());
            // When the shown page was closed, the last page left is shown instead.
            if (pageContainer.indexOfChild(currentPage) < 0 && pageContainer.getChildCount() > 0) {
                selectPage(pageContainer.getChildCount() - 1);
            }
        }
    }

    /**
     * Shows the child at position and makes it currentPage when it is a page; every other child is
     * paused and hidden. If position matches no child, all pages are hidden and currentPage keeps
     * its old value.
     */
    public void selectPage(int position) {
        if (pageContainer != null) {
            Logger.log("changed index --- > " + position);
            for (int i = 0; i < pageContainer.getChildCount(); i++) {
                View childAt = pageContainer.getChildAt(i);
                if (i == position) {
                    if (childAt instanceof HomePageLayout) {
                        currentPage = (HomePageLayout) childAt;
                        currentPage.onResume();
                    }
                    childAt.setVisibility(View.VISIBLE);
                } else {
                    if (childAt instanceof HomePageLayout) {
                        ((HomePageLayout) childAt).onPause();
                    }
                    childAt.setVisibility(View.INVISIBLE);
                }
            }
            updateNavigation(currentPage);
        }
    }

    int selectedIndex = 0;

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves uploadCallback
     * pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        TbsLog.d("SdkDemo", "onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);
        Logger.log("on activityresult --- > " + resultCode + " " + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (uploadCallback != null) {
                        // Inside this branch resultCode is already RESULT_OK, so the result is
                        // null only when no intent came back.
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }
                    break;
                case REQUEST_PAGEMANAGE:
                    // Removals run before the selection, so openIndex is applied to the container
                    // as it stands after the closed pages are gone. A missing "need_open_webview"
                    // extra gives -1, which adds a blank page; any other negative value does
                    // nothing.
                    ArrayList removedIndices = intent.getIntegerArrayListExtra("need_remove_webview");
                    int openIndex = intent.getIntExtra("need_open_webview", -1);
                    if (removedIndices != null && removedIndices.size() > 0) {
                        removePages(removedIndices);
                    }
                    Logger.log("changed index 111 --- > " + openIndex + " " + removedIndices);
                    Logger.log("changed index 222 --- > " + openIndex + " " + removedIndices);
                    if (openIndex != -1) {
                        if (openIndex >= 0) {
                            selectPage(openIndex);
                        }
                    } else {
                        addBlankPage();
                    }
                    break;
                // Handled in the same way as request code 0: the chosen Uri goes to the pending
                // callback.
                case 10087:
                    if (uploadCallback != null) {
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }
                    break;
                case REQUEST_SETTING:
                    // A missing "from_setting" extra reads as 0, which does nothing; only 2 clears
                    // the page caches.
                    switch (intent.getIntExtra("from_setting", 0)) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            reloadPages();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled choice still answers the pending callback, with null, and then clears
            // it.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    /**
     * MessageHandler and X5InitCallback are each given this activity, so the delayed message and
     * the core set-up result can reach it.
     */
    private Handler delayedHandler = new MessageHandler(
            BrowserActivity.this);

    private QbSdk.PreInitCallback preInitCallback = new X5InitCallback(BrowserActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent window format is set before super.onCreate.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Logger.log("on new intent --- > 1 " + getIntent() + " " + savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Only currentPage is paused here; the other pages were already paused when they were
        // hidden.
        super.onPause();
        if (currentPage != null) {
            currentPage.onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        Logger.log("on new intent --- > 2 " + getIntent());
        super.onResume();
        if (currentPage != null) {
            currentPage.onResume();
            updateNavigation(currentPage);
        }
        MobclickAgent.onResume(this);

    }

    /**
     * An address from a new intent opens in a new page. When 10 pages are already open, it loads
     * into the current page instead. The intent is ignored when there is no current page yet.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.log("on new intent --- > " + intent);
        if (intent == null || currentPage == null) return;
        if (intent.getData() != null) {
            if (pageContainer.getChildCount() >= 10) {
                currentPage.loadUrl(intent.getData().toString());
            } else {
                addPage(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fullscreen button lives in the window manager, not in this activity's views.
        if (fullscreenButton != null && fullscreenButton.getParent() != null) {
            getWindowManager().removeViewImmediate(fullscreenButton);
        }
        // Every page is destroyed, hidden or not.
        if (pageContainer != null) {
            int size = pageContainer.getChildCount();
            for (int i = 0; i < size; i++) {
                View page = pageContainer.getChildAt(i);
                if (page instanceof HomePageLayout) {
                    ((HomePageLayout) page).destroy();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Adds a save-to-phone item only when the long-pressed spot in a WebView is an image or an
     * image link. The item uses the WebView's id, and the image address is remembered in imageUrl.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        Logger.log("on create context menu ? --- > " + v + " " +menuInfo);
        SaveToPhoneMenuListener saveToPhoneMenuItemClickListener = new SaveToPhoneMenuListener(BrowserActivity.this);

        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                int type = hitTestResult.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){//  判断被点击的类型为图片


                    imageUrl = hitTestResult.getExtra(); //获取图片的路径
                    Logger.log("on long pressed image --- > " + imageUrl);
                    menu.add(0, webView.getId(), 0, R.string.save_to_phone).setOnMenuItemClickListener(saveToPhoneMenuItemClickListener);
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        boolean result = super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.main, menu);

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first goes back within the current page if canHandleBack allows it, and on API 16
        // and higher the buttons are refreshed right after. Otherwise the key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPage != null) {
                if (currentPage.canHandleBack()) {
                    currentPage.goBack();
                    if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        updateNavigation(currentPage);
                    }
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
