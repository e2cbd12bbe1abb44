// Stand-in for the ad SDK's reward video loader: no ad network is reached. A load fails before
// mediation init has succeeded, and otherwise gives an ad, or none when noFill is set.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {
    private static final String TAG = "MMAdRewardVideo";
    /** Only a test sets this, to see a load that succeeds with no ad. */
    public static boolean noFill = false;
    private final String adId;

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate adId=" + adId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        Log.d(TAG, "load adId=" + adId + " " + config);
        if (!MiMoNewSdk.isInitSuccess()) {
            listener.onRewardVideoAdLoadError(new MMAdError(-100, "mediation not initialised"));
        } else if (noFill) {
            listener.onRewardVideoAdLoaded(null);
        } else {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
