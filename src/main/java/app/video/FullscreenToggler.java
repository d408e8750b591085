/*
 * Given a Boolean, switches the owning fragment between fullscreen and normal layout. As a
 * function, turns a DateTime into the owner's data-source Single, mapped through DispatchCallback
 * kind 3 with that time; VideoUriHandler.test uses this form inside a blocking flat-map. Both
 * forms read the owner's activity or child fragment manager at call time, so the fragment must be
 * attached.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.dispatch.Maybe;

import org.joda.time.DateTime;


import app.billing.DispatchCallback;

import util.function.ThrowingFunction;

import views.ActionConsumer;

public final class FullscreenToggler implements Consumer, ThrowingFunction {
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ FullscreenToggler(VideoPlaybackFragment videoPlaybackFragment) {
        this.owner = videoPlaybackFragment;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Looks up the child that VideoViewBinder adds under SUB_CONTENT_KEY; if that transaction
        // has not run yet, the Maybe is empty and nothing is hidden.
        Maybe just = Maybe.of(this.owner.getChildFragmentManager().findFragmentByTag(VideoPlaybackFragment.SUB_CONTENT_KEY));
        FragmentManager s = this.owner.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = s.beginTransaction();
        if (booleanValue) {
            androidx.fragment.app.FragmentActivity r = this.owner.getActivity();
            // Rotates through portrait when already in landscape before locking to landscape
            if (r.getResources().getConfiguration().orientation == 2) {
                r.setRequestedOrientation(1);
            }
            r.setRequestedOrientation(0);
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. The off branch below clears it,
            // adds 256 (FLAG_LAYOUT_IN_SCREEN) and sets orientation -1 (unspecified), so the
            // system chooses the orientation again.
            r.getWindow().addFlags(1024);
            if (just instanceof Maybe.Some) {
                transaction.hide((androidx.fragment.app.Fragment) just.get());
                transaction.commit();
            }
            return;
        }
        Activity r2 = this.owner.getActivity();
        r2.getWindow().clearFlags(1024);
        r2.getWindow().addFlags(256);
        r2.setRequestedOrientation(-1);
        // On the off branch the same uncommitted transaction goes to ActionConsumer kind 8
        // together with the fragment.
        just.ifPresent(new ActionConsumer(transaction, 8));
    }

    @Override // util.function.ThrowingFunction
    public final Object apply(Object obj) {
        DateTime time = (DateTime) obj;
        io.reactivex.rxjava3.core.Single dataSource = this.owner.getDataSource();
        return new SingleMap<>(dataSource, new DispatchCallback(3, this.owner, time));
    }
}
