/*
 * Stateless static helpers. They read the APK's version name, delete a folder tree depth-first,
 * relaunch the game in a new process, flatten a JSON object string into a map and build a device
 * label. restartGame kills the current process, so nothing after it in a caller runs.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameCommon {
    /**
     * The installed APK's versionName, or "" when the package cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("GameCommon", "getVersion: ", e);
            return "";
        }
    }

    /**
     * Deletes the folder and everything in it. A missing folder is left as it is.
     */
    public static void DeleteFolder(String path) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, which stops the recursion
        // there; the delete below then removes that file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteFolder(child.getAbsolutePath());
            }
        }
        // Children go first because File.delete fails on a directory that is not empty.
        file.delete();
    }

    /**
     * Starts the launcher activity afresh and ends this process, so the bridge's static state and
     * listeners start over.
     */
    public static void restartGame(AppActivity appActivity) {
        Intent intent = appActivity.getPackageManager().getLaunchIntentForPackage(appActivity.getPackageName());
        // NEW_TASK together with CLEAR_TASK drops every activity of the task, so the launcher
        // activity starts fresh and runs onCreate again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appActivity.startActivity(intent);
        appActivity.finish();
        // The start request has already gone to the system, so the new activity comes up in a new
        // process once this one is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The JSON object's members. A payload that is not a JSON object is logged and gives an empty map.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are stored as the JSON library returns them, not converted: for
                // {"a":1,"b":{"c":2}}, "a" maps to an Integer 1 and "b" to a JSONObject, not a
                // nested map.
                map.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
        }
        return map;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
