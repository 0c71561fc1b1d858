/*
 * Bridges Unity game code to the ad SDK. The static entry points called from the game post message
 * codes to a main-thread Handler, and doModel dispatches them to load, show or hide banner,
 * square, splash, full-screen video and reward ads. init stores the code IDs and the activity,
 * then runs Init on the UI thread. Init sets up the SDK once, builds the handler, starts each
 * loader and, after two seconds, calls InitCallBack on the Unity object "TTAdsMgr". Loaded reward
 * and full-screen ads are held in instance fields that the ready checks read, showing clears them,
 * and reloads are scheduled after a close, an error or a show.
 */
package com.ixberia.toutiaoad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;

/**
 * 穿山甲 广告 ,这里包括 Banner 和 其它 广告
 */

public class TT_AD {

    /**
     * Shared log tag for every message this class writes.
     */
    static String TAG = "===============穿山甲_AD===================";
    private static String APPId;
    private static String APPName;
    private static String BannerCodeID;//横幅广告ID
    private static String CubeCodeID;//方形广告ID
    private static String SplashCodeID;//开屏广告ID
    private static String InterteristalCodeID;//插页广告ID
    private static String RewardVideoCodeID;//激励广告ID
    private static String FullScreenVideoCodeID;//全屏广告ID
    /**
     * Set only by init; serves as the SDK context, the thread for runOnUiThread and the activity
     * that each show call draws on.
     */
    private static Activity unityActivity;

    /**
     * Message codes that sendMsgToHandler posts and doModel dispatches.
     */
    private static final int LOAD_Reward_AD = 101;
    private static final int SHOW_Reward_AD = 102;
    private static final int SHOW_Banner_AD = 103;
    private static final int Hide_Banner_AD = 104;
    private static final int LOAD_INTERTERISTAL_AD = 105;
    private static final int SHOW_INTERTERISTAL_AD = 106;
    /**
     * Code values only need to be distinct, since doModel matches them exactly in a switch.
     */
    private static final int SHOW_INTERTERISTAL_AD2 = 1062;
    private static final int SHOW_CUBE_AD = 107;
    private static final int HIDE_CUBE_AD = 108;
    private static final int LOAD_CUBE_AD = 109;
    private static final int LOAD_BANNER_AD = 110;
    private static final int LOAD_FullVideo_AD = 115;
    private static final int SHOW_FullVideo_AD = 116;

    /**
     * Both are created in Init before InitReward first runs, so the reward error callback and
     * ShowReward can post the same retry runnable.
     */
    private Handler timeHandler;
    private Runnable timeRunnable_Reward;
    private boolean b_TTAdInit = false;//是否初始化过了
    private boolean b_IsInitOk = false;//是否初始化好了  （AppId不为空）
    /**
     * Read by IsInterstitialLoadReady and IsInterstitialLoadReady2; the interstitial listener sets
     * it back to false when an ad is dismissed.
     */
    boolean isInterstitialLoadReady = false;
    private TTAdManager m_TTAdManager = null;
    private TTAdNative mTTAdNative = null;
    /**
     * Non-null means a reward ad has loaded and has not yet been shown; ShowReward sets it back to
     * null.
     */
    public TTRewardVideoAd mttRewardVideoAd = null;
    TTInteractionAd mTTInteractionAd = null;
    /**
     * Same contract as the reward field: set by the load callback, cleared by both full-screen
     * show paths.
     */
    public TTFullScreenVideoAd mTTFullScreenVideoAd = null;//全屏广告
    public TTBanner m_TTBanner = null;
    public TTCube m_TTCube = null;
    public TTSplash m_TTSplash = null;

    /**
     * Filled from display metrics on every Init call and passed as the accepted image size in the
     * reward and full-screen slots; they stay 0 until Init runs.
     */
    private int ScreenW = 0;
    private int ScreenH = 0;

    /**
     * Its parity decides which interstitial type ShowInterstitialAD tries first; it goes up by one
     * on every call, whether or not anything is shown.
     */
    int showCount = 0;

