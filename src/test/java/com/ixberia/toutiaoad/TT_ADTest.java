/*
 * Checks TT_AD's public static methods as the game calls them, with the ad service TTAdManager
 * hands out, which answers each load by posting to the main looper. Before each test, reflection
 * nulls TT_AD's static instance and sHandler so no state carries over. Each test moves the paused
 * main looper on: idle() runs only what is due now, waitMillis also advances the clock. Results
 * are read from the ready flags, the views under android.R.id.content and the log entries under
 * the tag Unity.
 */
package com.ixberia.toutiaoad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's calls, as its C# makes them through TT_AD's public static methods. */
@RunWith(RobolectricTestRunner.class)
public class TT_ADTest {
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        // TT_AD keeps one instance for the process: each test starts as a freshly launched game.
        for (String name : new String[]{"instance", "sHandler"}) {
            // A renamed field makes getDeclaredField throw, failing every test here at setup.
            Field field = TT_AD.class.getDeclaredField(name);
            field.setAccessible(true);
            // The null target works because both fields are static.
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init(String appId, String bannerId, String cubeId, String splashId) {
        // Only the app, banner, cube and splash ids vary; the full-screen and reward ids and the
        // app name are fixed.
        TT_AD.init(activity, appId, bannerId, cubeId, splashId, "full1", "reward1", "Game");
        // Runs the posted loads and their answers; the delayed init callback stays pending.
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitMillis(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Searches every tag, by substring.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initStartsSdkLoadsEveryAdAndCallsBackAfterTwoSeconds() {
        init("app1", "banner1", "cube1", "");

        assertTrue(logged("init appId=app1 appName=Game"));
        assertTrue(TT_AD.IsBannerLoadReady());
        assertTrue(TT_AD.IsCubeAdLoadReady());
        assertTrue(TT_AD.IsRewardAdReady());
        assertTrue(TT_AD.IsFullScreenVideoAdReady());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Nothing is sent to Unity at init itself; the callback comes only once 2000 ms have
        // passed.
        assertEquals(Collections.emptyList(), unityMessages());
        waitMillis(2000);
        assertEquals(Collections.singletonList("TTAdsMgr.InitCallBack()"), unityMessages());
    }

    @Test
    public void initWithoutAppIdLoadsNothingAndStillCallsBack() {
        init("", "banner1", "cube1", "splash1");

        // With an empty app id no SDK init is logged and no ad loads, yet the callback still
        // comes.
        assertFalse(logged("init appId="));
        assertFalse(TT_AD.IsBannerLoadReady());
        assertFalse(TT_AD.IsRewardAdReady());
        assertFalse(TT_AD.IsInterstitialLoadReady());
        assertEquals(0, content().getChildCount());
        waitMillis(2000);
        assertEquals(Collections.singletonList("TTAdsMgr.InitCallBack()"), unityMessages());
    }

    @Test
    public void callBeforeInitIsDropped() {
        TT_AD.showRewardAd();

        assertTrue(logged("Msg sHandler 为空"));
    }

    @Test
    public void secondInitIsLoggedAndStartsNothingAgain() {
        init("app1", "banner1", "", "");
        // The second init adds no second banner frame: the content keeps one child.
        init("app1", "banner1", "", "");

        assertTrue(logged("穿山甲广告已经初始化过了"));
        assertEquals(1, content().getChildCount());
        waitMillis(2000);
        assertEquals(Collections.singletonList("TTAdsMgr.InitCallBack()"), unityMessages());
    }

    @Test
    public void bannerIsHiddenUntilShownAndHiddenAgain() {
        init("app1", "banner1", "", "");
        // The content's first child is the banner frame and that frame's first child the rendered
        // ad.
        View banner = ((ViewGroup) content().getChildAt(0)).getChildAt(0);

        assertTrue(TT_AD.IsBannerLoadReady());
        assertEquals(View.GONE, banner.getVisibility());
        TT_AD.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        TT_AD.hideBannerAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        // A repeated load renders into the same frame, which is already on screen.
        TT_AD.getInstance().m_TTBanner.InitBannerAD("banner1");
        idle();
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void cubeIsASquareHiddenUntilShownAndHiddenAgain() {
        init("app1", "", "cube1", "");
        // A second cube load reuses the frame already added, so the frame is the content's last
        // child.
        TT_AD.loadCubeAd();
        idle();
        ViewGroup frame = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
        View cube = frame.getChildAt(0);
        // The cube's expected side is the content's shorter side, matching TTCube's square.
        int side = Math.min(content().getWidth(), content().getHeight());

        assertTrue(TT_AD.IsCubeAdLoadReady());
        assertEquals(View.GONE, cube.getVisibility());
        TT_AD.showCubeAd();
        idle();
        assertEquals(View.VISIBLE, cube.getVisibility());
        // Sizes are read only after showing and idling, since a GONE view takes no part in layout.
        assertEquals(Arrays.asList(side, side), Arrays.asList(cube.getWidth(), cube.getHeight()));
        TT_AD.hideCubeAd();
        idle();
        assertEquals(View.GONE, cube.getVisibility());
    }

    @Test
    public void emptyIdsLoadNothing() {
        init("app1", "", "", "");
        TT_AD.loadBannerAd();
        TT_AD.loadCubeAd();
        idle();

        assertFalse(TT_AD.IsBannerLoadReady());
        assertFalse(TT_AD.IsCubeAdLoadReady());
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void splashCoversTheGameUntilItsTimeIsOver() {
        init("app1", "", "", "splash1");
        // With banner and cube ids empty, the splash is the content's only child.
        View splash = content().getChildAt(0);

        assertEquals(Arrays.asList(content().getWidth(), content().getHeight()),
                Arrays.asList(splash.getWidth(), splash.getHeight()));
        // The splash view ends itself 3000 ms after it is attached, and CloseSplash then removes
        // it.
        waitMillis(3000);
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void rewardIsSentAndTheNextAdLoadsTenSecondsAfterShow() {
        init("app1", "", "", "");

        assertTrue(TT_AD.IsRewardAdReady());
        TT_AD.showRewardAd();
        idle();
        assertEquals(Collections.singletonList("TTAdsMgr.RewardCallBack(true)"), unityMessages());
        assertFalse(TT_AD.IsRewardAdReady());
        // The next reward ad is due 10000 ms after the show: after 9999 ms it is still not ready,
        // one more millisecond makes it ready.
        waitMillis(9999);
        assertFalse(TT_AD.IsRewardAdReady());
        waitMillis(1);
        assertTrue(TT_AD.IsRewardAdReady());
    }

    @Test
    public void fullScreenVideoClosesAndTheNextAdLoadsTenSecondsAfterClose() {
        init("app1", "", "", "");

        assertTrue(TT_AD.IsFullScreenVideoAdReady());
        TT_AD.showFullScreenVideoAd();
        idle();
        assertEquals(Collections.singletonList("TTAdsMgr.InterstitialClose()"), unityMessages());
        assertFalse(TT_AD.IsFullScreenVideoAdReady());
        waitMillis(9999);
        assertFalse(TT_AD.IsFullScreenVideoAdReady());
        waitMillis(1);
        assertTrue(TT_AD.IsFullScreenVideoAdReady());
    }

    @Test
    public void interstitialFallsBackToTheFullScreenVideoOnEitherTurn() {
        init("app1", "", "", "");

        // No interstitial id is passed to init, yet an interstitial is ready.
        assertTrue(TT_AD.IsInterstitialLoadReady());
        TT_AD.showInterteristalAd();
        idle();
        assertFalse(TT_AD.IsInterstitialLoadReady());
        waitMillis(10000);
        assertTrue(TT_AD.IsInterstitialLoadReady());
        TT_AD.showInterteristalAd();
        idle();
        // InitCallBack sits between the two closes because the 10000 ms wait passes the 2-second
        // mark that init's idle() left pending.
        assertEquals(Arrays.asList("TTAdsMgr.InterstitialClose()", "TTAdsMgr.InitCallBack()",
                "TTAdsMgr.InterstitialClose()"), unityMessages());
    }
}
