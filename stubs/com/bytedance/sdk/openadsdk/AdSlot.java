// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    String codeId;
    int width;
    int height;
    int rewardAmount;
    String rewardName;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * This stub drops the argument, as do setAdCount, setUserID, setMediaExtra and
         * setOrientation; the SDK's builder keeps it in the slot.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
