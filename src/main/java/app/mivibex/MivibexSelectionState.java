package app.mivibex;

import jb.a_2;

import app.dispatch.k_2;
import app.dispatch.v_2;

import app.stats.MivibexInfo;

public final class MivibexSelectionState {

  public final a_2<k_2<Integer>>
          selectionSubject = new a_2<>();

  public final a_2<Integer> idSubject = new a_2<>();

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
