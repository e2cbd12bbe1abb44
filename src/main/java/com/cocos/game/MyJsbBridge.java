/*
 * Connects the game's script side to native Android services: a login, pay and account SDK, a
 * reward-video ad SDK, hot-update storage, and browser or web view pages. start must run first; it
 * stores the activity in s_instance, which every script listener and SDK callback later
 * dereferences, clears hot-update files when the installed version changed, and registers the
 * script listeners. Script events arrive through JsbBridgeWrapper listeners and are turned into
 * SDK calls, often posted to the UI thread. Results go back with dispatchEventToScript as
 * onLoadFinish, onLoginResp, onLogout or onVideoBack. The sdkOn* methods pass activity lifecycle
 * calls to the SDK.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.cocos.lib.GlobalObject;
import com.cocos.lib.JsbBridgeWrapper;
import com.kiwi.sdk.core.api.KiwiPayInfo;
import com.kiwi.sdk.core.api.KiwiSdkApi;
import com.kiwi.sdk.core.api.KiwiSubmitInfo;
import com.kiwi.sdk.core.api.callback.KiwiCallback;
import com.kiwi.sdk.core.api.callback.KiwiLogoutCallback;
import com.kiwi.sdk.core.api.callback.KiwiPayCallback;
import com.miaoqu.dld.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is one bridge per process, bound to whichever activity last
 * called start.
 */
public class MyJsbBridge
{
    // SDK
    public static KiwiSdkApi sdkInstance = KiwiSdkApi.getInstance();
    /**
     * Set only by a successful sdkInit callback and never reset; until then dologin is dropped,
     * and after it a repeated loadFinish skips a new init.
     */
    private static boolean sdkInitSuccess = false;
    // 游戏配置
    private static final String hotupdate_dir = "game-remote-asset"; // 热更文件夹名
    private static final String channel_id = "208"; //渠道包
    private static final String language = "zh"; // 语言包
    private static final String currency = "rmb"; // 货币
    private static final String apipath = "zh"; // 自定义参数
    private static final String TAG = "GameSdk"; // 固定Tag
    /**
     * Sent to script as the haveSdk flag inside the onLoadFinish payload.
     */
    private static final Boolean haveSdk = true;
    // 所需要的变量
    private static AppActivity s_instance;
    // 广告相关
    private static MMRewardVideoAd rewardVideoAd = null;

	/**
	 * Must run before script sends any event, because every registered listener uses s_instance;
	 * the SDK's onCreate hook is forwarded before anything else.
	 */
	public static void start(AppActivity appInstance)
	{
        s_instance = appInstance;
        sdkOnCreate(appInstance);
        // Android P及以上，非默认进程需为WebView设置单独的数据目录
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // Application.getProcessName exists only from API 28, hence the version check; a
            // WebView data directory suffix has to be set before the process first uses a WebView.
            String processName = Application.getProcessName();
            if (!s_instance.getPackageName().equals(processName))
            {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
                //这里给个目录区分下即可
            }
        }

        //获取安装包apk的版本号
        String appVersion = GameCommon.getVersion(s_instance);
        // lastVersion holds the APK version that the current hot-update folder belongs to, read as
        // an empty string when never written. Example: upgrading from 1.0.3 to 1.0.4 sees "1.0.3"
        // differ from "1.0.4", deletes files/game-remote-asset and stores "1.0.4", so the new
        // package starts without the older hot-update files; a fresh install clears the folder the
        // same way.
        SharedPreferences sp = s_instance.getSharedPreferences("gameStatus", Context.MODE_PRIVATE);
        String lastVersion = sp.getString("lastVersion", "");//如果拿不到数据，则返回值""；
        if (!lastVersion.equals(appVersion)){
            File filesDir = s_instance.getFilesDir();
            //清除安装包apk的热更文件
            File storeDir = new File(filesDir, hotupdate_dir);
            GameCommon.DeleteFolder(storeDir.getAbsolutePath());
            //写入目前安装包apk版本号
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("lastVersion",appVersion);
            // commit writes synchronously, so the new version is stored before start goes on to
            // register listeners.
            editor.commit();
        }

