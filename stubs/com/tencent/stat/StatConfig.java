package com.tencent.stat;

/**
 * Stand-in for the statistics SDK's settings: with debug on, StatService logs what it sees.
 */
public class StatConfig {
    static boolean debugEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }
}
