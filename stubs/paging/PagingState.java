// Stand-in for a library's pager state (not served) that the library case (default test) of
// com.contentful.java.cda.rich.d_2 reads; nothing in the app pages with it.
package paging;

import app.dispatch.Observable;

/** The pager's state. */
public final class PagingState {
    private PagingState() {
    }

    /** The pager: the keys of its pages, in order. */
    public static final class Pager {
        public static final Observable<Integer> pageKeys = Observable.empty();

        private Pager() {
        }
    }
}
