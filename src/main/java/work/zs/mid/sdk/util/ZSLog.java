/*
 * Leveled logging that sends a message to logcat, appends it to a daily file under the SD card, or
 * both, as chosen by the ZSConf settings at class load. Each public method first checks the
 * configured level, then the console and file switches. The overloads without a tag use the
 * configured tag. Writing to the file first makes sure the directory exists, then opens that day's
 * file in append mode and writes one line.
 */
package work.zs.mid.sdk.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import work.zs.mid.sdk.conf.ZSConf;

/**
 * 日志类
 *
 */
public class ZSLog {
    /**
     * The settings are copied once at class load, so later changes to the ZSConf fields have no
     * effect here.
     */
    private static boolean _showLog = ZSConf.showLog;//是否把日志打印到控制台
    private static boolean _writeLog2File = ZSConf.writeLogFile;//是否把日志写入到文件
    private static String _tag = ZSConf.LOG_TAG;//日志TAG
    private static String _log_dir = ZSConf.LOG_PATH;//存放日志文件夹名（路径基于SD卡）
    private static String _logFileName = "_cabbage_sdk_log.txt";//日志文件名
    private static SimpleDateFormat _logMsgSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日志记录时间
    /**
     * The day-only pattern gives one file per calendar day, named in the form
     * yyyy-MM-dd_cabbage_sdk_log.txt.
     */
    private static SimpleDateFormat _logFileSDF = new SimpleDateFormat("yyyy-MM-dd");//日志文件名
    private static int logLevel = ZSConf.LOG_LEVEL;//默认日志等级

    // 日志等级：4及以上输出debug，3及以上info，2及以上warn，1及以上error
    public static void debug(String msg) {
        // Level 4 enables every method. At level 2 only warn and error pass, and a level of 0 or
        // below silences them all.
        if (logLevel >= 4) {
            if (_showLog) {
                Log.d(_tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Debug", _tag, msg);
            }
        }
    }

    /**
     * Works like debug(msg) but uses the caller's tag for both console and file output.
     */
    public static void debug(String tag, String msg) {
        if (logLevel >= 4) {
            if (_showLog) {
                Log.d(tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Debug", tag, msg);
            }
        }
    }

    public static void info(String msg) {
        if (logLevel >= 3) {
            if (_showLog) {
                Log.i(_tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Info", _tag, msg);
            }
        }
    }

    public static void info(String tag, String msg) {
        if (logLevel >= 3) {
            if (_showLog) {
                Log.i(tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Info", tag, msg);
            }
        }
    }

    public static void warn(String msg) {
        if (logLevel >= 2) {
            if (_showLog) {
                Log.w(_tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Warn", _tag, msg);
            }
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel >= 2) {
            if (_showLog) {
                Log.w(tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Warn", tag, msg);
            }
        }
    }

    /**
     * Error output passes at any level of 1 or more.
     */
    public static void error(String msg) {
        if (logLevel >= 1) {
            if (_showLog) {
                Log.e(_tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Error", _tag, msg);
            }
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel >= 1) {
            if (_showLog) {
                Log.e(tag, msg);
            }
            if (_writeLog2File) {
                writeLog2File("Error", tag, msg);
            }
        }
    }

    /**
     * 真正执行写文件的方法
     *
     * @param logLevel
     * @param tag
     * @param logMsg
     */
    private static void writeLog2File(String logLevel, String tag, String logMsg) {
        // When makeLogDir reports no SD card path, the message is dropped for the file only;
        // console output has already happened.
        if (makeLogDir()) {
            Date time = new Date();
            String timeStr = _logFileSDF.format(time);
            String logMsgStr = _logMsgSDF.format(time) + "    " + logLevel + "    " + tag + "    " + logMsg;
            // Rebuilds the same directory path that makeLogDir checked, then names the file by day
            // so each day's lines go to their own file.
            String fileFullPath = new File(ZSUtil.getSdCardPath(), _log_dir).getAbsolutePath();
            File logFile = new File(fileFullPath, timeStr + _logFileName);
            FileWriter fw = null;
            BufferedWriter bw = null;
            try {
                // The true argument opens the file in append mode, so earlier lines in the day's
                // file are kept.
                fw = new FileWriter(logFile, true);
                bw = new BufferedWriter(fw);
                bw.write(logMsgStr);
                bw.newLine();
                // Closing the BufferedWriter flushes the line out to the file.
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保证存放Log的文件目录存在
     */
    private static boolean makeLogDir() {
        boolean result = false;
        String path = ZSUtil.getSdCardPath();
        // An empty path from ZSUtil.getSdCardPath means no SD card, and the method returns false.
        if (!path.equals("")) {
            File logFileDir = new File(path, _log_dir);
            // The directory is created when it is missing or when the name exists but is not a
            // directory. result becomes true whenever the path is non-empty, whether or not
            // creation succeeded.
            if (!logFileDir.exists() || !logFileDir.isDirectory()) {
                Log.d(_tag, "\u521b\u5efaLog\u76ee\u5f55");
                try {
                    logFileDir.mkdirs();
                } catch (Exception e) {
                    Log.d("_tag", e.toString());
                }
            }
            result = true;
        } else {
            Log.d(_tag, "SD\u5361\u4e0d\u5b58\u5728");
        }
        return result;
    }
}
