/*
 * Opens a URL through whichever app accepts it, and sends a script function, named by an integer
 * id, a JSON string holding an event and its param.
 */
package com.belbevo.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class DYCommon {
    /**
     * Opens url in the app that takes it; false when none does.
     */
    public static boolean toMarket(String url) {
        // Only ActivityNotFoundException is caught and turned into false; any other exception
        // still reaches the caller.
        try {
            BelbeVo.theActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands {"event":event,"param":param} to the script function listener.
     */
    public static void notifyScriptListener(String event, String param, int listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener gets the JSON even if a put failed, holding only the keys added before it.
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, json.toString());
    }
}
