// Stand-in for the Cocos engine's GlobalObject: only runOnUiThread, which posts to the main looper.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class GlobalObject {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
