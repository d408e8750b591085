/*
 * Hosts a tabbed pager with one list fragment per EllaroCategory. onViewCreated builds the tab
 * sequence, from saved state through TabsSupplier or fresh through CategoriesSupplier. It
 * subscribes to two merged streams derived from the tabs, then wires the pager adapter, tab layout
 * and page listener. The options-menu callbacks act on the current page through binding and
 * pagerAdapter, which onViewCreated assigns. onSaveInstanceState stores each list fragment in the
 * bundle that TabsSupplier later receives.
 */
package app.ellaro;

import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.e0_2;

import app.quabefen.ui.PagerScrollListener;
import app.callbacks.LifecycleFragment;
import app.callbacks.PageSelectConsumer;
import app.databinding.TabLayoutBaseBinding;
import app.dispatch.Maybe;
import app.dispatch2.DispatchAdapter;
import app.functions.CaseFunction;
import app.functions.DispatchFunction;
import app.functions.ExtractorFunction;
import app.functions.Thunk;

import ellaro.CategoryPagerAdapter;
import ellaro.EllaroListFragment;

import jp.lanvavex.sumo.R;

public class EllaroFragment extends LifecycleFragment {
    public TabLayoutBaseBinding binding;
    public CategoryPagerAdapter pagerAdapter;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores each page's list fragment in the saved state through the parent fragment manager,
        // under a key built from its index.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            String fragmentKey = androidx.recyclerview.widget.p_2.g("fragment_", i);
            EllaroListFragment fragment = pagerAdapter.fragments.get(i);
            getParentFragmentManager().putFragment(outState, fragmentKey, fragment);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ellaro_menu, menu);

        MenuItem item = menu.findItem(R.id.edit_button);
        item.setOnMenuItemClickListener(new EditMenuClickListener(this));

        // The edit icon follows the current tab. Any category other than Mivibex or Heya gets the
        // birthplace icon.
        EllaroCategory category = CategoryPagerAdapter.categoryAt(binding.viewPager.getCurrentItem());
        int iconRes = category == EllaroCategory.Mivibex
                ? R.drawable.ic_mivibex_edit_24dp :
                (category == EllaroCategory.Heya
                        ? R.drawable.ic_heya_edit_24dp
                        : R.drawable.ic_birthplace_edit_24dp);

        item.setIcon(iconRes);

        menu.findItem(R.id.refresh_button).setOnMenuItemClickListener(new RefreshMenuClickListener(this));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        int tabIndex = binding.viewPager.getCurrentItem();
        EllaroListFragment fragment = pagerAdapter.fragments.get(tabIndex);

        // The edit item shows only while the current page's dataState is Maybe.Some; any other
        // state hides it.
        boolean visible = fragment.dataState instanceof Maybe.Some;

        menu.findItem(R.id.edit_button).setVisible(visible);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ellaro_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers the options menu so that onCreateOptionsMenu and onPrepareOptionsMenu are
        // called.
        setHasOptionsMenu(true);

        this.binding = (TabLayoutBaseBinding) androidx.databinding.DataBindingUtil.bind(view);

        Maybe<Bundle> savedOrNone = Maybe.ofNullable(savedInstanceState);
        TabsSupplier tabsSupplier = new TabsSupplier(this, savedInstanceState);
        CategoriesSupplier categories = new CategoriesSupplier();
        // A non-null bundle maps through TabsSupplier and a null one falls back to
        // CategoriesSupplier; get() then runs the chosen supplier.
        app.dispatch.Observable tabs = (app.dispatch.Observable) ((Thunk) savedOrNone.map(new DispatchFunction(tabsSupplier, 7)).orElse(categories)).get();

        // Maps each tab to a stream and merges them all into one with CombineFunction kind 0;
        // addDisposable tracks the subscription.
        Observable merged = (Observable) tabs
                .map(new ExtractorFunction(23))
                .reduce(new CombineFunction(0));
        addDisposable(merged.subscribe(new com.contentful.java.cda.b_2(this, 14)));

        app.dispatch.Observable updates = tabs.map(new CaseFunction(14));
        if (updates instanceof app.dispatch.Observable.Empty) {
            // The fold needs a first element to seed the merge, so an empty sequence throws Error.
            throw new Error("Undefined: foldLeft1 on empty list");
        }
        // Merges the update streams pairwise from left to right
        app.dispatch.Observable rest = updates.tail();
        Object accumulated = updates.head();
        // For streams a, b and c this ends as merge(merge(a, b), c).
        while (!(rest instanceof app.dispatch.Observable.Empty)) {
            Object next = rest.head();
            accumulated = Observable.merge((Observable) accumulated, (Observable) next);
            rest = rest.tail();
        }
        addDisposable(((Observable) accumulated).subscribe(new DispatchAdapter(this, 8)));

        pagerAdapter = new CategoryPagerAdapter(getParentFragmentManager(), getContext(), tabs.toLinkedList());
        binding.viewPager.setAdapter(pagerAdapter);
        // With three categories, a limit of 2 keeps every page alive from any position; for
        // example, from page 0 both pages 1 and 2 stay created.
        binding.viewPager.setOffscreenPageLimit(2);

        e0_2.q(requireActivity(), EllaroCategory.Mivibex);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        PagerScrollListener pagerScrollListener = new PagerScrollListener();
        // Page changes reach PageSelectConsumer tagged 7 through the listener's pageSelectSink.
        pagerScrollListener.pageSelectSink = new PageSelectConsumer(this, 7);
        binding.viewPager.addOnPageChangeListener(pagerScrollListener);
    }

    static {
        initMarker = 0;
    }

    public static final int initMarker;
}
