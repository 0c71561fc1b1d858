/*
 * Runs TTBanner, TTCube and TTSplash under Robolectric against a TTAdNative written in the test
 * instead of the one TTAdManager hands out. Its banner load fails with onError for the first
 * failingLoads calls and then answers at once with downloadAd; its splash load always fails; both
 * count calls in loads. downloadAd renders synchronously into adView and keeps the download
 * listener and dislike callback the plug-in gives it, so tests can fire those directly.
 */
package com.ixberia.toutiaoad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TTBanner, TTCube and TTSplash handed an ad service of the test's own: a download-type ad, failing loads. */
@RunWith(RobolectricTestRunner.class)
public class OwnAdServiceTest {
    private Activity activity;
    private View adView;
    /**
     * Counts every banner and splash request, failed or not.
     */
    private int loads;
    private int failingLoads;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    private final TTNativeExpressAd downloadAd = new TTNativeExpressAd() {
        private ExpressAdInteractionListener listener;

        // Synchronous, so the ad is already in its frame when Init returns; the 600 x 90 size is
        // fixed whatever the slot asked for.
        @Override public void render() { listener.onRenderSuccess(adView, 600, 90); }
        @Override public void setSlideIntervalTime(int intervalTime) { }
        // A download-type ad, unlike StandInAdNative's express ads, which report the landing-page
        // type.
        @Override public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_DOWNLOAD; }
        @Override public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }
        @Override public void setDownloadListener(TTAppDownloadListener l) { downloadListener = l; }
        @Override public void setDislikeCallback(Activity a, TTAdDislike.DislikeInteractionCallback c) { dislikeCallback = c; }
    };

    private final TTAdNative adNative = new TTAdNative() {
        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            // Post-increment: with failingLoads = 1 the first call sees 0 < 1 and fails, the
            // second sees 1 < 1 and succeeds, leaving loads at 2.
            if (loads++ < failingLoads) {
                listener.onError(40001, "no ad");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(downloadAd));
            }
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
            loads++;
            listener.onError(40001, "no ad");
        }

        // These two loads never answer.
        @Override public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) { }
        @Override public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) { }
    };

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new View(activity);
    }

    @Test
    public void downloadBannerShowsItsToastWhenTheDownloadStateChanges() {
        new TTBanner(adNative, activity).InitBannerAD("banner1");

        downloadListener.onDownloadPaused(100, 40, "game.apk", "Game");
        assertEquals("下载暂停，点击继续", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dislikeEmptiesTheBannerFrame() {
        new TTBanner(adNative, activity).InitBannerAD("banner1");
        assertNotNull(adView.getParent());

        dislikeCallback.onSelected(0, "不感兴趣");
        assertNull(adView.getParent());
    }

    @Test
    public void failedCubeLoadTriesAgainTenSecondsLater() {
        failingLoads = 1;
        TTCube cube = new TTCube(adNative, activity);
        cube.InitCubeAD("cube1");
        // The error arrives synchronously; the retry waits on the main looper, whose clock idleFor
        // moves on.
        assertFalse(cube.isCubeLoadReady);

        // 10000 ms is exactly the retry delay, so the second load runs here.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertTrue(cube.isCubeLoadReady);
        assertEquals(2, loads);
    }

    @Test
    public void failedSplashLoadIsNotRetriedAndLaysNothingOverTheGame() {
        new TTSplash(adNative, activity).InitSplashAD("splash1");

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(1, loads);
        // No child in the content: the failed splash added no view.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
