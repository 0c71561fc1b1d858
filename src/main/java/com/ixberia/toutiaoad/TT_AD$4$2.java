package com.ixberia.toutiaoad;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.unity3d.player.UnityPlayer;

//插页广告监听器类
class TT_AD$4$2 implements TTInteractionAd.AdInteractionListener {
    final TT_AD$4 parent;

    TT_AD$4$2(TT_AD$4 parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismiss() {
        // Clearing the flag makes both IsInterstitialLoadReady checks stop counting the
        // interaction ad until it is marked ready again.
        this.parent.outer.isInterstitialLoadReady = false;
        UnityPlayer.UnitySendMessage("TTAdsMgr", "InterstitialClose", "");
        // Requests a new load 10 s after dismissal, not immediately.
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
