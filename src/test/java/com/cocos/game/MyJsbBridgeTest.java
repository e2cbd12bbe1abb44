/*
 * Robolectric tests of the game's Java side, driven through the script bridge. Each test builds
 * AppActivity and waits for the network check that onCreate starts. It then plays the script by
 * firing events on the JsbBridgeWrapper stub and checks the results: the events recorded in
 * sentToScript, the KiwiSdk log tag, started intents, dialogs and the process-kill flag. Login,
 * video and exit flows are answered by clicking dialog buttons by label. Because all tests share
 * one JVM and one bridge singleton, a @Before step resets MyJsbBridge's static init flag and the
 * recorded events.
 */
package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.cocos.lib.JsbBridgeWrapper;
import com.kiwi.sdk.core.api.KiwiSdkApi;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyJsbBridgeTest {
    /**
     * The role fields the script sends, spliced between braces with other members, e.g.
     * {ROLE,"sdkUid":"u1","type":"create"}; every value is a JSON string, roleLevel included.
     */
    private static final String ROLE = "\"serverId\":\"1\",\"serverName\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"3\"";
    /**
     * One instance for the whole JVM: listeners registered by earlier tests stay, and since the
     * stub keeps one listener per name, only the latest registered under each event name is
     * called.
     */
    private final JsbBridgeWrapper bridge = JsbBridgeWrapper.getInstance();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void newProcess() throws Exception {
        // Each test is a new process of the game: the bridge's static state starts over.
        Field initSuccess = MyJsbBridge.class.getDeclaredField("sdkInitSuccess");
        initSuccess.setAccessible(true);
        initSuccess.setBoolean(null, false);
        bridge.sentToScript.clear();
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Only the check started by onCreate has run so far, hence one.
        awaitNetChecks(1);
    }

    /** Waits until that many network checks have answered and each offline one has shown its dialog. */
    private static void awaitNetChecks(int checks) throws InterruptedException {
        // Polls for up to ten seconds in 10 ms steps, idling the main looper each time so that a
        // result the network thread posted gets handled.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FragmentNet");
            // A FragmentNet entry starting with "isNetOnline" counts as online and any other as
            // offline. For example, after two checks logging "isNetOnline state: 404" and an
            // error, offline is 1, so at least one shown dialog is needed.
            long offline = logs.stream().filter(l -> !l.msg.startsWith("isNetOnline")).count();
            // Both counts are totals over the whole test, so callers pass the number of checks run
            // so far, not the number of new ones.
            if (logs.size() >= checks && ShadowDialog.getShownDialogs().size() >= offline) {
                return;
            }
        }
        throw new AssertionError("network check did not answer");
    }

    private void fire(String event, String arg) {
        bridge.fireScriptEvent(event, arg);
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog click(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only positive and negative buttons are searched; if no dialog was ever shown, getButton
        // throws a NullPointerException before any assertion.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (label.contentEquals(button.getText())) {
                button.performClick();
                shadowOf(getMainLooper()).idle();
                return dialog;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private JSONObject sent(String event) throws Exception {
        String last = null;
        for (String s : bridge.sentToScript) {
            // Keeps the last match. The trailing space stops a longer event name from matching,
            // and an event sent without an argument never matches, since it has no space.
            if (s.startsWith(event + " ")) last = s;
        }
        // Parses what follows "event ": for "onLoadFinish {...}" the JSON starts right after the
        // space.
        return new JSONObject(last.substring(event.length() + 1));
    }

    private static String sdkLog() {
        return ShadowLog.getLogsForTag("KiwiSdk").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private File hotUpdateFile() {
        // main.js sits two levels below game-remote-asset, which is why the tests check removal
        // with getParentFile twice.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game-remote-asset/assets");
        dir.mkdirs();
        return new File(dir, "main.js");
    }

    private void storeLastVersion(String version) {
        // commit writes synchronously, so the value is already stored when start() builds the
        // activity and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("gameStatus", Context.MODE_PRIVATE)
                .edit().putString("lastVersion", version).commit();
    }

    /**
     * Checks the three effects of GameCommon.restartGame: AppActivity started, this activity
     * finishing and the process killed.
     */
    private void assertRestarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void startShowsLaunchImageChecksNetworkAndClearsHotUpdateOfAnotherVersion() throws Exception {
        // A stored version that differs from the app's 1.0.0 should wipe the hot-update folder and
        // then store 1.0.0.
        storeLastVersion("0.9.0");
        File file = hotUpdateFile();
        assertTrue(file.createNewFile());
        start();
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertFalse(file.getParentFile().getParentFile().exists());
        assertEquals("1.0.0", activity.getSharedPreferences("gameStatus", Context.MODE_PRIVATE).getString("lastVersion", ""));
        // The SDK's first logged call has to be sdkOnCreate.
        assertTrue(sdkLog().startsWith("sdkOnCreate"));
        assertEquals(1, ShadowLog.getLogsForTag("FragmentNet").size());
    }

    @Test
    public void startKeepsHotUpdateOfTheSameVersion() throws Exception {
        storeLastVersion("1.0.0");
        File file = hotUpdateFile();
        assertTrue(file.createNewFile());
        start();
        assertTrue(file.exists());
    }

    @Test
    public void offlineDialogOpensWirelessSettingsOrRestarts() throws Exception {
        start();
        int closedPort;
        // Binding port 0 picks a free loopback port, and closing the socket right away leaves a
        // port whose connections are refused, which gives the offline path.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        NetWorkUtil.isNetWork(activity, "http://127.0.0.1:" + closedPort + "/");
        awaitNetChecks(2);
        assertEquals("网络异常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click("设置");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
        // "设置" opens wireless settings and finishes the activity but leaves the process running,
        // unlike "重启".
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        NetWorkUtil.isNetWork(activity, "http://127.0.0.1:" + closedPort + "/");
        // The count is cumulative: the start check and two offline checks make three.
        awaitNetChecks(3);
        click("重启");
        assertRestarted();
    }

    @Test
    public void onlineShowsNoDialog() throws Exception {
        // Any HTTP answer, even a 404 with no body, has to count as online, as the logged
        // "isNetOnline state: 404" shows.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            start();
            int dialogs = ShadowDialog.getShownDialogs().size();
            NetWorkUtil.isNetWork(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            awaitNetChecks(2);
            assertEquals("isNetOnline state: 404", ShadowLog.getLogsForTag("FragmentNet").get(1).msg);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadFinishInitsOnceAndSendsGameInfo() throws Exception {
        start();
        fire("loadFinish", "");
        JSONObject info = sent("onLoadFinish");
        assertEquals("208", info.getString("channel_id"));
        assertEquals("zh", info.getString("language"));
        assertEquals("rmb", info.getString("currency"));
        assertEquals("zh", info.getString("apipath"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, info.getString("device_name"));
        assertTrue(info.getBoolean("haveSdk"));
        assertEquals("1.0.0", info.getString("appVersion"));

        // A second loadFinish must answer again without initialising the SDK again; the init flag
        // reset in @Before keeps this count per test.
        fire("loadFinish", "");
        assertEquals(2, bridge.sentToScript.stream().filter(s -> s.startsWith("onLoadFinish ")).count());
        assertEquals(1, ShadowLog.getLogsForTag("KiwiSdk").stream().filter(l -> l.msg.startsWith("sdkInit")).count());
    }

    @Test
    public void onEnterGameHidesLaunchImage() throws Exception {
        start();
        fire("onEnterGame", "");
        assertEquals(View.GONE, activity.imageView.getVisibility());
    }

    @Test
    public void updateAppPrefersSdkUrlAndConfirmOpensItAndEndsTheGame() throws Exception {
        start();
        // Set on the SDK stub's singleton and cleared in finally, so no later test sees a leftover
        // URL.
        KiwiSdkApi.getInstance().updateUrl = "https://sdk.example.com/game.apk";
        try {
            fire("updateApp", "https://default.example.com/game.apk");
        } finally {
            KiwiSdkApi.getInstance().updateUrl = "";
        }
        click("确定");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://sdk.example.com/game.apk", intent.getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void updateAppCancelOnlyClosesAndEmptySdkUrlFallsBackToDefault() throws Exception {
        start();
        fire("updateApp", "https://default.example.com/game.apk");
        // click returns the dialog it used; "取消" must dismiss it without starting anything or
        // finishing the activity.
        assertFalse(click("取消").isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        fire("updateApp", "https://default.example.com/game.apk");
        click("确定");
        assertEquals("https://default.example.com/game.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearCacheDeletesHotUpdateAndRestarts() throws Exception {
        start();
        File file = hotUpdateFile();
        assertTrue(file.createNewFile());
        fire("clearCache", "");
        assertFalse(file.getParentFile().getParentFile().exists());
        assertRestarted();
    }

    @Test
    public void restartGameRestarts() throws Exception {
        start();
        fire("restartGame", "");
        assertRestarted();
    }

    @Test
    public void openUrlViewsIt() throws Exception {
        start();
        fire("openUrl", "https://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void openWebviewShowsPageUnderItsTitle() throws Exception {
        start();
        fire("openWebview", "{\"title\":\"公告\",\"url\":\"https://example.com/notice\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The webview activity is built from the captured intent, so it gets the extras exactly as
        // openWebview set them.
        GamewebviewActivity page = Robolectric.buildActivity(GamewebviewActivity.class, intent).setup().get();
        assertEquals("公告", page.getTitle().toString());
        // The WebView is the only child of android.R.id.content, where setContentView put it.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/notice", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void dologinSendsSignedInUserWithSdkType() throws Exception {
        start();
        fire("loadFinish", "");
        fire("dologin", "");
        click("登录");
        JSONObject user = sent("onLoginResp");
        assertFalse(user.getString("userId").isEmpty());
        assertFalse(user.getString("userName").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        // sdktype is added only on a successful login; after a cancel it must be absent and the
        // other fields empty.
        assertEquals("mhtSdk", user.getString("sdktype"));
    }

    @Test
    public void dologinIsRefusedBeforeInitAndCancelSendsEmptyFields() throws Exception {
        start();
        // Before loadFinish has initialised the SDK, dologin must neither call the SDK nor send
        // anything to the script.
        fire("dologin", "");
        assertFalse(sdkLog().contains("sdkLogin"));
        assertTrue(bridge.sentToScript.isEmpty());

        fire("loadFinish", "");
        fire("dologin", "");
        click("取消");
        JSONObject user = sent("onLoginResp");
        assertEquals("", user.getString("userId"));
        assertEquals("", user.getString("userName"));
        assertEquals("", user.getString("token"));
        assertFalse(user.has("sdktype"));
    }

    @Test
    public void logoutTellsTheScript() throws Exception {
        start();
        fire("loadFinish", "");
        fire("logout", "");
        assertTrue(sdkLog().contains("sdkLogout"));
        // onLogout goes out without an argument, so the recorded entry has no trailing space.
        assertEquals("onLogout", bridge.sentToScript.get(bridge.sentToScript.size() - 1));
    }

    @Test
    public void uploadRoleMapsTypeToSdkSubmitType() throws Exception {
        start();
        String[][] types = {{"create", "roleCreate"}, {"lvup", "roleUpgrade"}, {"login", "roleEnter"}};
        for (String[] type : types) {
            fire("uploadRole", "{" + ROLE + ",\"sdkUid\":\"u1\",\"type\":\"" + type[0] + "\"}");
            // endsWith checks the newest log entry, so each loop pass checks the submit made by
            // that pass.
            assertTrue(sdkLog().endsWith("sdkSubmitInfo {roleId=r1, roleName=hero, roleLevel=3, serverId=1, serverName=s1, type=" + type[1] + "}"));
        }
    }

    @Test
    public void dopayHandsOrderToSdk() throws Exception {
        start();
        fire("dopay", "{" + ROLE + ",\"cpOrder\":\"o-42\",\"extends\":\"x\",\"goodsName\":\"60钻石\",\"goodsId\":\"g6\","
                + "\"notifyUrl\":\"https://example.com/notify\",\"price\":\"6\"}");
        // Traced from the payload: price "6" becomes money=6.0, goodsId fills ext while the
        // "extends" member is not used, and roleVip and roleBalance are 0 because the payload has
        // no such members.
        assertTrue(sdkLog().endsWith("sdkPay {orderId=o-42, money=6.0, orderName=60钻石, ext=g6, roleId=r1, roleName=hero, "
                + "roleLevel=3, serverId=1, serverName=s1, roleVip=0, roleBalance=0}"));
    }

    @Test
    public void showVideoWatchedSendsReward() throws Exception {
        start();
        fire("showVideo", "");
        click("看完");
        assertEquals(List.of("onVideoBack reward"), bridge.sentToScript);
    }

    @Test
    public void showVideoSkippedSendsNothingAndNoFillOrLoadErrorSendEmpty() throws Exception {
        start();
        fire("showVideo", "");
        click("跳过");
        assertTrue(bridge.sentToScript.isEmpty());

        // A static flag on the ad stub, reset in finally so later tests get a fill again.
        MMAdRewardVideo.noFill = true;
        try {
            fire("showVideo", "");
        } finally {
            MMAdRewardVideo.noFill = false;
        }
        // Per the test name, re-initialising with empty ids is what sets up the load-error case
        // for the next showVideo.
        MiMoNewSdk.init(activity, "", "", new MIMOAdSdkConfig.Builder().build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code) {
            }
        });
        fire("showVideo", "");
        // No fill and load error each send the event with an empty argument, recorded with a
        // trailing space, while a skipped video sends nothing.
        assertEquals(List.of("onVideoBack ", "onVideoBack "), bridge.sentToScript);
    }

    @Test
    public void backKeyExitCancelledKeepsGameOpen() throws Exception {
        start();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        click("取消");
        assertFalse(activity.isFinishing());
        // The back key must reach the SDK's exit call, and "取消" must leave the game running.
        assertTrue(sdkLog().endsWith("sdkGameExit"));
    }

    @Test
    public void activityCallbacksReachTheSdk() throws Exception {
        start();
        controller.configurationChange(new Configuration());
        controller.newIntent(new Intent("com.miaoqu.dld.TEST"));
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // restart() needs a stopped activity and brings it back to started, so it is stopped again
        // before destroy.
        controller.pause().stop().restart().stop().destroy();
        String log = sdkLog();
        for (String call : new String[] {"sdkOnCreate", "sdkOnStart", "sdkOnResume", "sdkOnConfigurationChanged",
                "sdkOnNewIntent Intent { act=com.miaoqu.dld.TEST", "sdkOnActivityResult 1 2 null",
                "sdkOnRequestPermissionsResult 3 [android.permission.CAMERA] [0]", "sdkOnPause", "sdkOnStop",
                "sdkOnRestart", "sdkOnDestroy"}) {
            // The missing call is used as the assertion message, so a failure names it.
            assertTrue(call, log.contains(call));
        }
    }
}
