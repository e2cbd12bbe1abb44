// Stand-in for the ad mediation SDK's init: no ad network is reached. The last init decides
// whether reward videos load: it fails only for an empty app id.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static boolean initSuccess = false;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init appId=" + appId + " appName=" + appName + " debug=" + config.debug);
        initSuccess = !TextUtils.isEmpty(appId);
        if (initSuccess) {
            listener.onSuccess();
        } else {
            listener.onFailed(-1);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
