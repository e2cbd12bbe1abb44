/*
 * Checks connectivity by requesting a given URL on a background thread and, when that fails, shows
 * a dialog on the UI thread that offers the system network settings or a game restart. Nothing is
 * returned; the dialog is the only result, and a passing check shows nothing.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.miaoqu.dld.R;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetWorkUtil {
     /**
      * Probes checkUrl on a new thread, because Android forbids network calls on the main thread.
      * Any response code, including an error status, counts as online.
      */
     public static void isNetWork(AppActivity appActivity, String checkUrl) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // netOk becomes true only after getResponseCode returns; any exception, including
                // a malformed URL or a timeout, leaves it false.
                boolean netOk = false;
                HttpURLConnection con = null;
                try {
                    URL url = new URL(checkUrl);
                    con = (HttpURLConnection) url.openConnection();
                    // A connection attempt or a wait for the answer fails after 2000 ms: offline.
                    con.setConnectTimeout(2000);
                    con.setReadTimeout(2000);
                    int state = con.getResponseCode();
                    netOk = true;
                    Log.e("FragmentNet", "isNetOnline state: " + state);
                } catch (Exception e) {
                    Log.e("FragmentNet", e.toString());
                    netOk = false;
                } finally {
                    // disconnect runs in finally, so the connection is released on both the
                    // success and the failure path.
                    if (con != null) con.disconnect();
                }
                if (!netOk) {
                    // Dialogs must be built on the UI thread, hence runOnUiThread from this
                    // worker. The settings button opens wireless settings and finishes the
                    // activity; the restart button dismisses and calls GameCommon.restartGame.
                    appActivity.runOnUiThread(()->new AlertDialog.Builder(appActivity).setTitle(R.string.yo_net_title).setMessage(R.string.yo_net_content)
                            .setPositiveButton(R.string.yo_net_set, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent settingIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                    appActivity.startActivity(settingIntent);
                                    appActivity.finish();
                                }
                            }).setNegativeButton(R.string.yo_net_restart, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    GameCommon.restartGame(appActivity);
                                }
                            }).show());
                }
            }
        });
        thread.start();
    }
}
