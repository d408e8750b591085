/*
 * Fragment that owns one MivibexViewModel, created lazily from the "key_mivibex_id" argument.
 * onCreate subscribes handler objects to the view model's action, error and info subjects.
 * onViewCreated binds the layout to the view model and starts a load whose result goes through a
 * mapper and then a consumer. onDestroy disposes the subscription the view model opened in its
 * constructor. Subscriptions made here are passed to addDisposable, so LifecycleFragment tracks
 * them rather than the view model.
 */
package app.mivibex;

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.eventstore.CallbackAdapter;
import adapters.ErrorConsumer;

import androidx.databinding.DataBindingUtil;

import app.callbacks.LifecycleFragment;

import app.databinding.CoordinatorProgressBinding;

import app.billing.CallbackDispatcher;
import callbacks.ResultMapper;

import app.dispatch2.DispatchAdapter;



import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;


import ui.ResultConsumer;

public class MivibexMeikanFragment extends LifecycleFragment {

  public static final int NO_POSITION = 0;
  public static final int DEFAULT_POSITION = NO_POSITION;

  public final AtomicReference<MivibexViewModel> mivibexModel = new AtomicReference<>();

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    final MivibexViewModel viewModel = getViewModel();
    // Each stream is observed on app.scheduler3.AndroidSchedulers.getScheduler() and its subscription is held through addDisposable.
    // Action, error and info streams use handler codes 13, 14 and 16.
    addDisposable(
            new ObservableHide<>(viewModel.actionSubject)
                    .observeOn(app.scheduler3.AndroidSchedulers.getScheduler())
                    .subscribe(new CallbackDispatcher(this, 13)));

    addDisposable(
            new ObservableHide<>(viewModel.errorSubject)
                    .observeOn(app.scheduler3.AndroidSchedulers.getScheduler())
                    .subscribe(new DispatchAdapter(this, 14)));

    addDisposable(
            new ObservableHide<>(viewModel.infoSubject)
                    .observeOn(app.scheduler3.AndroidSchedulers.getScheduler())
                    .subscribe(new CallbackAdapter(this, 16)));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.mivibex_meikan_overflow_fragment, container, false);
  }

  @Override
  public final void onDestroy() {
    // The view model's constructor subscription ends here, before super.onDestroy runs; the
    // isDisposed check avoids disposing it twice.
    final io.reactivex.rxjava3.disposables.Disposable disposable = getViewModel().disposable;
    if (!disposable.isDisposed()) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    CoordinatorProgressBinding layoutView = DataBindingUtil.bind(view);
    layoutView.setViewModel(getViewModel());
    final MivibexViewModel viewModel = getViewModel();
    // loadMivibex runs on the io scheduler and its result is delivered on the AndroidSchedulers
    // scheduler, so the handlers below run there.
    final io.reactivex.rxjava3.core.Single request = SumoApplication
        .getComponent(viewModel.context)
        .loadMivibex()
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
    final ResultMapper mapper = new ResultMapper(viewModel, 15);
    // SingleDoOnSuccess runs the mapper with the loaded value before the observer's success
    // consumer sees it; on error only ErrorConsumer runs.
    final io.reactivex.rxjava3.core.Single mapped = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(request, mapper);
    final ResultConsumer onSuccess = new ResultConsumer(viewModel, 11);
    final ErrorConsumer onError = new ErrorConsumer(13);
    final io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver observer =
        new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(onSuccess, onError);
    mapped.subscribe(observer);
    // Registered after subscribe, so the running load can be disposed along with the fragment.
    addDisposable(observer);
  }

  /**
   * Lazily creates one view model per fragment from the "key_mivibex_id" argument.
   */
  public final MivibexViewModel getViewModel() {
    MivibexViewModel viewModel = mivibexModel.get();
    if (viewModel == null) {
      // Second check under the lock: a thread that lost the race reuses the instance another
      // thread has just set, so only one view model is created.
      synchronized (mivibexModel) {
        viewModel = mivibexModel.get();
        if (viewModel == null) {
          // Needs an attached context and arguments; Bundle.getInt yields 0 when the key is
          // absent.
          viewModel = new MivibexViewModel(getContext(), getArguments().getInt("key_mivibex_id"));
          mivibexModel.set(viewModel);
        }
      }
    }
    return viewModel;
  }
}
