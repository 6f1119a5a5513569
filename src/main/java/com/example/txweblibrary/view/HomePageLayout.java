/*
 * Runs a browser home screen inside a FrameLayout that shows one of two layouts: a home layout,
 * with a news list whose header holds weather, an ad, a banner, site icons and a tabbed pager of
 * web pages, or a browser layout, with an address bar, a progress bar and an X5WebView created on
 * demand. Every HttpTask reports to this same HttpCallback, and onResponse and onError compare the
 * call id with each task's id to send the body to the matching parser for news, hotwords, weather,
 * home config or suggestions. Parsed results reach the views through runOnUiThread tasks. init
 * runs from each constructor and builds the detached header views, the image loader and the
 * executor; onFinishInflate then looks up the inflated views and starts the first requests.
 * setSearchMode switches between the two layouts, and search and loadUrlWithFlag send address-bar
 * input to the web view, reusing it or replacing it.
 */
package com.example.txweblibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoruan.launcher3d.util.DensityUtil;
import com.baoruan.launcher3d.util.Logger;
import com.example.picker.adapter.FragmentListAdapter;
import com.example.zzb.net.HttpCallback;
import com.example.zzb.net.HttpTask;
import com.example.browser.txweblibrary.BrowserActivity;
import com.example.zzb.txweblibrary.adapter.AutoCompleteAdapter;
import com.example.browser.txweblibrary.data.FavoriteDatabase;
import com.example.browser.txweblibrary.data.NewsItem;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.browser.txweblibrary.utils.SystemUtils;
import com.example.browser.txweblibrary.utils.X5WebView;
import com.example.zzb.task.UriCheckTask;
import com.example.zzb.txwyujieraey.R;
import com.example.zzb.ui.view.HSViewTab;
import com.example.zzb.ui.view.ScrollUpdateListView;
import com.example.zzb.util.DisplayUtils;
import com.example.zzb.image.ImageLoader;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页布局
 */
public class HomePageLayout extends FrameLayout implements View.OnClickListener, HttpCallback {
    /**
     * Null until getWebView or loadUrlWithFlag calls createWebView, and a load with fromSearch
     * true destroys it and puts a new instance here, so code must check for null and must not keep
     * its own reference.
     */
    X5WebView webView;//内嵌webview
    EditText urlEditText;//地址栏
    String text;
    ImageView clearButton;//清除地址按钮
    /**
     * init overwrites this default with the value stored in BrowserPrefs, and search appends the
     * URL-encoded input to it. parseHomeData only writes the server's searchurl to BrowserPrefs,
     * so a new value reaches this field at the next init.
     */
    private String searchApi = "http://3gdh.cn/dh?name=smsearch&text=";
    /**
     * Sent as the rowkey query parameter by loadNews and set by parseNews to the rowkey of the
     * last item it read, so each request asks for the page after the one already listed; it starts
     * empty.
     */
    private String lastRowKey = "";//最后一条新闻的rowkey
    TextView searchRefreshButton;//搜索/刷新按钮
    HashMap cache = new HashMap();
    List<NewsItem> newsItemsList = new ArrayList<>();
    ImageLoader iconLoader;//用来获取图标的 imageloder
    ExecutorService executor;//子线程池
    HttpTask task;
    /**
     * Written by setUrl, onClick and the delete button. search rewrites it in place into the full
     * URL it loads, so after a search it holds that URL and not the typed text.
     */
    String inputText = "";//地址栏输入的文字
    /**
     * Set when the header search bar opens search mode and cleared when search mode ends; loadUrl
     * passes it as fromSearch, which makes loadUrlWithFlag replace the web view.
     */
    boolean searchActive;//是否有搜索按钮激活
    /**
     * Set by loadUrlWithFlag just before it empties the address bar for a load with fromSearch
     * true.
     */
    boolean clearRequested;
    String scanClassName;//扫一扫的类名
    RelativeLayout browserLayout;//Webview 的layout
    RelativeLayout homeLayout;//主页的layout
    View headerView;//顶部header
    HomePageAdapter listAdapter;//新闻listview 的adapter
    ScrollUpdateListView newsListView;//新闻列表
    RelativeLayout bannerLayout;//bannerlayout的布局
    LinearLayout iconRowOne;
    LinearLayout iconRowTwo;
    TextView qualityView;//显示天气状况
    TextView tempView;
    TextView cityView;//显示城市
    ImageView adImage;//广告
    private HttpTask weatherTask;
    /**
     * Set only at the end of parseHomeData, after every required section has been read, so a
     * config answer that throws part way through leaves it false and a later answer is parsed
     * again.
     */
    boolean configLoaded;
    FavoriteDatabase browserConfig;
    Context context;
    HSViewTab tabView;//tab
    private HttpTask browserTask;
    /**
     * While true, showSuggestions drops incoming results and leaves the popup as it is.
     */
    boolean suggestionsBlocked;//是否阻塞搜索
    PopupWindow autoCompletePopup;//弹出的搜索框
    private HttpTask suggestTask;
    private HttpTask newsTask;
    private HttpTask hotwordTask;//热点
    /**
     * Set from the config's newswebview value, and read by parseNews to decide between the header
     * setup and the plain news list.
     */
    boolean hasNewsFeed;//是否有新闻
    private String newsWebViewUrl;//新闻链接
    AutoCompleteAdapter autoCompleteAdapter;//自动搜索的adapter
    /**
     * The WebPageFragment list backing pagerAdapter; showSites appends to it, and canHandleBack
     * indexes it by the pager's current item.
     */
    List viewPagerItems;//存放发现
    /**
     * Keeps a single news request in flight: loadNews sets it, and it is cleared after a parsed
     * answer or in onError.
     */
    boolean newsLoading;//新闻是否正在加载
    private FragmentListAdapter pagerAdapter;//发现页面的表格的adapter
    ViewPager viewPager;//发现页面的pager
    ProgressBar progressBar;//进度条
    View hsHeaderView;//发现页面的view
    boolean imeShowing;
    boolean ignoreSetTitle;//页面加载完成时不显示标题
    HashMap<String, String> titles = new HashMap<>();//网址对应的标题
    String pageTitle;
    UriCheckTask uriCheckTask;
    LinearLayout webContainer;
    /**
     * Taken when the fields are initialised, so the onFinishInflate logs show elapsed milliseconds
     * since construction.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Its onExit is called at the end of every setSearchMode call, in both directions.
     */
    ViewStateListener finishLoadListener;//加载完毕的监听器
    /**
     * These three handlers are created once per layout and shared by every web view that
     * createWebView builds, so replacing the web view keeps the same handlers and their state.
     */
    DownloadListener downloadListener = new DownloadStartListener(this);//下载监听器
    WebChromeClient chromeClient = new HomePageChromeClient(this);
    WebViewClient webViewClient = new PageWebViewClient(this);
    /**
     * Shared with AutoCompleteAdapter as its data list; showSuggestions clears and refills this
     * same list so that notifyDataSetChanged is enough to show new entries.
     */
    List suggestions = new ArrayList();