    /**
     * Static and null until Init runs; sendMsgToHandler drops messages while it is null.
     */
    private static Handler sHandler;

    private static TT_AD instance;

    /**
     * Creates the instance on the first call; locked, as the game thread and the UI thread both call it.
     */
    public static synchronized TT_AD getInstance(){
        if (instance==null){
            instance = new TT_AD();
        }
        return instance;
    }

    /**
     * @param context       上下文
     * @param appId         穿山甲sdk的appId
     * @param BannerCodeID  横幅广告代码位id
     * @param CubeCodeID    方形广告代码位id
     * @param SplashCodeID  开屏广告代码位id
     * @param FullVideoCodeID  全屏广告代码位id
     * @param RewardVideoCodeID 激励视频广告代码位id
     * @param AppName       App应用名称
     */
    public static void init(Context context , String appId, String BannerCodeID, String CubeCodeID,String SplashCodeID ,String FullVideoCodeID
            , String RewardVideoCodeID, String AppName) {
        // The cast requires the caller to pass an Activity; any other Context throws
        // ClassCastException here.
        unityActivity = (Activity) context;
        //赋值
        APPId = appId;
        APPName = AppName;
        TT_AD.BannerCodeID = BannerCodeID;
        InterteristalCodeID = SplashCodeID;
        TT_AD.RewardVideoCodeID = RewardVideoCodeID;
        FullScreenVideoCodeID = FullVideoCodeID;
        TT_AD.CubeCodeID = CubeCodeID;
        TT_AD.SplashCodeID = SplashCodeID;
        // Init creates Handlers with the no-argument constructor, which binds each one to the
        // calling thread's Looper. Running Init on the UI thread puts every later message on the
        // main looper, and also avoids a thread that has no Looper.
        unityActivity.runOnUiThread(new Runnable() { //在主线程中调用
            @Override
            public void run() {
                //初始化广告  --  开屏广告  -- 首先调用下面的Init函数
                getInstance().Init();
            }
        });

    }

    //穿山甲SDK的管理类
    private static TTAdConfig buildConfig(Context context) {
        // Reads the static APPId and APPName, so init must have stored them first. The builder
        // enables texture view playback and turns off multi-process support.
        return (new TTAdConfig.Builder()).appId(APPId).useTextureView(true).appName(APPName)
                .titleBarTheme(1).allowShowPageWhenScreenLock(true).directDownloadNetworkType(4, 3)
                .supportMultiProcess(false).build();
    }


