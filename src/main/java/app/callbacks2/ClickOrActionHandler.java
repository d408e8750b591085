/*
 * Supplies a value on demand, chosen by kind: a column id from an intent, a registration fragment
 * for a category, the vote path for the current user, or an Observable that waits for an
 * announcement dialog's result. f() does all its work at call time, and the default branch also
 * shows a dialog and starts a rewarded-ad load each time it runs. The returned Observable is not
 * subscribed here, so its filtering and dispatch only happen once the caller subscribes.
 */
package app.callbacks2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Context;
import android.os.Bundle;


import com.google.android.gms.ads.AdRequest;
import app.video.AnnouncementDialog;
import app.ellaro.EllaroCategory;
import app.functions.LinearCongruentialGenerator;
import app.functions.MultiFunction;
import app.functions.Thunk;
import app.register2.BirthplaceFragment;
import app.register2.HeyaFragment;
import app.register2.RegisterFragment;
import app.register2.MivibexFragment;
import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTaskDispatcher;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import launch.CallbackIdMapper;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.ui.RewardedLoadCallback;
import app.ui.RewardedAdController;
import app.prinoro.UserRestorer;
import app.fragments.VoteFragment;

import org.slf4j.Logger;

public final class ClickOrActionHandler implements Thunk {
    public ClickOrActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object f() {
        switch (kind) {
            case 0:
                {
                ColumnDetailActvitiy target = (ColumnDetailActvitiy) this.target;
                // Returns null if the intent carries no extra under columnIdKey.
                return target.getIntent().getStringExtra(ColumnDetailActvitiy.columnIdKey);
            }
            case 1:
                {
                EllaroRegisterActivity target = (EllaroRegisterActivity) this.target;
                // A missing "category" extra leaves category null, and ordinal() below then throws
                // NullPointerException.
                EllaroCategory category = (EllaroCategory) target.getIntent().getSerializableExtra("category");
                String dialogClassName = RegisterFragment.DIALOG_CLASS_NAME;
                Bundle args = new Bundle();
                androidx.fragment.app.Fragment fragment;
                // Ordinals 0, 1 and 2 pick the matching register fragment; any later category
                // constant throws IllegalArgumentException.
                switch (category.ordinal()) {
                    case 0: fragment = new MivibexFragment(); break;
                    case 1: fragment = new HeyaFragment(); break;
                    case 2: fragment = new BirthplaceFragment(); break;
                    default: throw new IllegalArgumentException("invalid category");
                }
                // Each fragment gets a fresh, empty Bundle of arguments.
                fragment.setArguments(args);
                return fragment;
            }
            case 2:
                {
                VoteFragment target = (VoteFragment) this.target;
                Logger LOG = VoteFragment.LOG;
                Context context = target.getActivity();
                UserRestorer restorer = new UserRestorer(context);
                // The stored user is restored on every call, so a change in tanimachi status shows
                // on the next call.
                boolean isTanimachi = restorer.restore().isTanimachi();
                boolean voteEnabled = target.getArguments().getBoolean(VoteFragment.VOTE_ENABLED_KEY);
                // Either condition gives the active vote path; a non-tanimachi user whose
                // VOTE_ENABLED_KEY is false gets the vote-disabled path. getArguments() must not
                // be null, or this throws.
                if (isTanimachi || voteEnabled) {
                    return "/api/v1/kanto-seishin/vote";
                } else {
                    return "/api/v1/kanto-seishin/vote-disabled";
                }
            }
            default:
                {
                VideoPlaybackFragment target = (VideoPlaybackFragment) this.target;
                Logger LOG = VideoPlaybackFragment.LOG;
                AnnouncementDialog dialog = new AnnouncementDialog();
                // requestCode is the second item of the pair from LinearCongruentialGenerator; it
                // ties the dialog to the results filtered below.
                int requestCode = (Integer) new LinearCongruentialGenerator().getItem().second;
                dialog.setCallbackId(requestCode, target);
                // Saved state is handed to the dialog once and then cleared, so a later call shows
                // the dialog without it.
                if (target.savedInstanceState != null) {
                    dialog.setArguments(target.savedInstanceState);
                    target.savedInstanceState = null;
                }
                dialog.show(target.getChildFragmentManager(), null);

                RewardedAdController rewardBannerController = new RewardedAdController(target.getActivity());
                // The ad unit id is a string resource named by the controller and read through the
                // controller's activity.
                final String adUnit = rewardBannerController.getActivity().getString(rewardBannerController.getAdUnitIdRes());
                final AdRequest.Builder request = new AdRequest.Builder();
                RewardedAd.load(rewardBannerController.getActivity(),
                        adUnit, new AdRequest(request),
                        new RewardedLoadCallback(rewardBannerController));
                Observable resultStream = target.getResultStream();
                // Only results carrying this dialog's requestCode pass; results for other callback
                // ids in the same stream are dropped.
                ObservableFilter source0 = new ObservableFilter<>(resultStream, new CallbackIdMapper(requestCode));
                ObservableMap source1 = new ObservableMap<>(source0, new com.contentful.java.cda.rich.d_2(19));
                ObservableFilter source2 = new ObservableFilter<>(source1, new MultiFunction(13));
                // Each remaining result goes to LaunchTaskDispatcher kind 2 with the fragment and
                // the ad controller, and take(1) ends the stream after its first emitted item.
                Observable source3 = source2.flatMap(new LaunchTaskDispatcher(2, target, rewardBannerController));
                return source3.take(1L);
            }
        }
    }

    private final int kind;
    private final Object target;
}
