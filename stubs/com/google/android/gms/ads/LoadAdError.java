// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; an error as a load callback reports it.
package com.google.android.gms.ads;

/** Why an ad could not be loaded. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
