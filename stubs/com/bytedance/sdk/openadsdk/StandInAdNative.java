// Stand-in for the ad service, which can't be reached here: it answers each load on the main
// thread with an ad made from the AdSlot. No network, no real video, no dialogs: an express ad is
// a solid view of the slot's express size (blue for a wide banner slot, green for any other shape),
// a splash ad a solid orange view that ends by itself.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

class StandInAdNative implements TTAdNative {
    private static final int BANNER_COLOR = 0xFF1E88E5;
    private static final int EXPRESS_COLOR = 0xFF43A047;
    private static final int SPLASH_COLOR = 0xFFFB8C00;
    private static final long SPLASH_MILLIS = 3000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        // Always answers with one ad and never calls onError, unlike the SDK, whose loads can fail
        // with an error code.
        mainHandler.post(() -> listener.onNativeExpressAdLoad(
                Collections.<TTNativeExpressAd>singletonList(new ExpressAd(adSlot))));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        // onFullScreenVideoCached is never called here, unlike the SDK, which reports when the
        // video has been cached.
        mainHandler.post(() -> listener.onFullScreenVideoAdLoad(new FullScreenVideoAd()));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onRewardVideoAdLoad(new RewardVideoAd(adSlot)));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        mainHandler.post(() -> listener.onSplashAdLoad(new SplashAd()));
    }

    private class ExpressAd implements TTNativeExpressAd {
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;

        ExpressAd(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void render() {
            float density = context.getResources().getDisplayMetrics().density;
            View view = new View(context);
            view.setBackgroundColor(slot.expressWidth > slot.expressHeight ? BANNER_COLOR : EXPRESS_COLOR);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) (slot.expressWidth * density + 0.5f), (int) (slot.expressHeight * density + 0.5f)));
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        }

        @Override
        public void setSlideIntervalTime(int intervalTime) {
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * Ignores the listener, so no download state ever arrives, unlike the SDK, which reports
         * download progress for download-type ads.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /**
         * Ignores the callback, unlike the SDK, which calls it when the user picks an option in
         * its dislike dialog.
         */
        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }
    }

    private static class RewardVideoAd implements TTRewardVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        RewardVideoAd(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            listener.onAdClose();
        }
    }

    private static class FullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }

    private class SplashAd implements TTSplashAd {
        private AdInteractionListener listener;
        private final View view = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShow(this, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
                // The countdown of a real splash: its time is over after a few seconds.
                postDelayed(() -> listener.onAdTimeOver(), SPLASH_MILLIS);
            }
        };

        SplashAd() {
            view.setBackgroundColor(SPLASH_COLOR);
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
