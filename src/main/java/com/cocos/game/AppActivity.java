/*
 * Sets up the game's only activity. onCreate lays a full-screen launch picture over the content
 * view and then hands the activity to MyJsbBridge and NetWorkUtil. Every later lifecycle, result,
 * permission and intent callback first runs the Activity's own handling through super, then passes
 * the same arguments on to the matching MyJsbBridge method.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cocos.lib.CocosActivity;
import com.miaoqu.dld.R;

/**
 * The launcher activity. It shows the launch image over the game until onEnterGame hides it, starts
 * the bridge and the network check, and forwards each activity callback to the SDK.
 */
public class AppActivity extends CocosActivity {
    // 启动页
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.launch_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // addContentView stacks the picture above whatever the parent's onCreate set as content
        // instead of replacing it; MATCH_PARENT in both directions with FIT_XY stretches it over
        // the whole window, ignoring its aspect ratio.
        addContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs only after imageView is assigned, so anything given this activity from here on
        // finds the launch picture non-null.
        MyJsbBridge.start(this);
        NetWorkUtil.isNetWork(this, getString(R.string.net_check_url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyJsbBridge.sdkOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyJsbBridge.sdkOnPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyJsbBridge.sdkOnRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyJsbBridge.sdkOnStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyJsbBridge.sdkOnStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyJsbBridge.sdkOnDestroy(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyJsbBridge.sdkOnConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyJsbBridge.sdkOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyJsbBridge.sdkOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyJsbBridge.sdkOnNewIntent(this, intent);
    }

    // 返回键交给 SDK 的退出流程，由它决定是否关闭游戏
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key by itself never finishes the
        // activity; only what closeSdk does can end it.
        MyJsbBridge.closeSdk(this);
    }
}
