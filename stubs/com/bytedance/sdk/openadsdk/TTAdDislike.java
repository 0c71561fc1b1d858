// Stand-in for the ad SDK's dislike dialog: the callback that the plug-in hands it.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
