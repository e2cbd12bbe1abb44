// Stand-in for the game SDK (sign-in, pay, role data, update URL, exit): no account or pay service
// is reached. Sign-in and exit show plain dialogs; pay always answers unpaid. Each call is logged
// under the tag KiwiSdk with its inputs.
package com.kiwi.sdk.core.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.kiwi.sdk.core.api.callback.KiwiCallback;
import com.kiwi.sdk.core.api.callback.KiwiLogoutCallback;
import com.kiwi.sdk.core.api.callback.KiwiPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

public class KiwiSdkApi {
    private static final String TAG = "KiwiSdk";
    private static final KiwiSdkApi instance = new KiwiSdkApi();
    private String deviceId;
    private String userId;
    private KiwiLogoutCallback logoutCallback;
    /** The update URL the SDK answers with: none unless a test sets one. */
    public String updateUrl = "";

    public static KiwiSdkApi getInstance() {
        return instance;
    }

    public void sdkInit(Activity activity, String appKey, KiwiCallback callback) {
        Log.d(TAG, "sdkInit appKey=" + appKey);
        if (TextUtils.isEmpty(appKey)) {
            deviceId = null;
            callback.onFail(-1, "appKey is empty");
            return;
        }
        deviceId = UUID.randomUUID().toString();
        callback.onSuccess(json("sdkDeviceId", deviceId));
    }

    public void setLogoutCallback(KiwiLogoutCallback callback) {
        logoutCallback = callback;
    }

    public void sdkLogin(Activity activity, KiwiCallback callback) {
        Log.d(TAG, "sdkLogin");
        if (deviceId == null) {
            callback.onFail(-1, "sdk not initialised");
            return;
        }
        new AlertDialog.Builder(activity).setTitle("登录").setMessage("以游客身份登录").setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    userId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
                    callback.onSuccess(json("userId", userId, "userName", "guest-" + userId.substring(0, 8),
                            "token", UUID.randomUUID().toString()));
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onFail(-2, "login cancelled"))
                .show();
    }

    public void sdkLogout(Activity activity) {
        Log.d(TAG, "sdkLogout userId=" + userId);
        userId = null;
        if (logoutCallback != null) {
            logoutCallback.onLogout();
        }
    }

    public void sdkSubmitInfo(Activity activity, KiwiSubmitInfo info, KiwiCallback callback) {
        Log.d(TAG, "sdkSubmitInfo " + info);
        if (userId == null) {
            callback.onFail(-1, "not logged in");
        } else {
            callback.onSuccess("ok");
        }
    }

    public void sdkPay(Activity activity, KiwiPayInfo info, KiwiPayCallback callback) {
        Log.d(TAG, "sdkPay " + info);
        callback.onFinish(-1, "unpaid: no pay service");
    }

    public void sdkGetUpdateUrl(Activity activity, KiwiCallback callback) {
        Log.d(TAG, "sdkGetUpdateUrl -> " + updateUrl);
        callback.onSuccess(updateUrl);
    }

    public void sdkGameExit(Activity activity, KiwiCallback callback) {
        Log.d(TAG, "sdkGameExit");
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onSuccess("exit"))
                .setNegativeButton("取消", (dialog, which) -> callback.onFail(-2, "exit cancelled"))
                .show();
    }

    public void sdkOnCreate(Activity activity) { Log.d(TAG, "sdkOnCreate"); }
    public void sdkOnStart(Activity activity) { Log.d(TAG, "sdkOnStart"); }
    public void sdkOnRestart(Activity activity) { Log.d(TAG, "sdkOnRestart"); }
    public void sdkOnResume(Activity activity) { Log.d(TAG, "sdkOnResume"); }
    public void sdkOnPause(Activity activity) { Log.d(TAG, "sdkOnPause"); }
    public void sdkOnStop(Activity activity) { Log.d(TAG, "sdkOnStop"); }
    public void sdkOnDestroy(Activity activity) { Log.d(TAG, "sdkOnDestroy"); }

    public void sdkOnConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "sdkOnConfigurationChanged " + newConfig);
    }

    public void sdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "sdkOnRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void sdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "sdkOnActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void sdkOnNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "sdkOnNewIntent " + intent);
    }

    private static String json(String... keysAndValues) {
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                obj.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return obj.toString();
    }
}