        // Mediation init is asynchronous and its listener only logs; nothing waits for it, so a
        // later showVideo does not check whether this finished.
        MiMoNewSdk.init(s_instance, "YOUR_MIMO_APP_ID", "大王不好啦", new MIMOAdSdkConfig.Builder()
                 .setDebug(true)
                 .build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                MLog.d(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int code) {
                MLog.d(TAG, "mediation config init failed");
            }
        });
        loadConfig();
	}

    /**
     * Each listener is keyed by an event name and receives the string script sent, often JSON read
     * through GameCommon.jsonToMap. Listeners that touch views or call the SDK's UI-facing methods
     * first post themselves to the UI thread.
     */
    private static void loadConfig()
    {
        JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
        // 需要客户端进行初始化sdk
        jbw.addScriptEventListener("loadFinish", data -> {
            initSDK();
        });
        // 进入游戏关闭启动页
        jbw.addScriptEventListener("onEnterGame", data -> {
            Log.d(TAG, "onEnterGame");
            s_instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // View changes must run on the UI thread, hence the posted Runnable.
                    s_instance.imageView.setVisibility(View.GONE);
                }
            });
        });
        // 设置语言
        jbw.addScriptEventListener("setLanguage", data -> {
        });
        //检测更新
        jbw.addScriptEventListener("updateApp", defurl -> {
            sdkInstance.sdkGetUpdateUrl(s_instance, new KiwiCallback() {
                @Override
                public void onSuccess(String url) {
                    Log.d(TAG, "获取到了 url =" + url);
                    // Example: onSuccess with "" or null takes the fallback, so
                    // startUpdateApp(defurl) runs; a non-empty URL from the SDK wins.
                    if (TextUtils.isEmpty(url)) {
                        startUpdateApp(defurl);
                    } else {
                        startUpdateApp(url);
                    }
                }
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    Log.d(TAG, "获取失败 msg =" + errorMsg);
                    startUpdateApp(defurl);
                }
            });
        });
        // 清除游戏缓存
        jbw.addScriptEventListener("clearCache", data -> {
            // Deletion comes first and the restart second, so the next run starts without the
            // hot-update folder.
            File filesDir = s_instance.getFilesDir();
            File storeDir = new File(filesDir, hotupdate_dir);
            Log.d("clearCache", storeDir.getAbsolutePath());
            GameCommon.DeleteFolder(storeDir.getAbsolutePath());
            GameCommon.restartGame(s_instance);
        });
        //浏览器打开url
        jbw.addScriptEventListener("openUrl", data -> {
            // data is taken as a raw URL and handed to whichever app handles ACTION_VIEW for it.
            Uri uri = Uri.parse(data);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            s_instance.startActivity(intent);
        });
        //打开 webview 页面
        jbw.addScriptEventListener("openWebview", data -> {
            // Expects JSON holding both title and url keys; each value is read through toString.
            Map<String, Object> map = GameCommon.jsonToMap(data);
            String title = map.get("title").toString();
            String url = map.get("url").toString();
            s_instance.runOnUiThread(()->{
                Intent intent = new Intent(s_instance, GamewebviewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                s_instance.startActivity(intent);
                s_instance.overridePendingTransition(R.layout.activity_open, 0);
            });
        });
        //sdk打点接口
        jbw.addScriptEventListener("sdkEvent", data -> {
            Map<String, Object> map = GameCommon.jsonToMap(data);
            String type = map.get("type").toString();
            String jsonStr = map.get("json").toString();
        });

        // SDK接口统一
        jbw.addScriptEventListener("dologin", data -> {
            if(!sdkInitSuccess){
                Log.d(TAG, "sdk: 初始化还未完成,无法登录 ");
                return;
            }
            Log.d(TAG, "sdk: start login");
            doLogin();
        });//登录
        jbw.addScriptEventListener("logout", data -> {
            sdkInstance.sdkLogout(s_instance);
        });//登出
        jbw.addScriptEventListener("showKefu", data -> {
        });//客服
        jbw.addScriptEventListener("uploadRole", data -> {
            // Expects serverId, serverName, roleId, roleName, roleLevel, sdkUid and type keys;
            // roleLevel must be an integer string because it goes through Integer.parseInt on the
            // UI thread.
            Map<String, Object> map = GameCommon.jsonToMap(data);
            String serverId = map.get("serverId").toString();
            String serverName = map.get("serverName").toString();
            String roleId = map.get("roleId").toString();
            String roleName = map.get("roleName").toString();
            String roleLevel = map.get("roleLevel").toString();
            String sdkUid =  map.get("sdkUid").toString();
            String type = map.get("type").toString();
            GlobalObject.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps script types enter, create and lvup to the SDK's submit types; any
                    // other value keeps the default roleEnter. Example: type "lvup" submits
                    // roleUpgrade.
                    String upType = "roleEnter";//roleEnter,roleCreate,roleUpgrade;根据當前角色需求傳入對應類型
                    if (type.equals("enter")){
                        upType = "roleEnter";
                    }else if (type.equals("create")){
                        upType = "roleCreate";
                    }else if (type.equals("lvup")){
                        upType = "roleUpgrade";
                    }
                    sdkInstance.sdkSubmitInfo(s_instance, new KiwiSubmitInfo.SubmitBuilder()
                            .submitRoleId(roleId)
                            .submitRoleName(roleName)
                            .submitRoleLevel(Integer.parseInt(roleLevel))
                            .submitServerId(serverId) // 区服ID
                            .submitServerName(serverName)
                            .submitType(upType)
                            .build(), new KiwiCallback() {

                        @Override
                        public void onSuccess(String msg) {
                            Log.d(TAG, "角色创建上传成功！");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.d(TAG, "角色创建上传失败！\n" + "code --> " + code + "\n" + "msg --> " + msg);
                        }
                    });
                }
            });
        });//上传角色数据
        jbw.addScriptEventListener("dopay", data -> {
            // cpOrder becomes the SDK order id and goodsId is sent as the pay extension value;
            // roleLevel must be an integer string.
            Map<String, Object> map = GameCommon.jsonToMap(data);
            String serverId = map.get("serverId").toString();
            String serverName = map.get("serverName").toString();
            String roleId = map.get("roleId").toString();
            String roleName = map.get("roleName").toString();
            String roleLevel = map.get("roleLevel").toString();
            String cpOrder = map.get("cpOrder").toString();
            String extends_ = map.get("extends").toString();
            String goodsName = map.get("goodsName").toString();
            String goodsId = map.get("goodsId").toString();
            String notifyUrl = map.get("notifyUrl").toString();
            // price is parsed as a float, so a script value of "6" or 6 reaches payMoney as 6.0.
            float price = Float.parseFloat(map.get("price").toString());
            GlobalObject.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkInstance.sdkPay(
                            s_instance,
                            new KiwiPayInfo.PayBuilder()
                                    .payOrderId(cpOrder)
                                    .payMoney(price)
                                    .payOrderName(goodsName)
                                    .payExt(goodsId)
                                    .payRoleId(roleId)
                                    .payRoleName(roleName)
                                    .payRoleLevel(Integer.parseInt(roleLevel))
                                    .payServerId(serverId) // 区服ID
                                    .payServerName(serverName)
                                    .payRoleVip(0)
                                    .payRoleBalance(0)
                                    .build(),
                            new KiwiPayCallback() {
                                @Override
                                public void onFinish(int code, String msg) {
                                    Log.d(TAG, "SDK支付完成！\n" + "code --> " + code + "\n" + "msg --> " + msg);
                                }
                            });
                }
            });
        });//调用支付
        jbw.addScriptEventListener("showVideo", data -> {
            // Each showVideo loads a fresh ad and shows it as soon as it loads; every outcome
            // script hears about comes back as onVideoBack.
            loadAd();
        });//show 视频
        jbw.addScriptEventListener("restartGame", data -> {
            GameCommon.restartGame(s_instance);
        });//重启游戏
    }

    /**
     * Shows a dialog on the UI thread: the button labelled 取消 only dismisses it, while the one
     * labelled 确定 opens url in another app, finishes the activity and kills this process.
     */
    private static void startUpdateApp(String url) {
        s_instance.runOnUiThread(()->{
            AlertDialog.Builder builder = new AlertDialog.Builder(s_instance);
            // With cancel disabled, back presses and outside taps leave the dialog open, so one of
            // the two buttons must be chosen.
            builder.setCancelable(false);
            builder.setTitle("新版本更新")
                    .setMessage("检测到有新版本更新，点击确定开始下载")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            s_instance.startActivity(intent);
                            s_instance.finish();
                            // killProcess runs after startActivity has handed the intent to the
                            // system, ending this process at once.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).show();
        });
    }

    /**
     * Asks the SDK to run its exit flow; only on success is the activity finished and the process
     * ended with System.exit, while on failure the game keeps running and only a log is written.
     */
    public static void closeSdk(AppActivity appActivity){
        sdkInstance.sdkGameExit(appActivity,new KiwiCallback() {
            @Override
            public void onSuccess(String msg) {
                appActivity.finish();
                System.exit(1);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, "SDK退出失败！\n" + "code --> " + code + "\n" + "msg --> " + msg);
            }
        });
    }

    /**
     * After a successful init this just resends onLoadFinish. Before that, each call starts
     * another sdkInit, and onLoadFinish is sent only from its success callback, so a failed init
     * leaves script waiting until it sends loadFinish again.
     */
    private static void initSDK(){
        Log.d(TAG, "sdk: start init sdk----> ");
        if (sdkInitSuccess){
            onLoadFinish();
            return;
        }
        sdkInstance.sdkInit(s_instance, "YOUR_KIWI_APP_KEY", new KiwiCallback() {

            @Override
            public void onSuccess(String msg) {
                try {
                    // msg is JSON; if it lacks sdkDeviceId, getString throws before sdkInitSuccess
                    // is set, so the init counts as not done and no onLoadFinish is sent.
                    JSONObject obj = new JSONObject(msg);
                    Log.d(TAG, "SDK初始化成功：\n" + "sdkDeviceId --> " + obj.getString("sdkDeviceId"));
                    sdkInitSuccess = true;
                    Log.d(TAG, "sdk init success");
                    onLoadFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, "SDK初始化失败，重新调用SDK初始化接口！\n" + "code --> " + code + "\n" + "msg --> " + msg);
            }
        });
        //sdk登出
        sdkInstance.setLogoutCallback(new KiwiLogoutCallback() {
            @Override
            public void onLogout() {
                JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
                jbw.dispatchEventToScript("onLogout");
            }
        });
    }

    /**
     * On success script gets onLoginResp with userId, userName, token and sdktype "mhtSdk"; on
     * failure the same event carries three empty strings and no sdktype. If the success JSON lacks
     * token, userId or userName, getString throws, the exception is only printed and no
     * onLoginResp is sent.
     */
    private static void doLogin(){
        JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
        GlobalObject.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkInstance.sdkLogin(s_instance, new KiwiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            String token = obj.getString("token");
                            String userId = obj.getString("userId");
                            String userName = obj.getString("userName");
                            JSONObject jsonmap = new JSONObject();
                            jsonmap.put("userId",userId);
                            jsonmap.put("userName",userName);
                            jsonmap.put("token",token);
                            jsonmap.put("sdktype","mhtSdk");
                            // jbw was captured before posting to the UI thread; the reply is a
                            // JSON string, for example
                            // {"userId":"…","userName":"…","token":"…","sdktype":"mhtSdk"}.
                            jbw.dispatchEventToScript("onLoginResp",jsonmap.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        try {
                            JSONObject jsonmap = new JSONObject();
                            jsonmap.put("userId","");
                            jsonmap.put("userName","");
                            jsonmap.put("token","");
                            jbw.dispatchEventToScript("onLoginResp",jsonmap.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Sends script the fixed game settings plus device and app version, e.g.
     * {"channel_id":"208","language":"zh","currency":"rmb","apipath":"zh","device_name":…,"haveSdk":true,"appVersion":…}.
     */
    private static void onLoadFinish(){
        try {
            JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
            JSONObject jsonMap = new JSONObject();
            jsonMap.put("channel_id",channel_id);
            jsonMap.put("language",language);
            jsonMap.put("currency",currency);
            jsonMap.put("apipath",apipath);
            jsonMap.put("device_name",GameCommon.getDeviceName());
            jsonMap.put("haveSdk",haveSdk);
            jsonMap.put("appVersion",GameCommon.getVersion(s_instance));
            Log.d(TAG,"language: " + language);
            jbw.dispatchEventToScript("onLoadFinish",jsonMap.toString());
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
        }
    }

    /**
     * Builds a new MMAdRewardVideo on every call with a portrait 1080x1920 image and view size;
     * only the loaded ad is kept, replacing whatever rewardVideoAd held before.
     */
    private static void loadAd(){
        Log.d(TAG, "loadRewardedAd start");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.rewardCount = 5;

        adConfig.setRewardVideoActivity(s_instance);
        MMAdRewardVideo mmAdRewardVideo = new MMAdRewardVideo(s_instance, "YOUR_REWARD_VIDEO_AD_ID");

        mmAdRewardVideo.onCreate();

        mmAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad and a load error both send onVideoBack with an empty string, the same
                // value an ad error sends, so script sees each of these as no reward.
                if (mmRewardVideoAd != null) {
                    rewardVideoAd = mmRewardVideoAd;
                    showAd();
                } else {
                    Log.e(TAG, "广告请求成功，但无填充");
                    JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
                    jbw.dispatchEventToScript("onVideoBack","");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "广告加载失败" + mmAdError.toString());
                JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
                jbw.dispatchEventToScript("onVideoBack","");
            }
        });
    }

    /**
     * Called only from the load callback once rewardVideoAd holds a non-null ad. Only onAdReward
     * sends "reward" and onAdError sends ""; shown, clicked, closed, completed and skipped send
     * nothing.
     */
    private static void showAd(){
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
                jbw.dispatchEventToScript("onVideoBack","");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();
                jbw.dispatchEventToScript("onVideoBack","reward");
            }
        });
        // The interaction listener is attached first so the ad's callbacks from showAd already
        // reach it.
        rewardVideoAd.showAd(s_instance);
    }

    /**
     * Each sdkOn* method forwards the matching activity lifecycle call unchanged to the SDK and
     * does nothing else.
     */
    public static void sdkOnResume(AppActivity appActivity){
        sdkInstance.sdkOnResume(appActivity);
    }

    public static void sdkOnPause(AppActivity appActivity){
        sdkInstance.sdkOnPause(appActivity);
    }

    public static void sdkOnRestart(AppActivity appActivity){
        sdkInstance.sdkOnRestart(appActivity);
    }

    public static void sdkOnStart(AppActivity appActivity){
        sdkInstance.sdkOnStart(appActivity);
    }

    public static void sdkOnStop(AppActivity appActivity){
        sdkInstance.sdkOnStop(appActivity);
    }

    public static void sdkOnConfigurationChanged(AppActivity appActivity, Configuration newConfig){
        sdkInstance.sdkOnConfigurationChanged(appActivity, newConfig);
    }

    public static void sdkOnRequestPermissionsResult(AppActivity appActivity, int requestCode, String[] permissions, int[] grantResults){
        sdkInstance.sdkOnRequestPermissionsResult(appActivity, requestCode, permissions, grantResults);
    }

    public static void sdkOnDestroy(AppActivity appActivity){
        sdkInstance.sdkOnDestroy(appActivity);
    }

    /**
     * start already forwards onCreate through this method before doing its own setup.
     */
    public static void sdkOnCreate(AppActivity appActivity){
        sdkInstance.sdkOnCreate(appActivity);
    }

    public static void sdkOnActivityResult(AppActivity appActivity, int requestCode, int resultCode, Intent data){
        sdkInstance.sdkOnActivityResult(appActivity, requestCode, resultCode, data);
    }

    public static void sdkOnNewIntent(AppActivity appActivity, Intent intent){
        sdkInstance.sdkOnNewIntent(appActivity, intent);
    }
}
