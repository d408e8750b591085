/*
 * Serves six pager pages, one per Division in declaration order. Each page is a web-view fragment
 * for the URI a subclass builds from the page index, and its tab view shows that division's icon.
 * The constructor also subscribes to the host activity's result stream: results pass the Binder2
 * filter, are mapped by Mapper and go to a TaskDispatcher, and the subscription is registered with
 * the host activity's disposables. Every page fragment is tagged with the adapter's requestId.
 */
package app.quabefen.ui;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;


import app.eventstore.Mapper;

import app.push.Binder2;


import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

import app.billing.TaskDispatcher;

import app.compat.Ids;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;


import app.callbacks2.UriRouteFilter;

import app.pager.PageListener;

import java.net.URI;

public abstract class QuabefenPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements PageListener {
    public final Context context;
    /**
     * Drawn once per adapter from Ids.nextId and set as the callback id on every fragment that
     * getItem builds.
     */
    public final int requestId;

    /**
     * Supplies the address for a page index from 0 to 5, the same range that createTabView maps
     * onto Division positions.
     */
    public abstract URI buildUri(final int pageIndex);

    public enum Division {
        MAKUUCHI(1, R.drawable.quabefen_kakuzuke_makuuchi, R.string.all_makuuchi),
        JURYO(2, R.drawable.quabefen_kakuzuke_juryo, R.string.all_juryo),
        MAKUSHITA(3, R.drawable.quabefen_kakuzuke_makushita, R.string.all_makushita),
        SANDANME(4, R.drawable.quabefen_kakuzuke_sandanme, R.string.all_sandanme),
        JONIDAN(5, R.drawable.quabefen_kakuzuke_jonidan, R.string.all_jonidan),
        JONOKUCHI(6, R.drawable.quabefen_kakuzuke_jonokuchi, R.string.all_jonokuchi);


        /**
         * Codes run from 1 to 6, one above each constant's position, so fromCode(1) and
         * fromIndex(0) both give MAKUUCHI.
         */
        public final int code;
        public final int iconRes;
        public final int labelRes;

        Division(int division, int iconRes, int labelRes) {
            this.code = division;
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }

        /**
         * Looks up by position in declaration order; an index outside 0 to 5 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Division fromIndex(int index) {
            return values()[index];
        }

        /**
         * Linear scan over the constants; a code with no match, such as 0 or 7, yields null, so
         * callers must check the result.
         */
        public static Division fromCode(int code) {
            for (Division division : values()) {

                if (division.code == code) {
                    return division;
                }
            }
            return null;
        }
    }

    /**
     * Inflates a fresh, parentless tab button on each call and sets its icon from the Division at
     * index i, so i must be below getCount.
     */
    @Override
    public final View createTabView(int i) {
        View inflate = View.inflate(context, R.layout.kakuzuke_button, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.kakuzuke);
        imageView.setImageResource(Division.fromIndex(i).iconRes);
        return inflate;
    }

    public QuabefenPagerAdapter(LifecycleFragment lifecycleFragment, androidx.fragment.app.FragmentActivity activity) {
        super(lifecycleFragment.getChildFragmentManager());
        this.context = activity;
        this.requestId = Ids.nextId();

        LifecycleActivity hostActivity = lifecycleFragment.getHostActivity();
        Observable resultStream = lifecycleFragment.getHostActivity().getResultStream();
        Binder2 binder = new Binder2(this, 19);
        ObservableFilter pairSource = new ObservableFilter<>(resultStream, binder);
        Mapper mapper = new Mapper(22);
        hostActivity.addDisposable(new ObservableMap<>(pairSource, mapper).subscribe(new TaskDispatcher(lifecycleFragment, 19)));
    }

    @Override
    public final int getCount() {
        return Division.values().length;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so on every notifyDataSetChanged the pager treats each
        // current page as gone and asks for it again.
        return -2;
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int pageIndex) {
        URI buildUri = buildUri(pageIndex);
        Logger logger = WebViewFragment.LOG;
        // Built only to borrow its default URL filter, client provider and fragment provider for
        // the builder below.
        WebViewFragmentBuilder defaults = new WebViewFragmentBuilder(buildUri);
        // The first page uses mode 2 and every other page uses mode 3.
        int mode = pageIndex == 0 ? 2 : 3;
        // The borrowed default URL filter is then replaced by a UriRouteFilter on the same page
        // URI.
        LifecycleFragment fragment = new WebViewFragmentBuilder(buildUri, true, defaults.urlFilter, defaults.clientProvider, defaults.fragmentProvider, true, mode).withUrlFilter(new UriRouteFilter(buildUri, 3)).newFragment();
        fragment.setCallbackId(this.requestId, null);
        return fragment;
    }
}
