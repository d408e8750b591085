/*
 * Function that removes the saved last-play entry from LastPlayVideoInfo's preferences when the
 * given play counts as recent.
 */
package jp.lanvavex.sumo.domain.video;

import android.content.Context;

import app.functions.UnaryFunction;

public final class ClearLastPlayVideoInfoFunction implements UnaryFunction<LastPlayVideoInfo.PlayVideoInfo,Boolean> {

    public final LastPlayVideoInfo lastPlayVideoInfo;
    public final Context context;

    public ClearLastPlayVideoInfoFunction(LastPlayVideoInfo lastPlayVideoInfo, Context context) {
        this.lastPlayVideoInfo = lastPlayVideoInfo;
        this.context = context;
    }

    @Override
    public Boolean apply(LastPlayVideoInfo.PlayVideoInfo playVideoInfo) {
        // Because && short-circuits, nothing is removed unless wasPlayedRecently is true, and the
        // boolean returned by commit becomes the result.
        return new LastPlayVideoInfo2(context).wasPlayedRecently(playVideoInfo.getLastPlayId(),playVideoInfo.getLastPlayTime())
                && lastPlayVideoInfo.preferences.edit().remove(lastPlayVideoInfo.typeName()).commit();
    }

}
