package com.example.browser.txweblibrary;

import android.content.Intent;
import android.os.Looper;

import com.example.stubs.StandInServer;
import com.example.txweblibrary.view.HomePageLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static BrowserActivity launch(Intent intent) {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return activity;
    }

    @Test
    public void launcherIntentOpensOneHomePage() {
        BrowserActivity activity = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

        assertEquals(1, activity.pageContainer.getChildCount());
        assertTrue(activity.pageContainer.getChildAt(0) instanceof HomePageLayout);
        assertEquals("home_page_url", activity.currentPage.getHomePageUrl());
        assertEquals("1", ((android.widget.TextView) activity.findViewById(com.example.zzb.txwyujieraey.R.id.btn_add_new_page)).getText().toString());
    }
}
