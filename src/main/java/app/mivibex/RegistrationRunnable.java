package app.mivibex;

import app.dispatch.Observable;

import app.dispatch.Maybe;

import io.reactivex.rxjava3.functions.Action;


import app.ui2.BitmapScaler;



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
        final io.reactivex.rxjava3.subjects.BehaviorSubject<Observable<Integer>> selectionIdSubject = viewModel.selectionState.selectionSubject;
        final Maybe selectionIds = Maybe.of((Observable<Integer>) selectionIdSubject.getValue());

        // The current selection, the replaced targetId and the new mivibexId go through
        // BitmapScaler in mode 1. The result is handed to ActionConsumer together with
        // selectionIdSubject.
        selectionIds
                .map(new BitmapScaler(targetId, viewModel.mivibexId, 1))
                .ifPresent(new ActionConsumer(selectionIdSubject, 7));
    }
}
