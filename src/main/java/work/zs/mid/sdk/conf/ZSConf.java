/*
 * Compile-time logging settings: tag, level, log-file path, and switches for printing and writing
 * logs.
 */
package work.zs.mid.sdk.conf;

public class ZSConf {
    public static final boolean showLog = true;
    public static final boolean writeLogFile = false;
    public static final String LOG_TAG = "ZSSDK";
    public static final String LOG_PATH = "zssdk/log";
    public static final int LOG_LEVEL = 4;
}
