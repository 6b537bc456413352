/*
 * Delivers a native event to the JS runtime by building the call onNativeMessage('type','msg') and
 * running it through ConchJNI.RunJS.
 */
package com.zs.sdk;

import layaair.game.browser.ConchJNI;

public class JSRunTimeProxy
{
    public static void postMsg(String type, String msg){
        try {
            String cmd = String.format("onNativeMessage('%s','%s')",escape(type),escape(msg));
            ConchJNI.RunJS(cmd);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 转义后放入JS单引号字符串
    private static String escape(String s){
        if (s == null) {
            // A null argument is later formatted as the text null inside the quotes.
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
