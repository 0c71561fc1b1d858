// Stand-in for the ad SDK's TTAdManager: hands out the stand-in ad service; asks for no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }
}