    /**
     * Only the first call does setup. A later call only re-reads the screen size and logs that
     * setup has already happened.
     */
    public void Init() {
        unityActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        //获取屏幕尺寸
        DisplayMetrics dm = unityActivity.getResources().getDisplayMetrics();
        ScreenH = dm.heightPixels;
        ScreenW = dm.widthPixels;
        //初始化穿山甲
        if (!b_TTAdInit) {
            // The flag is set before any SDK work, so a failure further down is not retried by
            // calling Init again.
            b_TTAdInit = true;
            Log.i(TAG, "穿山甲初始化");

            initHandler();//初始化消息处理程序
            timeHandler = new Handler();
            timeRunnable_Reward = new Runnable() {
                @Override
                public void run() {
                    InitReward();
                }
            };
            //APPId为空,不初始化,不加载广告
            if (APPId != null && APPId.length() > 0) {
                //初始化穿山甲TTAdSdk
                TTAdSdk.init(unityActivity, buildConfig(unityActivity));
                //初始化穿山甲TTAdSdk Manager
                m_TTAdManager = TTAdSdk.getAdManager();
                //申请部分权限
                m_TTAdManager.requestPermissionIfNecessary(unityActivity);
                //创建穿山甲TTAdSdk 广告管理器
                mTTAdNative = m_TTAdManager.createAdNative(unityActivity);

                b_IsInitOk = true;
            } else {
                Log.i(TAG, "APPId 为空! -- 初始化失败");
                b_IsInitOk = false;
            }

            Log.i(TAG, "穿山甲初始化 完成");
            // The loaders run only after mTTAdNative is created above, because each one builds its
            // ad object or request from it.
            InitSplashAD();
            InitBannerAD();//初始化Banner广告
            InitCubeAD();
            InitInterteristalAD();

            InitFullScreenVideoAD();

            //初始化激励广告
            InitReward();
            // InitCallBack goes to Unity after a fixed 2000 ms, whether or not the SDK started or
            // any ad finished loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("TTAdsMgr", "InitCallBack", "");
                }
            }, 2000);
        } else {
            Log.i(TAG, "穿山甲广告已经初始化过了");
        }
    }

    //开屏广告
    private void InitSplashAD(){
        //如果开屏广告ID为空,不加载广告,跳过
        if (SplashCodeID !=null && SplashCodeID.length() >0 && b_IsInitOk) {
            // Runs only when the ID is non-empty and the SDK started; otherwise the else branch
            // logs which of the two conditions failed.
            Log.i(TAG, "加载开屏广告");
            m_TTSplash =  new TTSplash(mTTAdNative,unityActivity);
            m_TTSplash.InitSplashAD(SplashCodeID);
        } else {
            if (b_IsInitOk) {
                Log.i(TAG, "开屏广告ID为空 跳过加载广告!");
            } else {
                Log.i(TAG, "开屏加载失败 --APPId 为空!");
            }
        }
    }

    //Banner广告
    private void InitBannerAD() {
        //如果Banner广告ID为空,不加载广告,跳过
        if (BannerCodeID !=null && BannerCodeID.length() >0 && b_IsInitOk) {
            Log.i(TAG, "加载Banner广告");
            // Replaces any earlier banner object, so a LOAD_BANNER_AD message builds a fresh one
            // each time.
            m_TTBanner =  new TTBanner(mTTAdNative,unityActivity);
            m_TTBanner.InitBannerAD(BannerCodeID);
        } else {
            if (b_IsInitOk) {
                Log.i(TAG, "Banner广告ID为空 跳过加载广告!");
            } else {
                Log.i(TAG, "Banner加载失败 --APPId 为空!");
            }
        }
    }

    //外部函数 判断Banner是否加载成功
    public boolean IsBannerReady() {
        // Returns false when no banner object exists, which happens when the ID is empty or the
        // SDK did not start.
        if (m_TTBanner!=null){
            return m_TTBanner.isBannerLoadReady;
        }else {
            return false;
        }
    }
    //显示Banner
    private void ShowBannerAd(){
        // Does nothing when no banner was created; the same null guard appears in the hide and
        // cube methods below.
        if (m_TTBanner!=null){
            m_TTBanner.ShowBannerAd();
        }
    }

    //隐藏 Banner
    private void HideBannerAd() {
        if (m_TTBanner!=null){
            m_TTBanner.HideBannerAd();
        }
    }

    //初始化方形广告
    private void InitCubeAD() {
        //如果方形广告ID为空,不加载广告,跳过
        if (CubeCodeID !=null && CubeCodeID.length() >0 && b_IsInitOk) {
            Log.i(TAG, "加载方形广告");
            // As with the banner, each LOAD_CUBE_AD message replaces the square ad object.
            m_TTCube = new TTCube(mTTAdNative,unityActivity);
            m_TTCube.InitCubeAD(CubeCodeID);
        } else {
            if (b_IsInitOk) {
                Log.i(TAG, "方形广告ID为空 跳过加载广告!");
            } else {
                Log.i(TAG, "方形加载失败 --APPId 为空!");
            }
        }
    }

    //外部函数 判断方形广告是否加载成功
    public boolean IsCubeReady() {
        // Returns false when no square ad object was created, which happens when the ID is empty
        // or the SDK did not start.
        if (m_TTCube != null) {
            return m_TTCube.isCubeLoadReady;
        }else {
            return false;
        }
    }

    private void ShowCubeAD() {
        if (m_TTCube!=null){
            m_TTCube.ShowCubeAd();
        }
    }

    private void HideCubeAD() {
        if (m_TTCube!=null){
            m_TTCube.HideCubeAd();
        }
    }


    //Unity 调用函数 初始化插页广告
    public void InitInterteristalAD() {
        //插页广告已弃用,只输出日志
        if (b_IsInitOk) {
            // Loads nothing in either branch; it only logs whether the SDK started.
            Log.i(TAG, "插页广告ID为空 跳过加载广告! --- 弃用");
        } else {
            Log.i(TAG, "插页加载失败 --APPId 为空! --- 弃用");
        }
    }
    //===================全屏视频ad=====================

    public void InitFullScreenVideoAD(){
        //如果全屏广告ID为空,不加载广告,跳过
        if (FullScreenVideoCodeID !=null && FullScreenVideoCodeID.length() >0&& b_IsInitOk) {
            Log.i(TAG, "加载全屏视频广告");
            // Landscape maps to HORIZONTAL; any other orientation value, including portrait or
            // undefined, maps to VERTICAL, so the initial value is always overwritten.
            int mOrientation = TTAdConstant.VERTICAL;//全屏广告 垂直方向加载
            Configuration mConfiguration = unityActivity.getResources().getConfiguration();//获取设备当前配置信息
            if (mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE) {//判断屏幕方向
                mOrientation = TTAdConstant.VERTICAL;
            } else {
                mOrientation = TTAdConstant.HORIZONTAL;
            }

            // Uses the screen size from Init, for example 1080 by 1920 on a portrait phone, as the
            // accepted image size.
            AdSlot mFullScreenVideoAdSlot = new AdSlot.Builder().setCodeId(FullScreenVideoCodeID)
                    .setSupportDeepLink(true).setImageAcceptedSize(ScreenW, ScreenH)
                    .setOrientation(mOrientation).build();

            mTTAdNative.loadFullScreenVideoAd(mFullScreenVideoAdSlot, new TTAdNative.FullScreenVideoAdListener() {
                //请求广告失败的回调
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG, "全屏视频广告失败" + "code: " + code + "  message: " + message);
                    //请求广告失败，延迟10秒重新加载
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InitFullScreenVideoAD();
                        }
                    }, 10000);

                }
                //视频广告缓存的回调，该callback在视频缓存好了之后，对本次广告视频进行回调。
                @Override
                public void onFullScreenVideoCached() {
                }

                //视频广告加载成功的回调
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Log.i(TAG, "全屏视频加载成功!");
                    // Held until a show method uses it and sets it to null, which makes
                    // IsFullScreenVideoAdReady false again.
                    mTTFullScreenVideoAd = ad;
                    mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        //跳过视频
                        @Override
                        public void onSkippedVideo() {

                        }
                        //视频播放完成
                        @Override
                        public void onVideoComplete() {

                        }
                        //视频广告的点击回调
                        @Override
                        public void onAdVideoBarClick() {

                        }
                        //视频广告关闭回调
                        @Override
                        public void onAdClose() {
                            // Full-screen closes report to Unity under the same InterstitialClose
                            // name as the interstitial listener, then a new ad is requested 10 s
                            // later.
                            UnityPlayer.UnitySendMessage("TTAdsMgr", "InterstitialClose", "");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InitFullScreenVideoAD();
                                }
                            }, 10000);

                        }
                        //视频广告显示回调
                        @Override
                        public void onAdShow() {

                        }
                    });
                }
            });
        } else {
            if (b_IsInitOk) {
                Log.i(TAG, "全屏视频广告ID为空 跳过加载广告!");
            } else {
                Log.i(TAG, "全屏视频加载失败 --APPId 为空!");
            }
        }

    }

    /**
     * Clears the reference right after showing so the same ad is not shown twice; the reload comes
     * from onAdClose.
     */
    private void ShowFullVideoAD(){
        if (mTTFullScreenVideoAd!=null){
            mTTFullScreenVideoAd.showFullScreenVideoAd(unityActivity);
            mTTFullScreenVideoAd = null;
        }
    }

    //===================全屏视频ad=====================

    //显示插页广告
    private void ShowInterstitialAD2() {
        // Does nothing unless mTTInteractionAd is already set.
        if (mTTInteractionAd != null) {
            mTTInteractionAd.showInteractionAd(unityActivity);
        }
    }
    //显示插页广告
    private void ShowInterstitialAD() {
        // Odd counts try the full-screen ad first and even counts try the interstitial first,
        // falling back to the other type. For example, count 0 tries the interstitial, count 1
        // tries full-screen, and count 2 tries the interstitial again. After int overflow, an odd
        // negative count gives -1 here and takes the even branch.
        if (showCount % 2 > 0){
            if (mTTFullScreenVideoAd !=null){
                mTTFullScreenVideoAd.showFullScreenVideoAd(unityActivity);
                // Only the full-screen reference is cleared; the interstitial reference is kept
                // after showing.
                mTTFullScreenVideoAd = null;
            } else if (mTTInteractionAd != null) {
                mTTInteractionAd.showInteractionAd(unityActivity);
            }
            showCount++;
        }else {
            if (mTTInteractionAd != null) {
                mTTInteractionAd.showInteractionAd(unityActivity);
            } else if (mTTFullScreenVideoAd !=null){
                mTTFullScreenVideoAd.showFullScreenVideoAd(unityActivity);
                mTTFullScreenVideoAd = null;
            }
            showCount++;
        }

    }

    //==================激励广告===========================
    private void InitReward() {
        //如果激励广告ID为空,不加载广告,跳过
        if (RewardVideoCodeID !=null && RewardVideoCodeID.length() >0&& b_IsInitOk) {
            // Same ID and SDK check as the other loaders; the orientation choice below matches the
            // full-screen loader.
            Log.i(TAG, "加载激励广告");
            int mOrientation = TTAdConstant.VERTICAL;
            Configuration mConfiguration = unityActivity.getResources().getConfiguration();
            if (mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                mOrientation = TTAdConstant.VERTICAL;
            } else {
                mOrientation = TTAdConstant.HORIZONTAL;
            }
            // The slot asks for a fixed reward name and an amount of 1, plus a fixed user ID and
            // media extra string.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(RewardVideoCodeID)
                    .setSupportDeepLink(true)//是否支持Deeplink
                    .setImageAcceptedSize(ScreenW, ScreenH)//期望图片的宽高
                    .setRewardName("金币")//奖励的名称
                    .setRewardAmount(1)  //奖励的数量
                    .setUserID("user123")//用户id
                    .setMediaExtra("media_extra")  //附加参数
                    .setOrientation(mOrientation)  //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();

            // 加载激励广告的回调函数
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG, "加载激励广告 onError:" + message);
                    // Retries after 5 s through the shared runnable, which calls InitReward again,
                    // with no cap on attempts.
                    timeHandler.postDelayed(timeRunnable_Reward, 5000);
                }

                @Override
                public void onRewardVideoCached() {
                    Log.i(TAG, "onRewardVideoCached");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.i(TAG, "激励广告加载成功!");
                    // Non-null from here until ShowReward takes it, which is what IsRewardAdReady
                    // reports.
                    mttRewardVideoAd = ad;
                    // 设置广告的交互回调
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        //视频广告显示回调
                        @Override
                        public void onAdShow() {
                            Log.i(TAG, "显示视频广告");
                        }
                        //视频广告关闭回调
                        @Override
                        public void onAdClose() {
                            Log.i(TAG, "视频广告关闭");
                        }
                        //视频广告的点击回调
                        @Override
                        public void onAdVideoBarClick() {


                        }
                        // 视频广告播放完成回调
                        @Override
                        public void onVideoComplete() {
                            Log.i(TAG, "视频广告播放完成回调");
                        }
                        //视频广告播放错误回调
                        @Override
                        public void onVideoError() {
                            Log.i(TAG, "rewardVideoAd error");
                        }

                        /**
                         * @param isRewardValid       true播放达到有效时长，false播放有效时长不满足激励发放条件
                         * @param rewardAmount        奖励数量
                         * @param rewardName          奖励名称
                         */
                        @Override
                        public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName) {
                            Log.i(TAG, "视频广告播放完成,奖励验证回调"+isRewardValid);
                            // Unity receives the strings "true" or "false"; any reward is granted
                            // on the game side from this value.
                            UnityPlayer.UnitySendMessage("TTAdsMgr", "RewardCallBack", isRewardValid ? "true" : "false");
                        }


                        @Override
                        public void onSkippedVideo() {
                            Log.i(TAG, "跳过视频广告!");
                        }
                    });
                }
            });
        } else {
            if (b_IsInitOk) {
                Log.i(TAG, "激励广告ID为空 跳过加载广告!");
            } else {
                Log.i(TAG, "激励加载失败 --APPId 为空!");
            }
        }
    }

    /**
     * The reference is cleared, and a reload is scheduled 10 s after the show call rather than
     * after the ad closes, so the next ad can load while this one is still playing.
     */
    private void ShowReward() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(unityActivity);
            mttRewardVideoAd = null;
            timeHandler.postDelayed(timeRunnable_Reward, 10000);
        }
    }

    //==================激励广告===========================

    //============线程=========
    private void initHandler() {

        // Created on the UI thread by Init, so handleMessage, and with it doModel, runs on the
        // main thread.
        sHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Only message.what is used; the message carries no other data.
                TT_AD.this.doModel(message.what);
            }
        };

    }

    /**
     * The two full-screen codes are matched by the outer switch. Every other code falls to the
     * outer default and then to the inner switch, and unknown codes return silently. For example,
     * 116 runs ShowFullVideoAD directly, while 103 goes through the outer default and then runs
     * ShowBannerAd.
     */
    private void doModel(int msgType) {
        switch (msgType) {
            default:
                switch (msgType) {
                    default:
                        return;
                    case LOAD_BANNER_AD:
                        InitBannerAD();
                        return;
                    case LOAD_CUBE_AD:
                        InitCubeAD();
                        return;
                    case HIDE_CUBE_AD:
                        HideCubeAD();
                        return;
                    case SHOW_CUBE_AD:
                        ShowCubeAD();
                        return;
                    case SHOW_INTERTERISTAL_AD:
                        ShowInterstitialAD();
                        return;
                    case SHOW_INTERTERISTAL_AD2:
                        ShowInterstitialAD2();
                        return;
                    case LOAD_INTERTERISTAL_AD:
                        InitInterteristalAD();
                        return;
                    case Hide_Banner_AD:
                        HideBannerAd();
                        return;
                    case SHOW_Banner_AD:
                        ShowBannerAd();
                        return;
                    case SHOW_Reward_AD:
                        ShowReward();
                        return;
                    case LOAD_Reward_AD:
                        InitReward();
                        return;
                }
            case SHOW_FullVideo_AD:
                ShowFullVideoAD();
                return;
            case LOAD_FullVideo_AD:
                InitFullScreenVideoAD();
                return;
        }
    }


    //===========线程============
    public static void showBannerAd() {
        // Entry points for the game do not act on the ads directly; they queue a code for the
        // main-thread handler, so the work runs later in the order posted.
        getInstance().sendMsgToHandler(SHOW_Banner_AD);
    }

    public static void hideBannerAd() {
        getInstance().sendMsgToHandler(Hide_Banner_AD);
    }

    public static void loadRewardAd() {
        getInstance().sendMsgToHandler(LOAD_Reward_AD);
    }

    public static void showRewardAd() {
        getInstance().sendMsgToHandler(SHOW_Reward_AD);
    }

    public static void showInterteristalAd() {
        getInstance().sendMsgToHandler(SHOW_INTERTERISTAL_AD);
    }
    public static void showInterteristalAd2() {
        getInstance().sendMsgToHandler(SHOW_INTERTERISTAL_AD2);
    }

    public static void loadInterteristalAd() {
        getInstance().sendMsgToHandler(LOAD_INTERTERISTAL_AD);
    }

    public static void showFullScreenVideoAd() {
        getInstance().sendMsgToHandler(SHOW_FullVideo_AD);
    }

    public static void loadFullScreenVideoAd() {
        getInstance().sendMsgToHandler(LOAD_FullVideo_AD);
    }

    public static void showCubeAd() {
        getInstance().sendMsgToHandler(SHOW_CUBE_AD);
    }

    public static void hideCubeAd() {
        getInstance().sendMsgToHandler(HIDE_CUBE_AD);
    }

    public static void loadCubeAd() {
        getInstance().sendMsgToHandler(LOAD_CUBE_AD);
    }

    public static void loadBannerAd() {
        getInstance().sendMsgToHandler(LOAD_BANNER_AD);
    }


    //外部函数 判断激励视频广告是不是加载成功
    public static boolean IsRewardAdReady() {
        // The readiness checks read instance fields directly on the calling thread instead of
        // going through the handler.
        return getInstance().mttRewardVideoAd != null;
    }

    public static boolean IsBannerLoadReady() {
        return getInstance().IsBannerReady();
    }

    public static boolean IsInterstitialLoadReady() {
        // True when the interstitial flag is set or a full-screen ad is held, matching the
        // fallback order in ShowInterstitialAD.
        return getInstance().isInterstitialLoadReady || getInstance().mTTFullScreenVideoAd !=null;
    }

    public static boolean IsInterstitialLoadReady2() {
        return getInstance().isInterstitialLoadReady ;
    }

    public static boolean IsFullScreenVideoAdReady() {
        return getInstance().mTTFullScreenVideoAd != null;
    }

    public static boolean IsCubeAdLoadReady() {
        return getInstance().IsCubeReady();
    }


    //线程发送消息
    private synchronized void sendMsgToHandler(int msgType) {
        // A call made before Init has built the handler is dropped with a log line, not queued, so
        // the game must wait for InitCallBack.
        if (sHandler != null) {
            // obtainMessage takes a Message from the pool that is already targeted at sHandler,
            // and sendToTarget enqueues it.
            Message msgR = sHandler.obtainMessage();
            msgR.what = msgType;
            msgR.sendToTarget();
        } else {
            Log.i(TAG, "Msg sHandler 为空,等待广告初始化 成功后调用");
        }
    }

    //插页广告 (已弃用) 的加载类: InterstitialAdListener 通过 outer 访问 TT_AD
    static class InterstitialAdLoader {
        /**
         * Gives the listener below access to the TT_AD instance's fields and methods.
         */
        final TT_AD outer;

        InterstitialAdLoader(TT_AD outer) {
            this.outer = outer;
        }
    }

    //插页广告监听器类
    static class InterstitialAdListener implements TTInteractionAd.AdInteractionListener {
        final InterstitialAdLoader parent;

        InterstitialAdListener(InterstitialAdLoader parent) {
            this.parent = parent;
        }

        @Override
        public void onAdDismiss() {
            // Clears the ready flag first, so IsInterstitialLoadReady2 reports false as soon as
            // the ad is dismissed.
            this.parent.outer.isInterstitialLoadReady = false;
            UnityPlayer.UnitySendMessage("TTAdsMgr", "InterstitialClose", "");
            // Calls InitInterteristalAD after 10 s; in this code that method only writes a log
            // line.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.outer.InitInterteristalAD();
                }
            }, 10000);

        }

        @Override
        public void onAdClicked() {


        }

        @Override
        public void onAdShow() {

        }
    }

}
