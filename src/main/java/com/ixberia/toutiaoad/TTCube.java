/*
 * Loads one square express ad through the given TTAdNative, renders it into a FrameLayout centred
 * over the activity's content and keeps it hidden until ShowCubeAd. InitCubeAD requests the ad
 * and, on error, calls itself again 10 seconds later for as long as errors go on. isHidedCubeAD is
 * shared by ShowCubeAd, HideCubeAd and the render callback, so a view that renders after a hide,
 * or before any show, starts out GONE.
 */
package com.ixberia.toutiaoad;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 方形广告: a square express ad, centred on the screen, hidden until ShowCubeAd.
 */
public class TTCube {
    private static String TAG = "===============穿山甲_TTCube===================";
    private Activity m_Activity = null;
    private TTAdNative m_TTAdNative;
    private String m_CodeId=null;
    /**
     * Set true as soon as a non-empty list of ads arrives, before rendering ends, and false on a
     * load error; ShowCubeAd and HideCubeAd do nothing while it is false.
     */
    public boolean isCubeLoadReady=false;
    private boolean isHidedCubeAD=true;
    View showCubeView=null;
    private FrameLayout frameCube;
    private FrameLayout.LayoutParams cubeLayout;

    public TTCube(TTAdNative pTTAdNative, Activity activity)
    {
        m_Activity=activity;
        m_TTAdNative=pTTAdNative;
        DisplayMetrics dm = m_Activity.getResources().getDisplayMetrics();
        // The same 600-unit design width as TTBanner, scaled from the shorter screen side.
        float Radio=Math.min(dm.widthPixels,dm.heightPixels)/600.0f;
        frameCube =new FrameLayout(m_Activity);
        // On a 1080 x 1920 screen Radio is 1.8, so the side is (int)(600 * 1.8) = 1080 px, the
        // shorter side; the same params centre the ad in the frame and the frame in the content.
        cubeLayout=new FrameLayout.LayoutParams((int)(600*Radio),(int)(600*Radio),Gravity.CENTER);
    }

    public void InitCubeAD(String CodeId)
    {
        m_CodeId=CodeId;
        if(null!=m_CodeId&&m_CodeId.length()>0)
        {
            Log.i(TAG,"加载方形广告");
            int dipSide=TTBanner.px2dip(m_Activity,cubeLayout.width);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(m_CodeId)
                    .setSupportDeepLink(false)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(dipSide,dipSide)
                    .setImageAcceptedSize(600,600)
                    .build();
            m_TTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG,"方形广告加载失败! code:"+String.valueOf(code)+","+message);
                    isCubeLoadReady=false;
                    // new Handler() binds to the looper of the thread that delivers onError, which
                    // must have one; the retry re-enters InitCubeAD with the stored id, with no
                    // limit on attempts.
                    new Handler().postDelayed(new Runnable() {
                        public void run()
                        {
                            //10秒后重新请求广告
                            InitCubeAD(m_CodeId);
                        }
                    }, 10000);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Log.i(TAG,"方形广告加载成功!");
                    // An empty answer leaves isCubeLoadReady as it was and, unlike onError,
                    // schedules no retry.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    isCubeLoadReady=true;
                    TTNativeExpressAd ad=ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.i(TAG,"render fail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Clearing first makes a repeated load replace the previous ad; the
                            // frame itself joins the content only once.
                            frameCube.removeAllViews();
                            frameCube.addView(view,cubeLayout);
                            if(null==frameCube.getParent())
                            {
                                m_Activity.addContentView(frameCube,cubeLayout);
                            }
                            showCubeView=view;
                            // Honours a hide, or the absence of any show, made before the render
                            // finished; after ShowCubeAd the new view stays VISIBLE.
                            if(isHidedCubeAD){
                                view.setVisibility(View.GONE);
                            }
                        }
                    });
                    ad.render();
                }
            });
        }else
        {
            Log.i(TAG,"方形广告ID为空 跳过加载广告!");
        }
    }

    public void ShowCubeAd()
    {
        // A show made before any load succeeded is dropped, not remembered, since isHidedCubeAD
        // stays true.
        if(isCubeLoadReady)
        {
            Log.i(TAG,"显示方形广告");
            if(null!=showCubeView)
            {
                showCubeView.setVisibility(View.VISIBLE);
            }
            isHidedCubeAD=false;
        }
    }

    public void HideCubeAd()
    {
        if(isCubeLoadReady)
        {
            if(null!=showCubeView)
            {
                showCubeView.setVisibility(View.GONE);
            }
            isHidedCubeAD=true;
            Log.i(TAG,"隐藏方形广告");
        }
    }
}
