// Stand-in for the ad SDK's request settings: the fields the game sets, and the activity that shows the video.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    private Activity rewardVideoActivity;

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    @Override
    public String toString() {
        return "image " + imageWidth + "x" + imageHeight + ", view " + viewWidth + "x" + viewHeight
                + ", rewardCount " + rewardCount + ", deeplink " + supportDeeplink + ", activity " + rewardVideoActivity;
    }
}
