// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; told when the user has earned a rewarded ad's reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user has watched a rewarded ad to its end. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
