package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants (see TTAdSdk).
 */
public class TTAdConstant {
    public static final int VERTICAL = 1;
}