    /**
     * All three constructors run init, so the header views, icon loader and executor already exist
     * when onFinishInflate runs.
     */
    public HomePageLayout(Context context) {
        super(context);
        init();
    }

    public HomePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomePageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the XML children are inflated: it finds the home and browser views, attaches the
     * header built in init and then starts the first loads. loadWeatherAndNews queues the config
     * request before loadNews queues the news request on the same single thread, and that order is
     * what lets parseNews see hasNewsFeed.
     */
    @Override
    protected void onFinishInflate() {

        Logger.log("finish load browser --- >1 " + (System.currentTimeMillis() - startTime));
        super.onFinishInflate();

        //主页
        homeLayout = (RelativeLayout) findChild(R.id.rl_homepage_home_page_layout_webview, this);
        newsListView = (ScrollUpdateListView) findChild(R.id.lv_include_home_page, homeLayout);
        //初始化listview
        Logger.log("finish load browser --- >2 " + (System.currentTimeMillis() - startTime));
        listAdapter = new HomePageAdapter(this);
        Logger.log("finish load browser --- >3 " + (System.currentTimeMillis() - startTime) + " " + viewPager.getHeight());
        // The header is added before setAdapter, because on older ListView versions addHeaderView
        // after setAdapter throws.
        if (headerView != null)
            newsListView.addHeaderView(headerView);
        Logger.log("finish load browser --- >4 " + (System.currentTimeMillis() - startTime));

        newsListView.setAdapter(listAdapter);
        newsListView.setLock(false);
        newsListView.setOnItemClickListener(new HomeItemClickListener(this));
        newsListView.setNeedAddData(new HomeScrollListener(this));
        findOwnChild(R.id.iv_scan_webview_with_home_page).setOnClickListener(this);

        //浏览器页面
        browserLayout = (RelativeLayout) findChild(R.id.rl_webview_home_page_layout_webview, this);

        urlEditText = (EditText) findOwnChild(R.id.et_url_webview_with_home_page);


        searchRefreshButton = (TextView) findOwnChild(R.id.tv_search_refresh_webview_with_home_page);
        clearButton = (ImageView) findOwnChild(R.id.iv_delete_address_webview_with_home_page);

        webContainer = (LinearLayout) findOwnChild(R.id.ll_webview_parent);


        // These bind listeners to views found above, so they must stay after the lookups.
        initProgressBar();
        bindEditText();
        bindSearchButtons();
        // Order matters: browserTask goes onto the executor here, ahead of the news and hotword
        // tasks submitted next.
        loadWeatherAndNews();
        loadNews();
        loadHotwords();


    }

