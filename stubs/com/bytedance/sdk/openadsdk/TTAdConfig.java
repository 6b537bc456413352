package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's settings (see TTAdSdk): the placeholder ads need none of them.
 */
public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
