/*
 * Requests one splash ad sized to the screen in pixels and, when it loads, lays its view over the
 * whole activity content; skip and time-over both end in CloseSplash, which takes the view off
 * again. An error or timeout only logs: nothing is retried and nothing is added over the game.
 */
package com.ixberia.toutiaoad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告: shown once over the whole activity at start-up; a failed load is not retried.
 */
public class TTSplash {
    private static String TAG = "===============穿山甲_TTSplash===================";
    private Activity m_Activity = null;
    private TTAdNative m_TTAdNative;

    public TTSplash(TTAdNative pTTAdNative, Activity activity)
    {
        m_Activity=activity;
        m_TTAdNative=pTTAdNative;
    }

    public void InitSplashAD(String CodeId)
    {
        // A null or empty id requests nothing.
        if(null!=CodeId&&CodeId.length()>0)
        {
            Log.i(TAG,"加载开屏广告");
            DisplayMetrics dm = m_Activity.getResources().getDisplayMetrics();
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(CodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(dm.widthPixels,dm.heightPixels)
                    .build();
            m_TTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG,"开屏广告加载失败! code:"+String.valueOf(code)+","+message);
                }

                @Override
                public void onTimeout() {
                    Log.i(TAG,"开屏广告加载超时!");
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    Log.i(TAG,"开屏广告加载成功!");
                    // Kept final so both end callbacks remove this very view.
                    final View splashView=ad.getSplashView();
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onAdSkip() {
                            CloseSplash(splashView);
                        }

                        @Override
                        public void onAdTimeOver() {
                            CloseSplash(splashView);
                        }
                    });
                    // MATCH_PARENT params make the splash cover the content's full width and
                    // height, on top of whatever the game already added.
                    m_Activity.addContentView(splashView,new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            });
        }else
        {
            Log.i(TAG,"开屏广告ID为空 跳过加载广告!");
        }
    }

    //开屏结束,移除广告,显示游戏
    private void CloseSplash(View splashView)
    {
        // Removing the view from the parent that addContentView gave it uncovers the game.
        Log.i(TAG,"开屏广告结束");
        ((ViewGroup) splashView.getParent()).removeView(splashView);
    }
}
