/*
 * Base for the followed-list screens. It holds observable visibility flags for the content, empty
 * and progress views, subjects that carry list items and error signals, and the labels for the
 * unregistration prompt, while subclasses supply the load and edit streams. refresh is reached
 * directly, through reset or through the retry button's listener. It hides the content and empty
 * views, subscribes to the load stream on the io scheduler, and hands the result to main-thread
 * callbacks built around this presenter.
 */
package app.registration;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableInt;

import app.ui.SwitchCallback;
import androidx.core.content.ContextCompat;
import app.data.Repository;
import app.di.Singletons;
import app.functions.Signal;
import app.ellaro.EllaroCategory;
import app.inputcontent.CallbackDispatcher;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;

import java.util.List;

import jp.lanvavex.sumo.R;

public abstract class ListPresenter<T> implements ListItemViewModel {
    public final ObservableInt contentVisibility;
    public final ObservableInt emptyVisibility;
    public final PublishSubject<Signal> errorMessage;
    /**
     * PublishSubject does not replay, so a subscriber sees only lists emitted after it subscribes.
     */
    public final PublishSubject<List<T>> items;
    public final ObservableInt progressVisibility;
    public final Repository repository;
    public final RetryClickListener retryListener;

    public final Context context;
    public final UnregistrationLabels labels;


    public static final class UnregistrationLabels {

        public final Drawable icon;
        public final String description;

        public UnregistrationLabels(Context context, EllaroCategory ellaro) {
            // The description formats the category's own string resource into a shared template.
            this.description = context.getString(R.string.android_unregistration_description01, context.getString(ellaro.stringRes));
            // Mivibex and Heya get their own icons. Any other category falls back to the
            // birth-place icon.
            this.icon = ContextCompat.getDrawable(context,
                    ellaro == EllaroCategory.Mivibex ? R.drawable.ic_mivibex_register_ocher_24dp
                    : ellaro == EllaroCategory.Heya ? R.drawable.ic_heya_register_ocher_24dp
                    : R.drawable.ic_birthplace_register_ocher_24dp);
        }
    }

    public ListPresenter(Context context, Repository r, EllaroCategory ellaro)
    {
        // All three views start GONE (8); nothing is shown until a load's callbacks change them.
        this.progressVisibility = new ObservableInt(8);
        this.contentVisibility = new ObservableInt(8);
        this.emptyVisibility = new ObservableInt(8);
        // The listener keeps this presenter and calls refresh on each click.
        this.retryListener = new RetryClickListener(this);
        this.items = PublishSubject.create();
        this.errorMessage = PublishSubject.create();

        this.context = context;
        this.repository = r;
        this.labels = new UnregistrationLabels(context, ellaro);
    }

    /** The fragment that shows this list (set by EllaroBaseFragment). */
    public Object host;
    /** The order the list is shown in; no order is chosen by default. */
    public Object sortType;

    public Object getSortType() {
        return sortType;
    }

    /** Starts over: loads the list again. */
    public final void reset() {
        refresh();
    }

    /**
     * Subclasses wrap uniqueIds in an OrderedEditList for their category's edit call.
     */
    public abstract Single createEditSource(Context context, List<Integer> uniqueIds);

    public abstract SingleMap createSource(Context context);

    @SuppressLint("CheckResult")
    public final void refresh() {
        final ObservableInt content = contentVisibility;
        // Content and empty views are hidden before the new load, so an earlier result is not left
        // showing while it runs.
        content.set(8);
        final ObservableInt empty = emptyVisibility;
        empty.set(8);

        // The source runs on Singletons.io and its result is observed on the Android main
        // scheduler, so the callbacks below may touch views. SwitchCallback runs on subscribe, and
        // CallbackDispatcher runs on error before the observer's own error consumer.
        SingleDoOnError callbackSubscription = new SingleDoOnError(
                new SingleDoOnSubscribe(
                        createSource(context)
                                .subscribeOn(Singletons.io)
                                .observeOn(AndroidSchedulers.getScheduler()),
                        new SwitchCallback(this, 4)),
                new CallbackDispatcher(this, 11));
        ConsumerSingleObserver observer = new ConsumerSingleObserver(
                                new com.contentful.java.cda.b_2(this, 15),
                                new com.contentful.java.cda.CdaCallbackDispatcher(this, 8));

        // The subscription is not kept, so each call starts its own load.
        callbackSubscription.subscribe(observer);
    }
}
