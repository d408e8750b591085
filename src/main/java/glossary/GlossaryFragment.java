/*
 * Builds a search box, an error line and a two-line list in code, loads the glossary terms once on
 * a background thread, and narrows them on the main thread as text is typed. The terms field holds
 * every loaded term sorted by index, and query holds the last typed text; filter copies the
 * matching terms into the adapter, so the list always shows a subset of terms. Both fields belong
 * to the fragment, not its view, so a recreated view reuses them instead of reloading.
 */
package glossary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.callbacks.LifecycleFragment;
import app.scheduler3.AndroidSchedulers;
import app.ui2.FilterFunction;

import io.reactivex.rxjava3.schedulers.Schedulers;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.glossary.Term;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The glossary: the server's terms in the order of their kana rows, narrowed by the text typed
 * above the list (a reading or a word, FilterFunction kind 2). When the terms cannot be loaded
 * the list gives way to the error text.
 */
public class GlossaryFragment extends LifecycleFragment {
    public static final Logger logger = LoggerFactory.getLogger(GlossaryFragment.class);

    /** All terms, once loaded. */
    public final List<Term> terms = new ArrayList<>();
    /**
     * The last typed text, kept so a rebuilt view restores both the search box and the narrowed
     * list.
     */
    public String query = "";
    public ArrayAdapter<Term> adapter;
    public ListView listView;
    public EditText searchField;
    public TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        searchField = new EditText(inflater.getContext());
        searchField.setSingleLine(true);
        searchField.setHint(R.string.mobile_glossary);
        // Set before the watcher is attached, so restoring the text does not start a filter.
        searchField.setText(query);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters the whole term list again; typing three characters runs three
                // passes.
                filter(s.toString());
            }
        });
        messageView = new TextView(inflater.getContext());
        messageView.setVisibility(View.GONE);
        listView = new ListView(inflater.getContext());
        // The stock two-line row gives text1 and text2; getView overwrites both after the default
        // binding.
        adapter = new ArrayAdapter<Term>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                final Term term = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(term.getTitle() + "（" + term.getYomi() + "）");
                ((TextView) row.findViewById(android.R.id.text2)).setText(term.getDescription());
                return row;
            }
        };
        listView.setAdapter(adapter);
        root.addView(searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the list take whatever space the search box and message
        // leave.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading happens only while no terms are held, so a failed or empty load is retried with
        // the next view.
        if (terms.isEmpty()) {
            load();
        } else {
            filter(query);
        }
    }

    /** Fetches the terms from the server and shows them. */
    public final void load() {
        // Fetched on the io scheduler and delivered on the main one, since show and showError
        // touch the adapter and views.
        addDisposable(SumoApplication.getComponent(requireContext()).getGlossary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(this::show, this::showError));
    }

    public final void show(List<Term> loaded) {
        // Cleared first so a second load replaces the terms rather than adding duplicates.
        terms.clear();
        terms.addAll(loaded);
        // The server lists the terms by kana row; a stable sort keeps its order inside a row.
        Collections.sort(terms, Comparator.comparingInt(Term::getIndex));
        messageView.setVisibility(View.GONE);
        filter(query);
    }

    public final void showError(Throwable error) {
        logger.warn("glossary not loaded", error);
        // The error is always logged, but the text is shown only when a view has been built.
        if (messageView != null) {
            messageView.setText(R.string.android_announcement_server_error);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the terms whose reading or word contains the text (all terms for an empty text). */
    public final void filter(String text) {
        query = text;
        // Before the view exists only the text is remembered; onViewCreated filters with it later.
        if (adapter == null) {
            return;
        }
        // Terms are tested in their sorted order, so the shown list keeps the kana-row order.
        final FilterFunction matches = new FilterFunction(text, 2);
        final List<Term> shown = new ArrayList<>();
        for (Term term : terms) {
            if ((Boolean) matches.apply(term)) {
                shown.add(term);
            }
        }
        adapter.clear();
        adapter.addAll(shown);
    }
}
