// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    String appId;
    String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
