/*
 * Binds the fragment's inflated video layout. Mode 0 takes the root view and wires, in order: the
 * overlay and loading indicator, the texture view, and the container controller with its click and
 * scroll hooks. It then wires the play button, the thumbnail and the duration text, and installs
 * the sub-content fragment last. Any other mode wraps the given ValueConsumer in SwitchConsumer
 * kind 9 and subscribes it through owner.subscribeToUser; mode 0 itself uses a mode-1 binder this
 * way.
 */
package app.video;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import app.scheduler3.AndroidSchedulers;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.util.function.ValueConsumer;

import clicks.ClickHandler;
import clicks.ErrorLogger;
import clicks.PlayClickListener;

import rx.observer.CallbackObserver;

import app.ui.fragment.SwitchConsumer;

import app.functions.MultiFunction;

import app.eventstore.ComposedActions;
import app.eventstore.Mapper;
import app.eventstore.ResultMapper;

import app.dispatch2.DispatchAdapter;

import internal.FunctionDefaults;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.contents.parts.view.ChildFocusCancelScrollView;

import layout.ContainerConsumer;
import layout.ContainerController;


import app.tasks.CallbackDispatcher;






import app.callbacks.NotificationConsumer;
import app.callbacks.UiActionConsumer;

import views.ActionConsumer;
import app.ui.ScrollCancelListener;
import app.ui.SwitchCallback;

import widgets.ViewBinder;

public final class VideoViewBinder implements ValueConsumer, app.functions.UnaryFunction<Object, Object> {
    /** ComposedActions kind 16 applies the binder to the inflated view: the same as accept. */
    @Override
    public final Object apply(Object view) {
        accept(view);
        return null;
    }

    public final /* synthetic */ int mode;
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ VideoViewBinder(VideoPlaybackFragment videoPlaybackFragment, int i) {
        this.mode = i;
        this.owner = videoPlaybackFragment;
    }

