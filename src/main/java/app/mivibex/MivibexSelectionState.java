package app.mivibex;

import app.dispatch.Observable;

import app.dispatch.Maybe;



import app.stats.MivibexInfo;

public final class MivibexSelectionState {

  public final io.reactivex.rxjava3.subjects.BehaviorSubject<Observable<Integer>>
          selectionSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

  public final io.reactivex.rxjava3.subjects.BehaviorSubject<Integer> idSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

  public Maybe<MivibexInfo> results = Maybe.none();

  // Whether the current selection contains the given id:
  public final boolean hasMatch(int mivibexId) {
    // The cast to Observable of Integer matches what IntPredicateFunction expects in mode 0.
    // Boolean.FALSE is the value handed to n.
    return (Boolean) Maybe
            .of((Observable<Integer>) selectionSubject.getValue())
            .map(new IntPredicateFunction(mivibexId, 0))
            .orElse(Boolean.FALSE);
  }
}
