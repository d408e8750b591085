// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/** What the user earned. */
public interface RewardItem {

    /** A reward of the default type and amount. */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
