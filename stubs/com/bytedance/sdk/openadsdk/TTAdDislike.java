// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