    @Override // app.util.function.ValueConsumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                View view = (View) obj;
                this.owner.bindLoadedView(view.findViewById(R.id.overlay_frame));
                View loadingIndicator = view.findViewById(R.id.loading_indicator);
                // Loading states come from combineWithPlayer with d_2 kind 18. observeOn moves
                // them to the AndroidSchedulers scheduler, so the side effect and the indicator
                // update below both run there.
                Observable loadingStates = this.owner.combineWithPlayer(new com.contentful.java.cda.rich.d_2(18)).observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
                // ObservableDoOnEach runs MultiFunction kind 12 on each item before it reaches the
                // observer; its error, complete and after-terminate hooks do nothing.
                Observable loadingSource = new ObservableHide<>(new ObservableDoOnEach<>(loadingStates, new MultiFunction(12), FunctionDefaults.EMPTY_CONSUMER, FunctionDefaults.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
                // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order:
                // ViewBinder kind 17 updates the indicator, and Mapper kind 15 receives errors.
                LambdaObserver loadingSubscriber = new LambdaObserver<>(new ViewBinder(loadingIndicator, 17), new Mapper(15), FunctionDefaults.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
                loadingSource.subscribe(loadingSubscriber);
                this.owner.addDisposable(loadingSubscriber);
                TextureView textureView = (TextureView) view.findViewById(R.id.video_view);
                this.owner.subscribeToUser(new UiActionConsumer(textureView, 8));
                this.owner.bindLoadedView(textureView);
                ChildFocusCancelScrollView childFocusCancelScrollView = (ChildFocusCancelScrollView) view.findViewById(R.id.scroll_view);
                ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.video_container);
                // This mode-1 binder is used once, right here. Passing UiActionConsumer kind 9
                // through it is the same as subscribing it wrapped in SwitchConsumer kind 9 via
                // owner.subscribeToUser.
                VideoViewBinder binder = new VideoViewBinder(this.owner, 1);
                // ContainerController kind 4 receives the container, fragment and state consumers
                // passed to it below, in this order; the click handler and the scroll listener
                // forward to the same controller.
                ContainerController containerController = new ContainerController(this.owner, 4);
                binder.accept(new UiActionConsumer(this.owner, 9));
                containerController.accept(new ContainerConsumer(viewGroup, 9));
                viewGroup.setOnClickListener(new ClickHandler(containerController, 2));
                containerController.accept(new ActionConsumer(this.owner, 9));
                childFocusCancelScrollView.setOnScrollListener(new ScrollCancelListener(containerController));
                containerController.accept(new VideoStateConsumer(this.owner, 1));
                // NotificationConsumer kind 7 is registered only on API 23 and above; older
                // devices skip it.
                if (Build.VERSION.SDK_INT >= 23) {
                    containerController.accept(new NotificationConsumer(this.owner, 7));
                }
                View findViewById2 = view.findViewById(R.id.video_play_button);
                // The play button is wired twice: once through bindViewAction with Mapper kind 16,
                // and once with a PlayClickListener kind 2 click handler.
                this.owner.bindViewAction(findViewById2, new Mapper(16));
                findViewById2.setOnClickListener(new PlayClickListener(this.owner, 2));
                ImageView imageView = (ImageView) view.findViewById(R.id.video_thumbnail);
                this.owner.bindLoadedView(imageView);
                // The data source's value reaches DispatchAdapter kind 17 for the thumbnail on the
                // AndroidSchedulers scheduler; errors go to the other handler.
                Single thumbnailSource = this.owner.getDataSource().observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
                DispatchAdapter dispatchAdapter = new DispatchAdapter(imageView, 17);
                thumbnailSource.subscribe(new ConsumerSingleObserver<>(dispatchAdapter, new com.contentful.java.cda.rich.d_2(20)));
                // This stream has no observeOn, so ViewConsumer kind 1 updates the thumbnail on
                // whatever thread combineWithPlayer and CallbackDispatcher kind 13 deliver on.
                Observable thumbnailStates = new ObservableMap<>(this.owner.combineWithPlayer(new MultiFunction(14)), new CallbackDispatcher(13));
                LambdaObserver thumbnailSubscriber = new LambdaObserver<>(new ViewConsumer(imageView, 1), new com.contentful.java.cda.rich.d_2(22), FunctionDefaults.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
                thumbnailStates.subscribe(thumbnailSubscriber);
                this.owner.addDisposable(thumbnailSubscriber);
                TextView textView = (TextView) view.findViewById(R.id.video_duration);
                TextView textView2 = (TextView) view.findViewById(R.id.video_content_length);
                // The data source is mapped by MultiFunction kind 15, then flat-mapped by
                // ResultMapper kind 11 into a Maybe. When that Maybe is empty, ComposedActions
                // kind 18 is never called and the duration text keeps its layout value.
                MaybeSource durationSource = new SingleFlatMapMaybe<>(new SingleMap<>(this.owner.getDataSource(), new MultiFunction(15)), new ResultMapper(11));
                durationSource.subscribe(new CallbackObserver<>(new ComposedActions(textView, 18), new ErrorLogger(13)));
                this.owner.bindViewAction(textView, new SwitchCallback(textView, 13));
                view.findViewById(R.id.content_length_container);
                FragmentManager manager = this.owner.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // The sub-content goes into content_container under SUB_CONTENT_KEY, the tag
                // FullscreenToggler looks up. commit only schedules the transaction, so a lookup
                // made before it runs finds nothing.
                transaction.replace(R.id.content_container, this.owner.getParentContent(), VideoPlaybackFragment.SUB_CONTENT_KEY);
                transaction.commit();
                return;
            default:
                // For every mode but 0 the item must be a ValueConsumer, or this cast throws
                // ClassCastException.
                this.owner.subscribeToUser(new SwitchConsumer((ValueConsumer) obj, 9));
                return;
        }
    }
}