    private void initProgressBar() {
        progressBar = (ProgressBar) this.findOwnChild(R.id.pb_home_page_layout_webview);
        // A maximum of 100 lets a 0–100 percentage be set without scaling.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(
                R.drawable.color_progressbar));
    }

    /**
     * 加载新闻
     */
    final void loadNews() {
        // Returns at once while a request is in flight. Otherwise it reuses one HttpTask pointed
        // at the next page and queues it behind any config request. For example, the first call
        // asks for "...rowkey=", and after a page whose last item had rowkey R the next call asks
        // for "...rowkey=R".
        Logger.log("on scroll changed --- > load news " + newsLoading + " " + hasNewsFeed);
        if (newsLoading)
            return;
        // The task is created once, so onResponse keeps comparing against the same task object for
        // every page.
        if (newsTask == null) {
            newsTask = new HttpTask();
            newsTask.setCallback(this);
        }
        newsTask.setUrl("http://apitest.launcher.example/themes/default/news/?rowkey=" + lastRowKey);
        // Set before submitting, so a scroll that calls again before the answer arrives returns
        // early.
        newsLoading = true;
        executor.submit(newsTask);
    }


    protected View findOwnChild(int id) {
        return findChild(id, this);
    }

    /**
     * Looks up id within v's subtree, so header views are found through headerView or hsHeaderView
     * and not through this layout.
     */
    protected View findChild(int id, View v) {
        return v.findViewById(id);
    }

    /**
     * Runs before any child view exists, so it builds only what does not need the inflated layout:
     * the two header trees from their own layouts, the icon loader, the executor, and the search
     * prefix read from BrowserPrefs.
     */
    private void init() {

        searchApi = BrowserPrefs.getSearchApi(getContext());
        browserConfig = BrowserActivity.getFavoriteStore();
        this.context = getContext();
        initHeader();

        iconLoader = new ImageLoader(getContext(), "browser_image_icon");
        // With a transparent default, icons that are missing or still loading leave blank space.
        iconLoader.setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT));
        // One thread, so the config answer (asked for first) is read before the news answer,
        // whose handling depends on it.
        executor = Executors.newFixedThreadPool(1);

    }

    /**
     * Enables cookies and forces a sync only when the url already has a cookie. Any exception is
     * swallowed, so a cookie problem never reaches the caller.
     */
    void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie = cookieManager.getCookie(url);
            Logger.log("cookie old --- >" + (cookie != null));
            if (cookie != null) {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before the web view exists; otherwise it clears the cache, including the disk
     * files, and the back/forward history.
     */
    public void clearCache() {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
        }

    }

    /**
     * Builds a full-size X5WebView with the shared clients, its own touch and focus listeners and
     * the settings from configureWebView. It registers the view for the context menu, which needs
     * context to be an Activity, then stores it and adds it to webContainer. Callers must remove
     * any older view first.
     */
    private void createWebView() {
        X5WebView newWebView = new X5WebView(context);
        newWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        newWebView.setOnTouchListener(new BrowserTouchListener(this));
        newWebView.setWebViewClient(webViewClient);
        newWebView.setWebChromeClient(chromeClient);
        newWebView.setDownloadListener(downloadListener);
        newWebView.setOnFocusChangeListener(new SearchFocusListener(this));
        configureWebView(newWebView);
        ((Activity) context).registerForContextMenu(newWebView);
        // Stored before it is added to the container, so the listeners and callers that read
        // webView see the new instance.
        webView = newWebView;
        webContainer.addView(this.webView);
    }

    private void bindSearchButtons() {
        this.findOwnChild(R.id.tv_search_refresh_webview_with_home_page).setOnClickListener(this);
        this.findOwnChild(R.id.iv_delete_address_webview_with_home_page).setOnClickListener(this);
    }

    /**
     * Builds two detached trees. headerView becomes the list header. hsHeaderView holds the tab
     * strip and the pager, which are linked through TabSelectListener and PageChangeListener. The
     * pager adapter needs the host to be a FragmentActivity.
     */
    private void initHeader() {
        // Inflated with no parent so that the ListView can take it later through addHeaderView.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_include_home_page, null, false);
        headerView.setOnClickListener(this);
        adImage = (ImageView) this.findChild(R.id.iv_ad_header_include_home_page, headerView);

        searchBar = this.findChild(R.id.rl_search_header_include_home_page, headerView);
        searchBar.setOnClickListener(this);

        this.findChild(R.id.iv_scan_header_include_home_page, headerView).setOnClickListener(this);

        bannerLayout = (RelativeLayout) findChild(R.id.rl_banner_header_include_home_page, headerView);
        iconRowOne = (LinearLayout) findChild(R.id.ll_icon_web_1_header_include_home_page, headerView);
        iconRowTwo = (LinearLayout) findChild(R.id.ll_icon_web_2_header_include_home_page, headerView);

        tempView = (TextView) findChild(R.id.tv_temp_header_include_home_page, headerView);
        // Loaded from assets on every construction; createFromAsset throws if font.ttf is absent.
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font.ttf");
        tempView.getPaint().setTypeface(typeFace);
        cityView = (TextView) findChild(R.id.tv_city_header_include_home_page, headerView);
        qualityView = (TextView) findChild(R.id.tv_quality_header_include_home_page, headerView);
        tempView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        qualityView.setOnClickListener(this);


        hsHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_hsview, null);

        tabView = (HSViewTab) findChild(R.id.hs_header_hsview, hsHeaderView);
        tabView.setOnSelectChangeListener(new TabSelectListener(this));

        // Passed to the adapter as its backing list, so appending here in showSites and then
        // calling notifyDataSetChanged is how pages are added.
        viewPagerItems = new ArrayList();
        pagerAdapter = new FragmentListAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), viewPagerItems);
        viewPager = (ViewPager) findChild(R.id.vp_header_home_page, hsHeaderView);
        // The activity's one FragmentManager puts a pager's pages in the first view in the window
        // with the pager's id, so each page's pager takes an id of its own. generateViewId's small
        // ids meet HSViewTab's tab ids (0 to n-1), so they are moved past them (below aapt's 0x7f).
        viewPager.setId(0x7e000000 + View.generateViewId());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void bindEditText() {
        urlEditText.setOnClickListener(new HomePageClickListener(this));
        urlEditText.setOnEditorActionListener(new AddressEditorActionListener(this));
        urlEditText.setOnFocusChangeListener(new AddressFocusListener(this));
        urlEditText.addTextChangedListener(new AddressTextWatcher(this));
    }

    /**
     * Loads the current input with fromSearch false, so an existing web view is reused and not
     * replaced.
     */
    final void loadInput() {
        search(false);
    }

    boolean suggestionsChanged;

    /**
     * URL-encodes the input, for example "a b" becomes "a+b", and fetches suggestions on a new
     * thread. Empty input sends nothing and leaves the old popup in place, and encoding or thread
     * errors are swallowed.
     */
    final void loadSuggestions() {
        Logger.log("start load auto complete --- > " + inputText + " " + isUrl(inputText.trim()));
        try {
            if (!TextUtils.isEmpty(inputText)) {
                String encodeText = URLEncoder.encode(inputText, "UTF-8");
                Logger.log("encode --- > " + encodeText);
                // A task per request: only the latest one's answer matches suggestTask's id.
                suggestTask = new HttpTask();
                suggestTask.setUrl("http://api.sugg.sogou.com/su?type=wap&fmt=1&ie=utf8&key=" + encodeText);
                suggestTask.setCallback(this);
                new Thread(suggestTask).start();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Replaces the suggestion list's contents; an empty result leaves the popup as it is. The
     * first non-empty result builds the popup and anchors it under the top bar, and later results
     * reopen it if it was dismissed and refresh the adapter.
     */
    void showSuggestions(List list) {

        if (!suggestionsBlocked) {
            Logger.log(" show auto complete text --- > " + list.size() + " " + inputText);
            suggestions.clear();
            suggestions.addAll(list);

            if (suggestions.size() != 0) {
                if (autoCompletePopup == null) {
                    final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_auto_complete_search, null, false);
                    // The popup is built as not focusable, so the address bar keeps focus and
                    // typing goes on while suggestions show.
                    autoCompletePopup = new PopupWindow(contentView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, false);
                    autoCompletePopup.setOutsideTouchable(true);
                    autoCompletePopup.setAnimationStyle(android.R.style.Animation);
                    autoCompletePopup.setWidth(LayoutParams.MATCH_PARENT);
                    // A background drawable is set so that outside touches dismiss the popup,
                    // which on older Android happens only when a background exists.
                    autoCompletePopup.setBackgroundDrawable(new BitmapDrawable());

                    autoCompletePopup.update();
                    ListView listView = (ListView) autoCompletePopup.getContentView().findViewById(R.id.lv_popup_auto_complete_search);
                    Logger.log(" show auto complete text --- > 111 " + list.size() + " " + autoCompletePopup);
                    autoCompleteAdapter = new AutoCompleteAdapter(context, suggestions, new AutoCompleteClickListener(this));
                    listView.setAdapter(autoCompleteAdapter);
                    listView.setOnItemClickListener(new SuggestionItemClickListener(this));
                    Logger.log(" show auto complete text --- > 111 " + list.size() + " " + autoCompletePopup + " " + listView.getOnItemClickListener());
                    autoCompletePopup.showAsDropDown(this.findViewById(R.id.rl_top_content_webview_with_home_page));
                } else {
                    if (!autoCompletePopup.isShowing())
                        autoCompletePopup.showAsDropDown(this.findViewById(R.id.rl_top_content_webview_with_home_page));
                    autoCompleteAdapter.notifyDataSetChanged();

                }
            }

        }


    }

    /**
     * Makes one WebPageFragment per title, paired with the URL at the same index, so listUrls must
     * be at least as long as listTitle. Every page shares hsHeaderView as its custom view. Pages
     * are appended to viewPagerItems, the tabs are set from this call's titles, and a null title
     * list does nothing.
     */
    void showSites(List listTitle, List listUrls) {
        if (listTitle != null) {

            List titleList = new ArrayList();
            List viewList = new ArrayList();

            for (int i = 0; i < listTitle.size(); i++) {
                titleList.add(listTitle.get(i));
                WebPageFragment page = new WebPageFragment();
                page.setUrl((String) listUrls.get(i));
                page.setCustomView(hsHeaderView);
                page.setOverscrollListener(new SwipeLockListener(this));
                viewList.add(page);
            }
            viewPagerItems.addAll(viewList);
            pagerAdapter.notifyDataSetChanged();
            // A pager that has not been laid out reports height 0, so it is sized to the screen
            // height minus the tab strip; for example a 1920 px screen with a 120 px strip gives
            // 1800 px.
            if (viewPager.getHeight() == 0) {
                viewPager.getLayoutParams().height = DisplayUtils.getScreenHeight(this.getContext()) - tabView.getHeight();
                viewPager.requestLayout();
            }
            viewPager.setCurrentItem(0);
            tabView.setListData(titleList, DensityUtil.dpToPx(this.getContext(), 60));

        }
    }

    /**
     * Before Lollipop the sync manager must exist before CookieManager is used. The result reads
     * the cookies back and is true when any cookie is stored for url, not necessarily the one just
     * set.
     */
    public static boolean setCookie(Context context, String url, String cookie) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(newCookie);
    }

    /**
     * Patterns.WEB_URL accepts a host without a scheme, so "example.com" is true and "hello world"
     * is false; null and empty input give false.
     */
    boolean isUrl(String text) {
        if (text == null || TextUtils.isEmpty(text)) return false;
        return Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * Runs on the executor thread and returns at once once config is loaded. The newswebview,
     * update and ad sections are optional and their errors are caught. A missing searchurl, nav or
     * website throws to onResponse, which passes the error to onError and leaves configLoaded
     * false. UI changes are posted with runOnUiThread.
     */
    private void parseHomeData(String json) throws JSONException {
        if (configLoaded) return;
        JSONObject jsonObject = new JSONObject(json);
        try {
            newsWebViewUrl = jsonObject.getString("newswebview");
            // Set here, before any news answer is read, because the executor runs this config
            // parse first.
            if (newsWebViewUrl != null && !TextUtils.isEmpty(newsWebViewUrl)) hasNewsFeed = true;


            Logger.log("on receive weather data --- >" + newsWebViewUrl);

        } catch (Exception e) {

            e.printStackTrace();
        }


        String searchUrl = jsonObject.getString("searchurl");
        BrowserPrefs.setSearchApi(context, searchUrl);

        try {
            JSONObject updateInfo = jsonObject.getJSONObject("update");
            String title = updateInfo.getString("title");
            String downUrl = updateInfo.getString("downurl");
            String about = updateInfo.getString("about");
            String jumpStore = updateInfo.getString("jumpstore");
            String packageName = updateInfo.getString("packagename");
            BrowserPrefs.setNeedCheckPkg(context,packageName);
            boolean packageInstalled = SystemUtils.isPackageInstalled(context, packageName);
            // If the package is installed or BrowserPrefs says no dialog is needed, it only calls
            // setNeedShowDialog. Otherwise, when isToday is false, a shown count of 0 or 1 posts
            // the dialog, and from 2 on it is not posted.
            if (packageInstalled || !BrowserPrefs.getNeedShowDialog(context)) {
                BrowserPrefs.setNeedShowDialog(context);
            } else {

                if (!BrowserPrefs.isToday(context)) {
                    int shownTimes = BrowserPrefs.getShowUpdateTimes(context);
                    if (shownTimes < 2) {
                        ((Activity) context).runOnUiThread(new UpdateDialogTask(this, shownTimes, title, about, downUrl, packageName, jumpStore));
                    }

                }
            }

            boolean jump = "true".equals(jumpStore);


        } catch (Exception e) {

        }
        try {
            JSONObject ad = jsonObject.getJSONObject("ad");
            final String imgUrl = ad.getString("img");
            final String adUrl = ad.getString("url");
            ((Activity) context).runOnUiThread(new AdBannerTask(this, ad, imgUrl, adUrl));
        } catch (Exception e) {

        }

        // nav is required: without it the getJSONObject call throws, and the website icons and
        // configLoaded are skipped.
        JSONObject imageBanner = jsonObject.getJSONObject("nav");
        final String imageIconUrl = imageBanner.getString("icon");
        final String iconUrl = imageBanner.getString("url");
        String backgroundColor = imageBanner.getString("color");
        String imageTitle = imageBanner.getString("title");

        ((Activity) context).runOnUiThread(new ImageBannerTask(this, imageIconUrl, iconUrl));
        JSONArray websiteArray = jsonObject.getJSONArray("website");
        // Each site icon is posted on its own with its index i, in array order.
        for (int i = 0; i < websiteArray.length(); i++) {
            JSONObject websiteObject = websiteArray.getJSONObject(i);
            final String icon = websiteObject.getString("icon");
            final String url = websiteObject.getString("url");
            final String title = websiteObject.getString("title");

            ((Activity) context).runOnUiThread(new IconItemTask(this, icon, title, url, i));

        }
        // Reached only after every required section is parsed, so the work above runs at most once
        // per successful config.
        configLoaded = true;
    }

    /**
     * True when the browser page is showing or the current pager fragment has back history. An
     * index or cast failure is ignored and counts as no history.
     */
    public boolean canHandleBack() {
        boolean isShowBrowserPage = homeLayout.getVisibility() != VISIBLE && browserLayout.getVisibility() == VISIBLE;
        boolean pageCanGoBack = false;
        if (viewPagerItems.size() != 0) {
            try {
                pageCanGoBack = ((WebPageFragment) viewPagerItems.get(viewPager.getCurrentItem())).canGoBack();
            } catch (Exception e) {

            }
        }

        if (isShowBrowserPage || pageCanGoBack) {
            return true;
        }
        return false;
    }

    /**
     * Two cases count as forward. One is the browser showing with forward history. The other is
     * the home layout showing while the web view still holds a non-blank URL, which goForward
     * handles by showing that page again.
     */
    public boolean canGoForward() {
        boolean browserCanForward = webView != null && (isViewVisible(browserLayout) && webView.canGoForward());
        boolean homePageCanForward = webView != null && isViewVisible(homeLayout) && webView.getUrl() != null && webView.getUrl().trim().length() > 0;
        return browserCanForward || homePageCanForward;
    }

    // true 隐藏顶部地址栏，false 显示
    public void setTopBarHidden(boolean hide) {
        if (hide)
            findViewById(R.id.rl_top_content_webview_with_home_page).setVisibility(GONE);
        else findViewById(R.id.rl_top_content_webview_with_home_page).setVisibility(VISIBLE);

    }

    /**
     * true shows the browser layout. With needShowIme it stops and hides any web view and opens a
     * blank, focused address bar with the keyboard; without it, it shows and resumes the existing
     * web view. false drops the focus, the flags and the popup, pauses the web view and shows the
     * home layout. Either way finishLoadListener.onExit runs.
     */
    public void setSearchMode(boolean searchMode, boolean needShowIme) {
        if (searchMode) {
            browserLayout.setVisibility(VISIBLE);
            homeLayout.setVisibility(GONE);
            imeShowing = needShowIme;
            Logger.log("need show ime --- > " + needShowIme);
            if (needShowIme) {
                setTopBarHidden(false);

                urlEditText.setText("");
                if (webView != null) {
                    webView.stopLoading();
                    // The load was just stopped, so the progress bar is hidden with it.
                    progressBar.setVisibility(GONE);
                    webView.onPause();
                    webView.getView().setVisibility(GONE);
                }

                searchActive = true;
                SystemUtils.showKeyboard(urlEditText);
                urlEditText.setText("");
                urlEditText.requestFocus();
            } else {
                if(webView!=null){
                    if(!isViewVisible(webView.getView())){
                        webView.getView().setVisibility(VISIBLE);
                    }
                    webView.onResume();
                }
            }
        } else {
            urlEditText.clearFocus();
            imeShowing = false;
            searchActive = false;
            if (autoCompletePopup != null && autoCompletePopup.isShowing())
                autoCompletePopup.dismiss();
            if (webView != null) {


                // The view is made visible here, so the check just below holds for any existing
                // web view and leaving search mode always pauses it.
                webView.setVisibility(VISIBLE);
            }
            if (webView != null && isViewVisible(webView)) {

                webView.clearFocus();
                webView.onPause();

            }

            browserLayout.setVisibility(GONE);
            homeLayout.setVisibility(VISIBLE);
        }
        if (finishLoadListener != null)
            finishLoadListener.onExit();
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false, and the parents' visibility is not
     * checked.
     */
    public boolean isViewVisible(View view) {
        Logger.log("showMoreMenuPopupWindow --- > " + browserLayout.getVisibility() + " " + VISIBLE);
        return view.getVisibility() == VISIBLE;
    }

    /**
     * Passes needShowIme false, so the existing page is shown and not a blank address bar.
     */
    public void setSearching(boolean isSearching) {
        setSearchMode(isSearching, false);
    }

    /**
     * Posts the back step to the view's handler so it runs after the current event; this needs the
     * view attached to a window, since getHandler is null otherwise.
     */
    public void goBack() {
        if (canHandleBack())
            getHandler().post(new BackPressTask(this));
    }

    /**
     * From the home layout it shows the kept web view again by entering search mode; from the
     * browser layout it moves forward in the web history.
     */
    public void goForward() {
        if (canGoForward()) {
            if (isViewVisible(homeLayout)) {
                webView.setVisibility(VISIBLE);
                setSearching(true);
            } else {
                webView.goForward();
            }
        }

    }

    /**
     * Removes the child views and destroys the web view; the layout cannot be used after this.
     */
    public void destroy() {
        removeAllViews();
        if (webView != null)

            webView.destroy();
    }


    public void onPause() {
        if (webView != null)
            webView.onPause();
    }

    /**
     * Returns "home_page_url" while the browser layout is hidden, the current URL while it is
     * shown, or "null_no_open_web" when it is shown with no page loaded; callers compare against
     * these markers.
     */
    public String getHomePageUrl() {

        Logger.log("showMoreMenuPopupWindow --- > " + isViewVisible(browserLayout));
        if (isViewVisible(browserLayout)) {
            String url = null;
            if (webView != null) {
                url = webView.getUrl();
            }
            if (url == null) url = "null_no_open_web";

            return url;
        }
        return "home_page_url";
    }

    /**
     * Returns "" before any web view exists.
     */
    public String getTitle() {
        if (webView == null) return "";
        return webView.getTitle();
    }

    /**
     * Creates the web view on first use, so callers always get a non-null view.
     */
    public X5WebView getWebView(){
        if(webView==null){
            createWebView();
        }
        return webView;
    }

    public void onResume() {
        if (webView != null) {
            webView.getView().setVisibility(VISIBLE);
            webView.onResume();

        }


    }

    /**
     * Uses searchActive as the flag, so a load while search is active replaces the web view.
     */
    public void loadUrl(String url) {
        loadUrlWithFlag(url,searchActive);
    }

    /**
     * Switches to the browser layout if it is hidden. With fromSearch it destroys the current web
     * view and creates a new one, and otherwise it reuses the web view or creates one. URLs
     * starting with "http", which includes https, load in the view; anything else, for example
     * "tel:123", goes to the system as ACTION_VIEW.
     */
    public void loadUrlWithFlag(String url, boolean fromSearch) {
        Logger.log("load url --- >" + url + " " + fromSearch);

        if (!isViewVisible(browserLayout)) {
            setSearching(true);
        }
        if (fromSearch) {

            clearRequested = true;
            urlEditText.setText("");
            if (webView != null) {
                webContainer.removeView(webView);
                webView.destroy();
            }
            createWebView();
        }else{
            if(webView==null){
                createWebView();

            }
        }

        Logger.log("load url --- >" + webView);
        if (url.startsWith("http"))
            webView.loadUrl(url);

        else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets startActivity work even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }


    @Override
    public void onStart(int httpCallId) {

    }

    /**
     * Only news needs its state reset: clearing newsLoading lets the next loadNews call try again.
     * Other failures are only logged. This runs both for failed requests and from the catch in
     * onResponse.
     */
    @Override
    public void onError(int httpCallId, Exception e) {
        if (weatherTask != null && httpCallId == weatherTask.getId()) {
            Logger.log("start load auto complete --- > " + inputText + " " + isUrl(inputText.trim()) + " " + e);
            Logger.log("on receive weather data --- 》" + e);
        }
        if (newsTask != null && newsTask.getId() == httpCallId) {
            newsLoading = false;
        }
        e.printStackTrace();
    }

    /**
     * Checks each task in turn by comparing httpCallId with the task's id, reads the body as UTF-8
     * and posts view changes with runOnUiThread. Any exception is passed on to onError.
     */
    @Override
    public void onResponse(int httpCallId, HttpResponse response) {
        try {
            if (newsTask != null && httpCallId == newsTask.getId()) {
                String json = EntityUtils.toString(response.getEntity(), "UTF-8");
                parseNews(json);
                // Cleared only after parseNews succeeds; a parse failure reaches onError through
                // the catch, and onError clears it there.
                newsLoading = false;

            }

            if (hotwordTask != null && httpCallId == hotwordTask.getId()) {
                String hotwordsJson = EntityUtils.toString(response.getEntity(), "UTF-8");
                JSONObject jsonHotWordsObject = new JSONObject(hotwordsJson);
                // Expects {"data":{"list":[{"name":...,"url":...}]}}, and any item missing a key
                // stops the whole list.
                JSONArray jsonArray = jsonHotWordsObject.getJSONObject("data").getJSONArray("list");
                final List<String> titles = new ArrayList<>();
                final List<String> urls = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("name");
                    String url = jsonObject.getString("url");
                    titles.add(title);
                    urls.add(url);
                }
                Logger.log("get hepai url --- > " + titles.size());
                ((Activity) context).runOnUiThread(new RefreshListsTask(this, titles, urls));

            }

            if (weatherTask != null && httpCallId == weatherTask.getId()) {

                String json = EntityUtils.toString(response.getEntity(), "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                // Reading msg throws when it is absent, so a weather answer without msg is not
                // shown.
                jsonObject.getString("msg");
                JSONObject weatherObject = jsonObject.getJSONObject("weather_info");

                String city = weatherObject.getString("city");
                String temp = weatherObject.getString("cur_temp");
                String weather = weatherObject.getString("cur_weather");


                ((Activity) context).runOnUiThread(new HomePageTextUpdater(this, temp, city, weather));
            }

            if (browserTask != null && httpCallId == browserTask.getId()) {
                String json = EntityUtils.toString(response.getEntity(), "UTF-8");

                parseHomeData(json);
            }
            Logger.log("start load auto complete --- > " + inputText + " " + isUrl(inputText.trim()) + " " + suggestTask + " " + httpCallId);
            // The top-level value must be an array. Only the elements that are themselves arrays
            // contribute, and their strings are flattened in order; for example
            // ["ab",["abc","abd"]] gives [abc, abd], and "ab" is only logged.
            if (suggestTask != null && httpCallId == suggestTask.getId()) {
                String json = EntityUtils.toString(response.getEntity(), "UTF-8");
                Logger.log("start load auto complete --- > " + inputText + " " + isUrl(inputText.trim()) + " " + suggestTask + " " + httpCallId);
                JSONArray jsonArray = new JSONArray(json);
                List list = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object text = jsonArray.get(i);
                    if (text instanceof JSONArray) {
                        Logger.log("on auto text success --- > " + text);
                        JSONArray array = new JSONArray(text.toString());
                        for (int j = 0; j < array.length(); j++)
                            list.add(array.getString(j));
                    } else
                        Logger.log("on auto text success --- >1 " + text);

                }
                ((Activity) context).runOnUiThread(new HomePageListUpdater(this, list));
            }

        } catch (Exception e) {
            // An answer that can't be read fails like a request, so news can be asked for again.
            onError(httpCallId, e);
        }
    }

    void search(boolean fromSearch) {
        if (autoCompletePopup != null && autoCompletePopup.isShowing())
            autoCompletePopup.dismiss();

        boolean isUrl = isUrl(inputText);
        Logger.log("cur text --- >12 " + inputText + " " + isUrl);
        if (isUrl) {
            if (!inputText.startsWith("http")) inputText = "http://" + inputText;
        } else {
            try {
                inputText = searchApi + URLEncoder.encode(inputText, "UTF-8");
            } catch (Exception e) {
            }
        }
        loadUrlWithFlag(inputText,fromSearch);
    }

    /**
     * A stored home page loads through LoadUrlTask on its own thread. The weather task is created
     * once and run on a new thread at each call, and the config task goes onto the executor, ahead
     * of news.
     */
    public void loadWeatherAndNews() {
        String homeUrl = BrowserPrefs.getHomePage(context);
        if (homeUrl != null) {
            new Thread(new LoadUrlTask(this, homeUrl)).start();
        }

        if (weatherTask == null) {
            weatherTask = new HttpTask("http://apitest.launcher.example/launcher/default/index?name=weather");
            weatherTask.setCallback(this);
        }
        new Thread(weatherTask).start();


        if (browserTask == null) {
            String url = "http://apitest.launcher.example/themes/default/browser?u=" + BrowserPrefs.getUserName(context);

            browserTask = new HttpTask(url);
            browserTask.setCallback(this);
        }
        executor.submit(browserTask);

    }

    /**
     * When config gave a news feed URL, the listed items are ignored and the header is set up
     * instead. Otherwise each item becomes a NewsItem, lastRowKey follows the items, and the batch
     * is appended on the UI thread. A missing key in any item throws before anything is posted.
     */
    private void parseNews(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        final JSONArray newsObject = object.getJSONArray("news");

        Logger.log("on receive weather data --- >" + hasNewsFeed);
        final ArrayList newItemsList = new ArrayList();
        if (hasNewsFeed) {

            ((Activity) context).runOnUiThread(new HeaderSetupTask(this));
        } else {
            ((Activity) context).runOnUiThread(new HideHeaderTask(this));

            // An empty news array posts an empty batch and leaves lastRowKey unchanged.
            for (int i = 0; i < newsObject.length(); i++) {
                final JSONObject itemObject = newsObject.getJSONObject(i);
                String image = itemObject.getString("icon");
                String source = itemObject.getString("source");
                String url = itemObject.getString("url");
                String title = itemObject.getString("title");
                String rowKey = itemObject.getString("rowkey");
                newItemsList.add(new NewsItem(source, title, url, image, rowKey));
                lastRowKey = rowKey;
                Logger.log("on receive weather data --- 》" + image);
            }

            ((Activity) context).runOnUiThread(new AddItemsTask(this, newItemsList));


        }
    }

    /**
     * Reuses one task and queues it on the executor, so hotwords are fetched after config and
     * news.
     */
    private void loadHotwords() {
        if (hotwordTask == null) {
            hotwordTask = new HttpTask();
            hotwordTask.setCallback(this);
        }
        hotwordTask.setUrl("http://hotwords.example/zm/quwen/type");
        executor.submit(hotwordTask);
    }

    View searchBar;

    /**
     * Checks the clicked view's id against each group in turn. The weather views search the
     * localized weather string. The scan icons start the activity named by scanClassName in this
     * package, and any failure is swallowed. The header search bar opens a blank search. The
     * delete icon clears both the field and inputText.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_temp_header_include_home_page || id == R.id.tv_quality_header_include_home_page || id == R.id.tv_city_header_include_home_page) {
            inputText = getContext().getString(R.string.weather);

            // Passes true, so the weather search replaces the web view like any other search.
            search(true);
        }

        if (id == R.id.iv_scan_webview_with_home_page || id == R.id.iv_scan_header_include_home_page) {
            Intent intent = new Intent();
            intent.setClassName(getContext().getPackageName(), scanClassName);
            try {
                ((Activity) context).startActivity(intent);
            } catch (Exception e) {
            }
        }
        if (id == R.id.rl_search_header_include_home_page) {
            searchActive = true;
            setSearchMode(true, true);
        }
        if (id == R.id.tv_search_refresh_webview_with_home_page) {
            String buttonText = searchRefreshButton.getText().toString();
            // What the button does depends on its current label: "go" or "search" runs search,
            // "refresh" reloads the current URL, and "stop" stops the load.
            if (buttonText.equals(getContext().getString(R.string.go)) || buttonText.equals(getContext().getString(R.string.search))) {
                if (autoCompletePopup != null && autoCompletePopup.isShowing())
                    autoCompletePopup.dismiss();
                search(searchActive);

            } else if (buttonText.equals(getContext().getString(R.string.refresh))) {
                webView.loadUrl(webView.getUrl());
                webView.requestFocus();

            } else if (buttonText.equals(getContext().getString(R.string.stop))) {
                webView.stopLoading();
            }
        }
        if (id == R.id.iv_delete_address_webview_with_home_page) {

            urlEditText.setText("");
            inputText = "";
        }


    }

    /**
     * Enables JavaScript, DOM storage, databases, app cache and geolocation, with their files kept
     * in the app's private dirs, and appends a marker to the default user agent.
     * LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one. Image
     * loading follows the stored no-image setting at creation time.
     */
    private void configureWebView(X5WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        // The test is strictly greater than HONEYCOMB, so API 11 itself keeps the default display
        // zoom controls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){

            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setUserAgentString(webSettings.getUserAgentString() + " mini_faster_browser");

        // Long.MAX_VALUE puts no limit on the app cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webSettings.setAppCachePath(getContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(getContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(getContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());


        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        boolean noImage = BrowserPrefs.isNoImageMode(getContext());

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        webSettings.setLoadsImagesAutomatically(!noImage);
    }

    /**
     * Changes only the current web view and does not store the choice; a web view created later
     * reads BrowserPrefs again.
     */
    public void setNoImageMode(boolean noImage) {
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(!noImage);
        }
    }

    /**
     * Only sets inputText; loadInput or search must run to load it.
     */
    public void setUrl(String url) {
        this.inputText = url;
    }

    /**
     * Must be set before a scan icon is clicked, since onClick starts the activity by this class
     * name.
     */
    public void setScanClassName(String scanClassName) {
        this.scanClassName = scanClassName;
    }

    /**
     * The listener is told onExit at the end of each setSearchMode.
     */
    public void setOnFinishLoadListener(ViewStateListener finishLoadListener) {
        this.finishLoadListener = finishLoadListener;
    }
}
