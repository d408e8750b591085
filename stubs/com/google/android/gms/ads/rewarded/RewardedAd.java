// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; a rewarded ad that loads blank and, when shown, reports shown, grants the reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A full-screen ad that grants a reward when watched to its end. */
public abstract class RewardedAd {

    /** Loads a (blank) ad; the callback hears of it later on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        final RewardedAd ad = new Blank(adUnitId);
        BlankAds.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(ad);
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad over the activity; the listener hears of the reward before the dismissal. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Blank extends RewardedAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        Blank(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, final OnUserEarnedRewardListener listener) {
            BlankAds.post(new Runnable() {
                @Override
                public void run() {
                    FullScreenContentCallback content = callback;
                    if (content != null) {
                        content.onAdShowedFullScreenContent();
                        content.onAdImpression();
                    }
                    if (listener != null) {
                        listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
                    }
                    if (content != null) {
                        content.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
