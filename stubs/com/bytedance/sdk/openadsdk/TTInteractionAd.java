// Stand-in for the ad SDK's interaction (interstitial) ad: the members that the plug-in calls.
// Nothing loads one: the plug-in's interaction loader is deprecated and only logs.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTInteractionAd {
    void showInteractionAd(Activity activity);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
