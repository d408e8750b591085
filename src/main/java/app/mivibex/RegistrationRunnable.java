package app.mivibex;

import io.reactivex.rxjava3.functions.Action;


import app.ui2.BitmapScaler;


import app.dispatch.k_2;
import app.dispatch.v_2;

import app.ui.ActionConsumer;

public final class RegistrationRunnable implements Action {
    public final MivibexViewModel viewModel;
    public final int targetId;

    public RegistrationRunnable(MivibexViewModel viewModel, int targetId) {
        this.viewModel = viewModel;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        final MivibexViewModel viewModel = this.viewModel;
        final io.reactivex.rxjava3.subjects.BehaviorSubject<k_2<Integer>> selectionIdSubject = viewModel.selectionState.selectionSubject;
        final v_2 selectionIds = v_2.h((k_2<Integer>) selectionIdSubject.t());

        // The current selection, the replaced targetId and the new mivibexId go through
        // BitmapScaler in mode 1. The result is handed to ActionConsumer together with
        // selectionIdSubject.
        selectionIds
                .l(new BitmapScaler(targetId, viewModel.mivibexId, 1))
                .d(new ActionConsumer(selectionIdSubject, 7));
    }
}
