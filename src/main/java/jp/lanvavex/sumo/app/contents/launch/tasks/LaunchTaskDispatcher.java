/*
 * Packs three unrelated callbacks into one object: the interface method that is invoked decides
 * what happens, and target and argument are cast to whatever that method expects. As a Consumer it
 * either forwards an error, paired with a registration mode, to a view model's error subject, or
 * refreshes a media controller's buffer percentage. As a Function it builds the reactive chain
 * that shows a rewarded ad behind a loading screen. As a ThrowingSupplier it reads an installed
 * package's version code. Callers must match the constructor arguments to the method they will
 * invoke, since each method casts without checking.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.pm.PackageManager;

import app.functions.Pair;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.callbacks.LifecycleActivity;

import loading.ContentLoader;

import mediacontrol.MediaControllerViewModel;

import org.slf4j.Logger;

import app.playback.VideoPlayer;

import app.mivibex.MivibexViewModel;

import app.util.function.ThrowingSupplier;

import app.ui.PredicateFunctionAdapter;
import app.ui.RewardedAdController;
import app.ui.RewardedAdShower;

public final class LaunchTaskDispatcher implements ThrowingSupplier, io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
    /**
     * Selects the branch in accept only; apply and get ignore it, so for them only the runtime
     * types of target and argument matter.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public LaunchTaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            // Kind 1: target is the view model, argument is the registration mode and the received
            // value is a Throwable; the pair tells errorSubject subscribers which mode failed.
            case 1: {
                MivibexViewModel mivibexViewModel = (MivibexViewModel) target;
                MivibexViewModel.RegistrationMode registrationMode = (MivibexViewModel.RegistrationMode) argument;
                Throwable throwable = (Throwable) arg;
                Pair<MivibexViewModel.RegistrationMode, Throwable> error = new Pair<>(registrationMode, throwable);
                mivibexViewModel.errorSubject.onNext(error);
                return;
            }
            // Any other kind: the emitted Long only triggers the update, and the buffer percentage
            // is read from the player on each emission.
            default: {
                MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel) target;
                VideoPlayer player = (VideoPlayer) argument;
                Long progress = (Long) arg;
                mediaControllerViewModel.mediaController.setBufferPercentage(player.getBufferPercent());
                return;
            }
        }
    }

    @Override
    public final Object apply(Object arg) {
        androidx.fragment.app.Fragment videoPlaybackFragment = (VideoPlaybackFragment) target;
        RewardedAdController rewardedAdController = (RewardedAdController) argument;
        Boolean endedWithAd = (Boolean) arg;
        Logger logger = VideoPlaybackFragment.logger;
        // The loading screen is shown before the ad load result is awaited, so it is visible while
        // the ad loads.
        ContentLoader contentLoader = ContentLoader.forHost((LifecycleActivity) videoPlaybackFragment.getActivity(), R.color.purple_light,
                R.color.transparent_white);
        contentLoader.showLoadingFragment();
        RewardedAdShower rewardedAdShower = new RewardedAdShower(rewardedAdController);
        PredicateFunctionAdapter predicate = new PredicateFunctionAdapter(rewardedAdShower);
        io.reactivex.rxjava3.subjects.SingleSubject results = rewardedAdController.getLoadResult();
        // Flat-maps the controller's load result through the predicate wrapper built around the ad
        // shower.
        io.reactivex.rxjava3.core.Single filtered = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(results, predicate);
        app.inputcontent.CallbackDispatcher loaderCallback = new app.inputcontent.CallbackDispatcher(contentLoader, 15);
        io.reactivex.rxjava3.core.Completable dispatched = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable(filtered, loaderCallback);
        Boolean adShown = Boolean.FALSE;
        io.reactivex.rxjava3.core.Observable initial = io.reactivex.rxjava3.core.Observable.just(new Pair<>(adShown, endedWithAd));
        // The single pair (false, endedWithAd) is emitted only after the dispatched Completable
        // completes; if that Completable errors, no pair is emitted and the error passes
        // downstream.
        return new io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable(dispatched, initial);
    }

    @Override
    public final Object get() {
        try {
            WebViewVersionCheckTask.WebViewPackageQuery webViewPackageQuery = (WebViewVersionCheckTask.WebViewPackageQuery) target;
            String packageName = (String) argument;
            // A missing package throws NameNotFoundException, which rethrow passes to the caller
            // as is; the version code is boxed to Integer on return.
            return webViewPackageQuery.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
