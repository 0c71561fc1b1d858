/*
 * Requests one banner express ad through the ad SDK, renders it into a FrameLayout added to the
 * activity's content view at the bottom centre, and lets callers show or hide it. The constructor
 * reads the screen size and builds the layout params. InitBannerAD then starts an asynchronous
 * load, and its load callback binds the listeners and calls render. onRenderSuccess puts the view
 * into the frame. The fields isBannerLoadReady, showbannerView and isHidedBannerAD connect show
 * and hide calls with renders that finish later. Load failures, missing views and empty render
 * results schedule a new request after 10 seconds, and isReLoad stops a second retry from being
 * queued while one is pending.
 */
package com.ixberia.toutiaoad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTBanner {
    private static String TAG = "===============穿山甲_TTBanner===================";
    private Activity m_Activity = null;
    private TTAdNative m_TTAdNative;
    private String m_CodeId=null;
    public boolean isBannerLoadReady=false;
    /**
     * Starts true, so a banner that renders before any ShowBannerAd call is set to GONE.
     */
    private boolean isHidedBannerAD=true;
    /**
     * Holds the last rendered ad view and stays null until the first successful render.
     */
    View showbannerView=null;
    private FrameLayout frameBanner;
    private FrameLayout.LayoutParams bannerLayout;
    int ScreenH=0,ScreenW=0;
    /**
     * Set while a delayed retry is queued, so the three retry sites never stack more than one
     * pending request.
     */
    boolean isReLoad=false;

    public TTBanner(TTAdNative pTTAdNative, Activity activity)
    {
        m_Activity=activity;
        m_TTAdNative=pTTAdNative;
        DisplayMetrics dm = m_Activity.getResources().getDisplayMetrics();
        ScreenH=dm.heightPixels;
        ScreenW=dm.widthPixels;
        InitBannerView();
    }

    private void InitBannerView()
    {
        // Scales a 600x90 design box to the shorter screen edge. For example, a 1080x1920 screen
        // gives 1.8, which makes the params 1080x162 pixels.
        float Radio=Math.min(ScreenW,ScreenH)/600.0f;

        frameBanner =new FrameLayout(m_Activity);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        // These explicit sizes replace the MATCH_PARENT and WRAP_CONTENT values passed to the
        // constructor above.
        params.width = (int)(600*Radio);
        params.height = (int)(90*Radio);
        bannerLayout=params;
    }
    public void InitBannerAD(String CodeId)
    {
        m_CodeId=CodeId;
        if(null!=m_CodeId&&m_CodeId.length()>0)
        {
            Log.i(TAG,"加载Banner广告");
            DisplayMetrics dm = m_Activity.getResources().getDisplayMetrics();
            // These locals shadow the fields and reread the current display metrics, so a rotation
            // since construction changes the requested size but not bannerLayout.
            int ScreenH=dm.heightPixels;
            int ScreenW=dm.widthPixels;
            float Radio=Math.min(ScreenW,ScreenH)/600.0f;
            // The SDK takes the express view size in dp. At density 3.0, 1080 px becomes 360 dp
            // and 162 px becomes 54 dp.
            int dipW=px2dip(m_Activity,600*Radio);
            int dipH=px2dip(m_Activity,90*Radio);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(m_CodeId)
                    .setSupportDeepLink(false)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(dipW,dipH)
                    .setImageAcceptedSize(600,90)
                    .build();
            //设置广告接收回调
            m_TTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG,"Banner加载失败! code:"+String.valueOf(code)+","+message);
                    isBannerLoadReady=false;
                    // Only the first failure queues a retry. Later failures are dropped until the
                    // queued run has started.
                    if(!isReLoad)
                    {
                        isReLoad=true;
                        new Handler().postDelayed(new Runnable() {
                            public void run()
                            {

                                //10秒后重新请求广告
                                InitBannerAD(m_CodeId);
                                // The flag is cleared right after the new request is sent. Because
                                // the load is asynchronous, a failure of that request can queue
                                // the next retry.
                                isReLoad=false;
                            }
                        }, 10000);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Log.i(TAG,"Banner加载成功!");
                    //在banner中显示网路请求成功第一条广告
                    if (ads == null || ads.size() == 0) {
                        // An empty result leaves isBannerLoadReady false and queues no retry.
                        return;
                    }
                    // The flag is set before rendering finishes, so ShowBannerAd can run while
                    // showbannerView is still null and take its retry branch.
                    isBannerLoadReady=true;
                    TTNativeExpressAd ad=ads.get(0);
                    ad.setSlideIntervalTime(20*1000);//设置轮播时间(可选)
                    //设置广告互动监听回调
                    bindAdListener(ad);
                    bindDislike(ad, false);
                    // The render result comes back through the listener bound above, so the
                    // binding has to happen before this call.
                    ad.render();
                }
            });
        }else
        {
            Log.i(TAG,"Banner广告ID为空 跳过加载广告!");
        }
    }
    private void bindAdListener(TTNativeExpressAd ad)
    {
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

                if(null!=view)
                {
                    // Clearing the frame first means a reload replaces the previous banner instead
                    // of stacking another view on top.
                    frameBanner.removeAllViews();
                    frameBanner.addView(view,bannerLayout);
                    // The frame is added to the content view on the first successful render only.
                    if(null==frameBanner.getParent())
                    {
                        // The frame is attached with the same scaled bottom-centre params as the
                        // ad view, so the frame itself is only the banner's size.
                        m_Activity.addContentView(frameBanner,bannerLayout);
                    }

                    showbannerView=view;
                    // This applies a hide that was requested, or in effect by default, before the
                    // render completed.
                    if(isHidedBannerAD){
                        view.setVisibility(View.GONE);
                    }
                }else
                {
                    //10秒后重新请求广告
                    if(!isReLoad)
                    {
                        isReLoad=true;
                        new Handler().postDelayed(new Runnable() {
                            public void run()
                            {

                                //10秒后重新请求广告
                                InitBannerAD(m_CodeId);
                                isReLoad=false;
                            }
                        }, 10000);
                    }
                }
            }
            });
        // Only ads whose interaction is an app download get the download listener. The listener
        // shows a toast for each download state.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Toast.makeText(m_Activity, "点击开始下载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Toast.makeText(m_Activity, "下载中，点击暂停", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Toast.makeText(m_Activity, "下载暂停，点击继续", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Toast.makeText(m_Activity, "下载失败，点击重新下载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Toast.makeText(m_Activity, "安装完成，点击图片打开", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Toast.makeText(m_Activity, "点击安装", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle){
        ad.setDislikeCallback(m_Activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // The rendered view is removed from the frame, but showbannerView and
                // isBannerLoadReady are left unchanged.
                frameBanner.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }
    public void ShowBannerAd()
    {
        // Before a load succeeds this call does nothing, and isHidedBannerAD keeps its previous
        // value.
        if(isBannerLoadReady)
        {
            Log.i(TAG,"显示Banner广告");
            if(null!=showbannerView)
            {
                showbannerView.setVisibility(View.VISIBLE);
            }else
            {
                Log.i(TAG,"显示Banner广告-showbannerView isNull 10秒后重新请求");
                if(!isReLoad)
                {
                    isReLoad=true;
                    new Handler().postDelayed(new Runnable() {
                        public void run()
                        {

                            //10秒后重新请求广告
                            InitBannerAD(m_CodeId);
                            isReLoad=false;
                        }
                    }, 10000);
                }
            }
            // Recording the request means a later render keeps the view visible instead of hiding
            // it.
            isHidedBannerAD=false;
        }
    }
    public void HideBannerAd()
    {
        // When no ad is ready the hide request is ignored, so a show recorded before a failed
        // reload still applies to the next render.
        if(isBannerLoadReady)
        {
            if(null!=showbannerView)
            {
                showbannerView.setVisibility(View.GONE);
            }
            isHidedBannerAD=true;
            Log.i(TAG,"隐藏Banner广告");
        }
    }
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by the density and adds 0.5 so the cast rounds to the nearest integer. For
        // example, 163.5 px at density 3.0 gives 54.5, plus 0.5 is 55.
        return (int) (pxValue / scale + 0.5f);
    }
}
