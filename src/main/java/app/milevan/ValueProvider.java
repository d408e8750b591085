/*
 * Picks one of several small conversions at construction through kind, so one UnaryFunction class
 * serves many call sites; apply casts its argument to the type that kind expects.
 */
package app.milevan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import app.tracking.NetworkTypeGroups;

import jp.lanvavex.sumo.domain.user.User;

import app.functions.UnaryFunction;

import org.slf4j.Logger;

import app.dispatch.Observable;

import tooltip.FullScreenState;

import notice.NoticeLog;

public final class ValueProvider implements UnaryFunction {
  public final int kind;

  public ValueProvider(int kind) {
    this.kind = kind;
  }

  @Override public final Object apply(Object t) {
    // An argument of the wrong type fails with ClassCastException at the cast.
    switch (kind) {
    // ZenveroRepository uses kind 0 to open a NameStore on its context.
    case 0:
      return new ZenveroRepository.NameStore(((Context)t));
    case 1:
      return ((User)t).getAccessToken();
    case 2: {
      Logger logger = NoticeLog.log;
      return ((JsonObject)t).get("shown");
    }
    case 3: {
      Integer networkType = (Integer)t;
      Observable<Integer> wifiTypes = NetworkTypeGroups.WIFI_TYPES;
      return "Wi-Fi";
    }
    case 4:
      return "Version name: " + ((PackageInfo)t).versionName;
    case 5: {
      NetworkInfo info = (NetworkInfo)t;
      return info.isAvailable() && info.isConnectedOrConnecting();
    }
    // Every kind outside 0 to 5 lands here.
    default:
      return ((FullScreenState)t).isActive();
    }
  }
}
