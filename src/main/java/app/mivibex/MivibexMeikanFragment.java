package app.mivibex;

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

import app.rx.v_2;

import ia.o_2;

import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;

import t9.q_2;

import ui.ResultConsumer;

public class MivibexMeikanFragment extends LifecycleFragment {

  public static final int NO_POSITION = 0;

  public final AtomicReference<MivibexViewModel> mivibexModel = new AtomicReference<>();

  @Override
  public final void F(Bundle bundle) {
    super.F(bundle);
    final MivibexViewModel viewModel = getViewModel();
    // Each stream is observed on v9.a_2.a() and its subscription is held through addDisposable.
    // Action, error and info streams use handler codes 13, 14 and 16.
    addDisposable(
            new v_2<>(viewModel.actionSubject)
                    .n(v9.a_2.a())
                    .o(new CallbackDispatcher(this, 13)));

    addDisposable(
            new v_2<>(viewModel.errorSubject)
                    .n(v9.a_2.a())
                    .o(new DispatchAdapter(this, 14)));

    addDisposable(
            new v_2<>(viewModel.infoSubject)
                    .n(v9.a_2.a())
                    .o(new CallbackAdapter(this, 16)));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.mivibex_meikan_overflow_fragment, container, false);
  }

  @Override
  public final void I() {
    // The view model's disposable is disposed before super.I, and only when k() reports false.
    final ca.k_2 disposable = getViewModel().disposable;
    if (!disposable.k()) {
      z9.b_2.b(disposable);
    }
    super.I();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // getViewModel returns the same instance on every call, so the binding and the load share one
    // view model.
    CoordinatorProgressBinding layoutView = DataBindingUtil.bind(view);
    layoutView.setViewModel(getViewModel());
    final MivibexViewModel viewModel = getViewModel();
    final o_2 request = SumoApplication
        .getComponent(viewModel.context)
        .loadMivibex()
        .n(ib.a_2.b)
        .j(v9.a_2.a());
    final ResultMapper mapper = new ResultMapper(viewModel, 15);
    final q_2 mapped = new ia.g_2<>(request, mapper);
    final ResultConsumer onSuccess = new ResultConsumer(viewModel, 11);
    final ErrorConsumer onError = new ErrorConsumer(13);
    // Results go through ResultMapper and then ResultConsumer; errors go to ErrorConsumer.
    mapped.a(new ca.g_2<>(onSuccess, onError));
  }

  /**
   * Lazily creates one view model per fragment from the "key_mivibex_id" argument.
   */
  public final MivibexViewModel getViewModel() {
    MivibexViewModel viewModel = mivibexModel.get();
    if (viewModel == null) {
      synchronized (mivibexModel) {
        // The second read inside the lock stops two racing callers from each creating a view
        // model.
        viewModel = mivibexModel.get();
        if (viewModel == null) {
          viewModel = new MivibexViewModel(t(), o.getInt("key_mivibex_id"));
          mivibexModel.set(viewModel);
        }
      }
    }
    return viewModel;
  }
}
