package app.mivibex;


import app.dispatch.k_2;
import app.dispatch.v_2;

import app.stats.MivibexInfo;

public final class MivibexSelectionState {

  public final io.reactivex.rxjava3.subjects.BehaviorSubject<k_2<Integer>>
          selectionSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

  public final io.reactivex.rxjava3.subjects.BehaviorSubject<Integer> idSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

  public v_2<MivibexInfo> results = v_2.m();

  // Whether the current selection contains the given id:
  public final boolean hasMatch(int mivibexId) {
    // The cast to k_2 of Integer matches what IntPredicateFunction expects in mode 0.
    // Boolean.FALSE is the value handed to n.
    return (Boolean) v_2
            .h((k_2<Integer>) selectionSubject.t())
            .l(new IntPredicateFunction(mivibexId, 0))
            .n(Boolean.FALSE);
  }
}
