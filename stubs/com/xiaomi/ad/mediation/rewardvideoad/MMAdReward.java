// Stand-in for the ad SDK's reward: the game only needs that one was given.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
