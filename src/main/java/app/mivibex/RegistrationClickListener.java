/*
 * Dialog click handler that moves a follow from the dialog's item to the view model's mivibex. It
 * unfollows item.id, then follows the view model's mivibexId, and records a REPLACE tracking item.
 * Everything runs through performAction in Registration mode, with RegistrationRunnable updating
 * the selection once both calls complete.
 */
package app.mivibex;

import app.dispatch.Maybe;

import android.content.DialogInterface;

import app.api.SumoApiClient;

import com.bugsnag.android.c2_2;

import app.ellaro.EllaroCategory;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.MivibexId;


import app.stats.MivibexInfo;

import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingItem;

/**
 * Handle registration click, with confirmation.
 */
public final class RegistrationClickListener implements DialogInterface.OnClickListener {
    public final MivibexMeikanFragment owner;
    public final MivibexInfo item;

    public RegistrationClickListener(MivibexMeikanFragment owner, MivibexInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MivibexViewModel viewModel = owner.getViewModel();
        final int itemId = item.id;
        final SumoApiClient client = SumoApplication.getComponent(viewModel.context);
        // Unregistration first, followed by registration:
        final io.reactivex.rxjava3.core.Completable unregister = client.unfollowMivibex(itemId);
        final int mivibexId = viewModel.mivibexId;
        final io.reactivex.rxjava3.core.Completable register = client.followMivibex(new MivibexId(mivibexId));
        // The explicit null check matches what Completable.andThen does, since the operator is
        // constructed directly here.
        if (register == null) {
            throw new NullPointerException("next is null");
        }
        // register is subscribed only after unregister completes; an error from unregister skips
        // register and reaches performAction's error path.
        final io.reactivex.rxjava3.core.Completable task = new io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable(unregister, register);

        // Add event:
        final EllaroCategory category = EllaroCategory.Mivibex;
        final TrackingCategory trackingCategory = c2_2.E(category);
        // The label is the new mivibexId as a decimal string and the value is the unfollowed
        // itemId; for example, mivibexId 42 gives "42".
        final TrackingItem info = new TrackingItem(
                trackingCategory,
                TrackingAction.REPLACE,
                new Maybe.Some<>(String.valueOf((long) mivibexId)),
                new Maybe.Some<>((long) itemId));

        viewModel.performAction(
          task,
          info,
          MivibexViewModel.RegistrationMode.Registration,
          new RegistrationRunnable(viewModel, itemId));
    }
}
