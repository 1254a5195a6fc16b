/*
 * Robolectric tests of app start-up and of MainActivity's version check, run against a local
 * HttpServer that setUp makes the target of app.server.url. One endpoint returns ad settings and
 * keeps the submitted form; the other returns a version name. Handlers run on the server's threads
 * and share adCode, adReply, sentForm, version and the two counters with the test thread, so these
 * fields are atomic or volatile. The static AdConfig and AppConfig settings outlive a single test,
 * so reset restores them before and after each one. Most tests go from LauncherActivity to
 * MainActivity through launchToMain and then check those static settings.
 */
package com.pelratra.food.calc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelratra.food.calc.activity.ArticleDetailActivity;
import com.pelratra.food.calc.activity.CaloriesActivity;
import com.pelratra.food.calc.activity.LauncherActivity;
import com.pelratra.food.calc.activity.MainActivity;
import com.pelratra.food.calc.activity.MoreArticleActivity;
import com.pelratra.food.calc.ad.AdConfig;
import com.pelratra.food.calc.ad.AdSdkManager;
import com.pelratra.food.calc.common.AppConfig;
import com.pelratra.food.calc.common.AppManager;
import com.pelratra.food.calc.fragment.HomeFragment;
import com.pelratra.food.calc.util.SpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.umeng.commonsdk.UMConfigure;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;
    private final AtomicInteger adRequests = new AtomicInteger(), versionRequests = new AtomicInteger();
    private volatile int adCode = 200;
    private volatile String adReply = "{}", sentForm, version;

    @Before
    public void setUp() throws IOException {
        reset();
        new SpUtils(RuntimeEnvironment.getApplication(), "firstInto").putBoolean("firstTime", false);
        // Port 0 lets the system pick a free port, read back when building the URL; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/queryAdIdByPackage", ex -> {
            // Kept as text so a test can compare the exact form the app posted.
            sentForm = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            adRequests.incrementAndGet();
            reply(ex, adCode, adReply);
        });
        server.createContext("/api/queryVersion", ex -> {
            // The counter rises only after the reply is written, so a test seeing it above zero
            // knows the body has been sent.
            reply(ex, 200, "{\"versionName\":\"" + version + "\"}");
            versionRequests.incrementAndGet();
        });
        server.start();
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Back to port 1, the address HomeTabTest uses, so later tests do not reach this stopped
        // server.
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        reset();
    }

    private static void reset() {
        AdConfig.adClosed = false;
        AdConfig.showSplash = true;
        AdConfig.queryRemoteConfig = true;
        AdConfig.adMode = 0;
        AdConfig.setAdAppId("");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("");
        AppConfig.umengId = "";
        AppConfig.initRequired = true;
    }

    /**
     * The exact length is sent first; HttpServer would take a length of 0 as a chunked reply.
     * Closing the stream ends the exchange.
     */
    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(UTF_8);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private void launchToMain(String reply) throws Exception {
        // Set before the launcher is built, since the launcher's request may be answered during
        // setup.
        adReply = reply;
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppStartTest.followLauncher(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
    }

    /**
     * 100 ms of looper time plus 10 ms of real time, so the server's threads also get to run
     * between looper steps.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }

    // Job 1-3: a usable reply sets every field and starts Umeng with its id, the unfilled splash goes on to MainActivity.
    @Test
    public void remoteConfigAppliedAndSplashPathReachesMain() throws Exception {
        // A usable reply carries code 200 and status 1; each of its fields must then be applied.
        launchToMain("{\"code\":200,\"status\":1,\"adAppId\":\"app1\",\"splashCodeId\":\"splash1\","
                + "\"videoCodeId\":\"video1\",\"huawei\":\"1.0.0\",\"closeAd\":0,\"adGeneralMode\":2,"
                + "\"isShowSplashAd\":0,\"umengId\":\"5f00aa11bb22\"}");
        // The package name is posted form-encoded with a .huawei suffix.
        assertEquals("packageName=com.pelratra.food.calc.huawei", sentForm);
        assertEquals("app1", AdConfig.getAdAppId());
        assertEquals("splash1", AdConfig.getSplashCodeId());
        assertEquals("video1", AdConfig.getVideoCodeId());
        assertFalse(AdConfig.adClosed);
        assertTrue(AdConfig.showSplash);
        assertEquals(2, AdConfig.adMode);
        assertEquals("5f00aa11bb22", AppConfig.umengId);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("5f00aa11bb22", UMConfigure.sAppkey);
    }

    // Job 1: the channel flag and closeAd close the ads; an unusable reply sets only adClosed from closeAd.
    @Test
    public void closeFlagsAndUnusableReply() throws Exception {
        // No closeAd here: the ads are expected closed through the huawei value 2.5.6,
        // isShowSplashAd 1 turns the splash off, and the umengId "short" is not taken.
        launchToMain("{\"code\":200,\"status\":1,\"splashCodeId\":\"s\",\"huawei\":\"2.5.6\",\"isShowSplashAd\":1,"
                + "\"umengId\":\"short\"}");
        assertTrue(AdConfig.adClosed);
        assertFalse(AdConfig.showSplash);
        assertEquals("", AppConfig.umengId);
        // Cleared so the next true can come only from closeAd 1.
        AdConfig.adClosed = false;
        launchToMain("{\"code\":200,\"status\":1,\"splashCodeId\":\"s\",\"huawei\":\"1\",\"closeAd\":1}");
        assertTrue(AdConfig.adClosed);
        // Preset ids that a reply with status 0 must leave in place.
        AdConfig.setSplashCodeId("s0");
        AdConfig.setAdAppId("a0");
        launchToMain("{\"code\":200,\"status\":0,\"adAppId\":\"x\",\"splashCodeId\":\"s2\",\"closeAd\":0}");
        assertFalse(AdConfig.adClosed);
        assertEquals("s0", AdConfig.getSplashCodeId());
        assertEquals("a0", AdConfig.getAdAppId());
    }

    // Job 1-2: failed requests are retried until three have failed; with no splash id the ads count as closed.
    @Test
    public void threeFailedRequestsThenMain() throws Exception {
        // Every ad request now gets HTTP 500, so the launcher must give up after three and still
        // reach MainActivity.
        adCode = 500;
        launchToMain("{}");
        assertEquals(3, adRequests.get());
        // reset left the splash id empty and no reply filled it.
        assertTrue(AdConfig.adClosed);
    }

    // Job 4: showAd ends in onAdFinished / onLazyLoad with the SDK ready and ads open, and with ads closed.
    @Test
    public void showAdAlwaysFinishes() throws Exception {
        // The callbacks do nothing; the test only needs the SDK started before the screens ask for
        // ads.
        AdSdkManager.init(new TTAdSdk.Callback() {
            public void success() {
            }

            public void fail(int code, String message) {
            }
        });
        // Each pass runs both flows, first with ads open and then closed; each must still reach
        // the next screen.
        for (boolean closed : new boolean[]{false, true}) {
            AdConfig.adClosed = closed;
            MoreArticleActivity more = Robolectric.buildActivity(MoreArticleActivity.class,
                    new Intent().putExtra("type", 0)).setup().get();
            RecyclerView list = more.findViewById(R.id.list);
            // Polls up to 100 idles until the list holds at least four items.
            for (int i = 0; i < 100 && (list.getAdapter().getItemCount() < 4); i++) idle();
            // Scrolled so position 3 has a laid-out holder to click.
            list.scrollToPosition(3);
            idle();
            list.findViewHolderForAdapterPosition(3).itemView.performClick();
            idle();
            assertEquals(ArticleDetailActivity.class.getName(),
                    shadowOf(more).getNextStartedActivity().getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
            RecyclerView lunch = home.requireView().findViewById(R.id.recycler_lunch);
            // Position 0 of the lunch list is its header, which holds the add icon.
            lunch.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_item).performClick();
            idle();
            assertEquals(CaloriesActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // Job 5 and 6: MainActivity marks the app running, tracks the front screen and shows a dialog only for a newer version.
    @Test
    public void versionCheckShowsDialogOnlyForNewer() throws Exception {
        // A reply naming 2.5.6 must bring no dialog.
        version = "2.5.6";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppManager.getInstance().isAppRunning());
        assertFalse(AppConfig.initRequired);
        assertSame(main, AppManager.getInstance().getCurrentActivity());
        // Waits until the version request reaches the server, then idles ten more times so the
        // reply is handled before checking that no dialog appeared.
        for (int i = 0; i < 100 && versionRequests.get() == 0; i++) idle();
        for (int i = 0; i < 10; i++) idle();
        assertNull(ShadowDialog.getLatestDialog());

        // 2.5.10 is newer than 2.5.6 when the parts are compared as numbers (10 > 6), though as
        // plain strings it sorts lower; the dialog must appear and show the new name.
        version = "2.5.10";
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = null;
        // If no dialog appears within 100 idles, dialog stays null.
        for (int i = 0; i < 100 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) idle();
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), "2.5.10"));
    }

    /**
     * Unlike HomeTabTest.find, this matches any TextView whose text contains the given text.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
