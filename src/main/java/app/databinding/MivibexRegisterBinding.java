/*
 * Binds a MivibexViewModel to a register screen. The frame acts as a button carrying the view
 * model's icon, visibility and click listener, the text view shows the title, and a content layout
 * and progress bar follow their own visibility fields. Five observable fields sit in slots 0 to 4;
 * a change in slot n sets dirty bit 1<<n through onFieldChange, and setViewModel sets 0x20.
 * executeBindings clears the bits under the lock, rereads only the fields whose mask matches and
 * applies them. RegisterClickListener then picks the action when the frame is tapped.
 */
package app.databinding;

import io.reactivex.rxjava3.subjects.PublishSubject;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bugsnag.android.c2_2;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.MivibexId;

import app.binding.BindingAdapters;
import app.callbacks.RelayConsumer;
import app.dispatch.IndexFunction;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.stats.MivibexInfo;
import app.ellaro.EllaroCategory;
import app.mivibex.MivibexSelectionState;
import app.mivibex.MivibexViewModel;

public final class MivibexRegisterBinding extends CoordinatorProgressBinding
 {
    /**
     * Maps R.id.icon to slot 5 of the mapBindings array so that view is located by id; this class
     * keeps no field for it.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Reused across rebinds; only its viewModel is replaced.
     */
    public RegisterClickListener clickListener;

    /**
     * Bits: 0x1 progress, 0x2 icon, 0x4 content, 0x8 text, 0x10 button visibility, 0x20 view
     * model, 0x40 full refresh. The constructor's invalidateAll turns the starting -1 into 0x40.
     */
    public long dirtyFlags = -1L;

    public final RelativeLayout relativeLayout;

    static {
        VIEWS_WITH_IDS.put(R.id.icon, 5);
    }

    public MivibexRegisterBinding(View view, DataBindingComponent binding) {
        this(binding, view, ViewDataBinding.mapBindings(binding, view, 6, null, VIEWS_WITH_IDS));
    }

    private MivibexRegisterBinding(DataBindingComponent binding, View view, Object[] objList) {
        // Array order from mapBindings: 0 coordinator, 1 frame, 2 relative layout, 3 text, 4
        // progress bar, 5 the icon view.
        super(binding, view, (CoordinatorLayout) objList[0], (FrameLayout) objList[1],
              (ProgressBar) objList[4],
              (TextView) objList[3]);
        coordinatorLayout.setTag(null);
        frameLayout.setTag(null);
        relativeLayout = ((RelativeLayout) objList[2]);
        relativeLayout.setTag(null);
        progressBar.setTag(null);
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        MivibexViewModel viewModel = this.viewModel;
        int progressVisibility;
        String text;
        int buttonVisibility;
        int contentVisibility;
        Drawable drawable;
        RegisterClickListener register;
        // 127 covers all seven bits. Each inner mask is one field bit plus 0x20 and 0x40, so a new
        // view model or a full refresh rereads everything, while a lone field change rereads only
        // that field. For example, an icon change gives dirty 2, and only 2 & 98 is nonzero.
        if ((dirty & 127) != 0) {
            if ((dirty & 97) != 0) {
                ObservableInt progress = viewModel != null ? viewModel.progressVisibility : null;
                // updateRegistration moves slot 0's listener to the current field, or drops it
                // when the view model is null, so later changes reach onFieldChange.
                updateRegistration(0, progress);
                // Without a view model every visibility falls back to 0, which is View.VISIBLE,
                // and the icon and text fall back to null.
                progressVisibility = progress != null ? progress.get() : 0;
            } else {
                progressVisibility = 0;
            }
            if ((dirty & 98) != 0) {
                ObservableField<Drawable> background = viewModel != null ? viewModel.icon : null;
                updateRegistration(1, background);
                drawable = background != null ? (Drawable) background.get() : null;
            } else {
                drawable = null;
            }
            if ((dirty & 100) != 0) {
                ObservableInt content = viewModel != null ? viewModel.contentVisibility : null;
                updateRegistration(2, content);
                contentVisibility = content != null ? content.get() : 0;
            } else {
                contentVisibility = 0;
            }
            // Only bits 0x20 and 0x40 reach here, since the listener depends on the view model
            // itself; with a null view model the frame's listener is cleared.
            if ((dirty & 96) != 0 && viewModel != null) {
                register = clickListener;
                if (register == null) {
                    register = new RegisterClickListener();
                    clickListener = register;
                }
                // Assigned only here, with a non-null view model, which onClick relies on since it
                // reads the view model without a check.
                register.viewModel = viewModel;
            } else {
                register = null;
            }
            if ((dirty & 104) != 0) {
                ObservableField<String> buttonText = viewModel != null ? viewModel.titleText : null;
                updateRegistration(3, buttonText);
                text = buttonText != null ? (String) buttonText.get() : null;
            } else {
                text = null;
            }
            if ((dirty & 112) != 0) {
                ObservableInt button = viewModel != null ? viewModel.buttonVisibility : null;
                updateRegistration(4, button);
                buttonVisibility = button != null ? button.get() : 0;
            } else {
                buttonVisibility = 0;
            }
        } else {
            // With no bits set, every later mask test fails, so these defaults are never applied.
            contentVisibility = 0;
            progressVisibility = 0;
            register = null;
            text = null;
            buttonVisibility = 0;
            drawable = null;
        }
        // Each view is updated under the same mask used to read its value, so a value left at its
        // default is never written.
        if ((dirty & 98) != 0) {
            frameLayout.setBackground(drawable);
        }
        if ((dirty & 96) != 0) {
            frameLayout.setOnClickListener(register);
        }
        if ((dirty & 112) != 0) {
            frameLayout.setVisibility(buttonVisibility);
        }
        if ((dirty & 100) != 0) {
            relativeLayout.setVisibility(contentVisibility);
        }
        if ((dirty & 97) != 0) {
            progressBar.setVisibility(progressVisibility);
        }
        if ((dirty & 104) != 0) {
            BindingAdapters.setText(textView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slots 0 to 4 match the updateRegistration calls in executeBindings. Only change id 0
        // sets a bit; any other id or slot returns false and the change is ignored.
        switch (i) {
            case 0:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeButtonBackground(i2);
            case 2:
                return onChangeContentVisibility(i2);
            case 3:
                return onChangeButtonText(i2);
            case 4:
                return onChangeButtonVisibility(i2);
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(MivibexViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 alone satisfies every inner mask in executeBindings, so a new view model
            // rebinds all views.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    public final boolean onChangeButtonBackground(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeButtonVisibility(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeButtonText(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentVisibility(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public static final class RegisterClickListener implements View.OnClickListener {

        public MivibexViewModel viewModel;

        @Override
        public final void onClick(View view) {
            MivibexViewModel viewModel = this.viewModel;
            MivibexSelectionState selectionState = viewModel.selectionState;
            int mivibexId = viewModel.mivibexId;
            // hasMatch decides the first branch: a registered mivibex is unfollowed with
            // RegistrationMode.Unregistration. The last branch follows it with
            // RegistrationMode.Registration, wrapping the id in MivibexId.
            boolean registered = selectionState.hasMatch(mivibexId);
            EllaroCategory category = EllaroCategory.Mivibex;
            Context context = viewModel.context;
            if (registered) {
                viewModel.performAction(SumoApplication.getComponent(context).unfollowMivibex(mivibexId), c2_2.z(category, mivibexId),
                        MivibexViewModel.RegistrationMode.Unregistration,
                        new com.contentful.java.cda.CdaCallbackDispatcher(viewModel, 15));
            } else if (((Integer) Maybe.ofNullable((Integer) selectionState.idSubject.getValue()).orElse(0)).intValue()
                    <= ((Integer) Maybe.ofNullable((Observable<Integer>) selectionState.selectionSubject.getValue())
                    .map(new IndexFunction(27)).orElse(0)).intValue()) {
                // This branch runs when the value held by idSubject is at most the value
                // IndexFunction(27) derives from selectionSubject's current value, each read as 0
                // when absent; with both absent, 0 <= 0 picks it. Neither follow nor unfollow is
                // called; selectionState.results, if present, is passed by RelayConsumer to
                // infoSubject.
                Maybe limitReached = selectionState.results;
                PublishSubject<MivibexInfo> events = viewModel.infoSubject;
                limitReached.ifPresent(new RelayConsumer(events, 3));
            } else {
                viewModel.performAction(SumoApplication.getComponent(context).followMivibex(new MivibexId(mivibexId)), c2_2.y(category, mivibexId),
                        MivibexViewModel.RegistrationMode.Registration,
                        new com.contentful.java.cda.b_2(viewModel, 20));
            }
        }
    }
}
