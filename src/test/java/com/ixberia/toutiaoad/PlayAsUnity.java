package com.ixberia.toutiaoad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does Unity's part and no more. It makes the game's Activity, calls TT_AD as the
 * game's C# does and prints the plug-in's log and the TTAdsMgr messages. Not part of the test run:
 * mvn -B test -Dtest=PlayAsUnity
 */
@RunWith(RobolectricTestRunner.class)
public class PlayAsUnity {
    @Test
    public void play() {
        // Robolectric's log goes to stdout so the run reads in the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Arguments: appId, banner, cube, splash, full-screen video and reward ids, then the game
        // name.
        TT_AD.init(activity, "5001121", "945000001", "945000002", "887000003", "945000004", "945000005", "Game");
        run(4000);
        game("showBannerAd");
        TT_AD.showBannerAd();
        game("showCubeAd");
        TT_AD.showCubeAd();
        run(1000);
        game("hideBannerAd");
        TT_AD.hideBannerAd();
        game("hideCubeAd");
        TT_AD.hideCubeAd();
        run(1000);
        game("IsRewardAdReady = " + TT_AD.IsRewardAdReady());
        TT_AD.showRewardAd();
        run(1000);
        game("IsInterstitialLoadReady = " + TT_AD.IsInterstitialLoadReady());
        TT_AD.showInterteristalAd();
        // Longer than the 10 s reload that follows a shown ad.
        run(11000);
        game("IsFullScreenVideoAdReady = " + TT_AD.IsFullScreenVideoAdReady());
        TT_AD.showFullScreenVideoAd();
        run(1000);
    }

    private static void game(String call) {
        System.out.println("game: TT_AD." + call);
    }

    private static void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
