/*
 * On task completion, computes a flag under the owner's lock by calling a() first, then taking c
 * when it is non-null and otherwise this$0.a.g(); only a true flag leads to this$0.g(), which runs
 * after the lock is released.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessaging;

import events.DispatchedEvent;
import events.EventCallback;

/**
 * AutoInit flag が有効化された時のイベントリスナー。
 */
public final class AutoInitListener implements EventCallback {
   public final FirebaseMessaging.a_2 owner;

   public AutoInitListener(FirebaseMessaging.a_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onTaskComplete(DispatchedEvent event) {
      FirebaseMessaging.a_2 autoInit = this.owner;
      boolean enabled;
      synchronized (autoInit) {
         autoInit.a();
         Boolean configured = autoInit.c;
         enabled = configured != null ? configured.booleanValue() : autoInit.this$0.a.g();
      }
      if (enabled) {
         autoInit.this$0.g();
      }
   }
}
