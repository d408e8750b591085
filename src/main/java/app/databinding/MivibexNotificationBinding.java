/*
 * Binds one mivibex row of a data-binding layout to a MivibexViewModel: a root RelativeLayout, a
 * LinearLayout holding three included layouts, and an ImageView. Calls to setItem and changes in
 * five observable fields of the item each set a bit in mDirtyFlags. executeBindings later takes
 * and clears those bits under the lock, reads only the item fields whose bits are set, and pushes
 * them into the included bindings before running their own pending bindings. Three listener
 * classes hold the current item and forward touches and clicks to it. The notification toggle
 * sends a settings update through RxJava and reports the result back to the view model.
 */
package app.databinding;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import app.scheduler3.AndroidSchedulers;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import actions.ViewModelAction;
import callbacks.ViewModelConsumer;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.NotificationSettings;
import registration.NotificationSettingsUpdate;
import registration.NotificationToggleErrorHandler;
import registration.NotificationToggleSuccessHandler;
import app.registration.MivibexViewModel;

public final class MivibexNotificationBinding extends MivibexNotificationBaseBinding {

  /**
   * Six binding slots in all; mapBindings fills its array in this same numbering, and the static
   * block below records that slots 3, 4 and 5 are layouts included under the view in slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES =
      new ViewDataBinding.IncludedLayouts(6);

  static {
    // Index 1 is the LinearLayout that hosts the includes; the name, slot and layout arrays are
    // matched by position, so all three must keep the same order.
    INCLUDES.setIncludes(1,
        new String[] {"ellaro_unregister_button", "include_list_mivibex",
            "ellaro_change_notification_button"},
        new int[] {3, 4, 5},
        new int[] {R.layout.ellaro_unregister_button, R.layout.include_list_mivibex,
            R.layout.ellaro_change_notification_button});
  }

  // included layouts
  @Nullable
  public final ProgressBarBindingBase unregisterButtonBinding;

  @Nullable
  public final TextImageBindingBase listMivibexBinding;

  @Nullable
  public final BaseBinding changeNotificationButtonBinding;

  // listeners
  public NotificationClickListener notificationClickListener;

  /**
   * The listener fields start null, are created the first time executeBindings sees the 0x20 or
   * 0x40 bit, and are then reused with only their value field replaced.
   */
  public TouchHandler touchListener;

  public UnregisterClickListener unregisterClickListener;

  public MivibexNotificationBinding(
      @NonNull View root,
      @NonNull DataBindingComponent bindingComponent) {
    // mapBindings walks the inflated view tree and returns the views and included bindings in slot
    // order, with the root RelativeLayout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, null));
  }

  private MivibexNotificationBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[1], (ImageView) bindings[2]);
    this.unregisterButtonBinding =
        (ProgressBarBindingBase) bindings[3];
    // Each included binding is registered as a child only when present, which ties its rebinding
    // to this parent binding.
    if (this.unregisterButtonBinding != null) {
      setContainedBinding(this.unregisterButtonBinding);
    }
    this.listMivibexBinding =
        (TextImageBindingBase) bindings[4];
    if (this.listMivibexBinding != null) {
      setContainedBinding(this.listMivibexBinding);
    }
    this.changeNotificationButtonBinding =
        (BaseBinding) bindings[5];
    if (this.changeNotificationButtonBinding != null) {
      setContainedBinding(this.changeNotificationButtonBinding);
    }
    // Tags used while mapping the layout are cleared, and the root is then tagged with this
    // binding so the binding can be looked up from the view.
    this.listLayout.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.birthplaceImage.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll comes last because it calls into the three included bindings, which must
    // already be assigned.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is notificationEnabled, 1 is
    // buttonVisibility, 2 is listVisibility, 3 is errorVisibility and 4 is spinnerVisibility.
    switch (localFieldId) {
      // Only fieldId 0 marks a field dirty; any other id returns false and leaves mDirtyFlags
      // untouched. Slot 0 sets bit 0x1, and slots 1 to 4 set 0x2, 0x4, 0x8 and 0x10 through the
      // helper methods below.
      case 0:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1:
        return onChangeIndexField(fieldId);
      case 2:
        return onChangeNameField(fieldId);
      case 3:
        return onChangeNotificationFlag(fieldId);
      case 4:
        return onChangeEnabledField(fieldId);
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and cleared in one locked step, so a change that arrives while the
    // bindings run sets a fresh bit and triggers a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int shikona1 = 0;
    ObservableBoolean enabledField = null;
    int enabledField2 = 0;
    ObservableInt enabledField3 = null;
    TouchHandler appRegistrationListViewModel = null;
    UnregisterClickListener appRegistrationMivibexViewModel1 = null;
    String appRegistrationMivibexShikonaJavaLangString = null;
    boolean enabledFieldGet = false;
    String appRegistrationMivibexRealNameJavaLangString = null;
    String appRegistrationMivibexPhotoUrlJavaLangString = null;
    int enabledField0 = 0;
    NotificationClickListener appRegistrationMivibexViewModel = null;
    MivibexViewModel item = this.item;
    ObservableInt enabledField1 = null;
    ObservableInt enabledField4 = null;
    ObservableInt contentVisibilityField = null;
    int contentVisibility = 0;

    // 0x7f covers every flag bit; each block below tests its own bit together with 0x20 (item
    // replaced) and 0x40 (full invalidate), so a new item or invalidateAll rereads every field.
    if ((dirtyFlags & 0x7fL) != 0) {


      // If item is null the listener and text locals stay null, so the setters further down
      // receive null and clear the row's handlers and texts.
      if ((dirtyFlags & 0x60L) != 0 && item != null) {
        // read item.shikona
        appRegistrationMivibexShikonaJavaLangString = item.shikona;

        // read item.realName
        appRegistrationMivibexRealNameJavaLangString = item.realName;

        // read item.photoUrl
        appRegistrationMivibexPhotoUrlJavaLangString = item.photoUrl;

        // The same listener instance stays attached to the view across items; only its value
        // changes.
        if (this.touchListener == null) {
          appRegistrationListViewModel = new TouchHandler();
          this.touchListener = appRegistrationListViewModel;
        } else {
          appRegistrationListViewModel = this.touchListener;
        }
        appRegistrationListViewModel.value = item;
        if (this.unregisterClickListener == null) {
          appRegistrationMivibexViewModel1 = new UnregisterClickListener();
          this.unregisterClickListener = appRegistrationMivibexViewModel1;
        } else {
          appRegistrationMivibexViewModel1 = this.unregisterClickListener;
        }
        appRegistrationMivibexViewModel1.value = item;
        if (this.notificationClickListener == null) {
          appRegistrationMivibexViewModel = new NotificationClickListener();
          this.notificationClickListener = appRegistrationMivibexViewModel;
        } else {
          appRegistrationMivibexViewModel = this.notificationClickListener;
        }
        appRegistrationMivibexViewModel.value = item;
      }


      if ((dirtyFlags & 0x61L) != 0) {


        if (item != null) {
          // read item.notificationEnabled
          enabledField = item.notificationEnabled;
        }
        // updateRegistration runs even when enabledField is null: it moves the slot 0 listener
        // from the old observable to the new one, or drops it, so a replaced item's fields no
        // longer mark this binding dirty.
        updateRegistration(0, enabledField);


        if (enabledField != null) {
          // read item.notificationEnabled.get()
          enabledFieldGet = enabledField.get();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {


        if (item != null) {
          // read item.buttonVisibility
          enabledField3 = item.buttonVisibility;
        }
        updateRegistration(1, enabledField3);


        if (enabledField3 != null) {
          // read item.buttonVisibility.get()
          enabledField2 = enabledField3.get();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {


        if (item != null) {
          // read item.listVisibility
          enabledField1 = item.notificationVisibility;
        }
        // Slot 2 watches item.notificationVisibility, whose int is later passed to the toggle
        // button's setButtonVisibility.
        updateRegistration(2, enabledField1);


        if (enabledField1 != null) {
          // read item.listVisibility.get()
          enabledField0 = enabledField1.get();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {


        if (item != null) {
          // read item.errorVisibility
          enabledField4 = item.notificationProgressVisibility;
        }
        // Slot 3 watches item.notificationProgressVisibility; its value drives the toggle's
        // progress indicator, and NotificationClickListener reads the same field to decide whether
        // a click may start a request.
        updateRegistration(3, enabledField4);


        if (enabledField4 != null) {
          // read item.errorVisibility.get()
          shikona1 = enabledField4.get();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {


        if (item != null) {
          // read item.spinnerVisibility
          contentVisibilityField = item.spinnerVisibility;
        }
        // Slot 4 watches item.spinnerVisibility, which sets the unregister button's progress
        // visibility.
        updateRegistration(4, contentVisibilityField);


        if (contentVisibilityField != null) {
          // read item.spinnerVisibility.get()
          contentVisibility = contentVisibilityField.get();
        }
      }
    }
    // Each setter runs only when one of its inputs changed. For example, a change in
    // buttonVisibility alone sets 0x2, so only the 0x62 block applies.
    if ((dirtyFlags & 0x60L) != 0) {
      // The text setters pass realName as title, shikona as body and photoUrl as sub.
      this.unregisterButtonBinding.setClickHandler(appRegistrationMivibexViewModel1);
      this.listMivibexBinding.setTitle(appRegistrationMivibexRealNameJavaLangString);
      this.listMivibexBinding.setBody(appRegistrationMivibexShikonaJavaLangString);
      this.listMivibexBinding.setSub(appRegistrationMivibexPhotoUrlJavaLangString);
      this.changeNotificationButtonBinding.setClickListener(appRegistrationMivibexViewModel);
      this.birthplaceImage.setOnTouchListener(appRegistrationListViewModel);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      this.unregisterButtonBinding.setProgressVisibility(contentVisibility);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.unregisterButtonBinding.setImageVisibility(enabledField2);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      // For example, toggling item.notificationEnabled sets only 0x1; the 0x61 test passes and
      // setChecked gets the new value, while every other block is skipped.
      this.changeNotificationButtonBinding.setChecked(enabledFieldGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.changeNotificationButtonBinding.setButtonVisibility(enabledField0);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.changeNotificationButtonBinding.setProgressVisibility(shikona1);
    }
    // The included bindings run their own pending bindings after receiving the new values, in the
    // same pass.
    executeBindingsOn(this.unregisterButtonBinding);
    executeBindingsOn(this.listMivibexBinding);
    executeBindingsOn(this.changeNotificationButtonBinding);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough here: every block in executeBindings tests 0x40, so any field
      // bits that were pending would add nothing.
      mDirtyFlags = 0x40L;
    }
    this.unregisterButtonBinding.invalidateAll();
    this.listMivibexBinding.invalidateAll();
    this.changeNotificationButtonBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending work in any included binding also counts, so the row reports pending bindings until
    // all of its children are bound.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (unregisterButtonBinding.hasPendingBindings()) {
      return true;
    }
    if (listMivibexBinding.hasPendingBindings()) {
      return true;
    }
    if (changeNotificationButtonBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void setItem(MivibexViewModel item) {
    // 0x20 forces every block in executeBindings to rerun for the new item; property id 25 is then
    // announced to observers of this binding, and a rebind is scheduled.
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }

  /**
   * Slot 1, item.buttonVisibility: dirty bit 0x2, which feeds setImageVisibility of the unregister
   * button.
   */
  public final boolean onChangeIndexField(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2, item.notificationVisibility: dirty bit 0x4, which feeds the toggle's
   * setButtonVisibility.
   */
  public final boolean onChangeNameField(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3, item.notificationProgressVisibility: dirty bit 0x8, which feeds the toggle's
   * setProgressVisibility.
   */
  public final boolean onChangeNotificationFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4, item.spinnerVisibility: dirty bit 0x10, which feeds the unregister button's
   * setProgressVisibility.
   */
  public final boolean onChangeEnabledField(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /** Starts handling on the first touch of the image. */
  public static final class TouchHandler implements View.OnTouchListener {
    /**
     * Assigned from item in executeBindings before the listener is attached to birthplaceImage.
     */
    public MivibexViewModel value;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
      MivibexViewModel viewModel = value;
      boolean handled;
      // Only ACTION_DOWN submits primaryFilter and returns true, consuming that event so the
      // view's own touch handling is skipped; move and up events return false.
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        viewModel.primaryFilter.submit();
        handled = true;
      } else {
        handled = false;
      }
      return handled;
    }
  }

  public static final class UnregisterClickListener implements View.OnClickListener {
    public MivibexViewModel value;

    @Override
    public final void onClick(View view) {
      // A click on the unregister button calls refresh on the current item.
      value.refresh();
    }
  }

  /** Toggles the notification setting of the mivibex. */
  public static final class NotificationClickListener implements View.OnClickListener {
    public MivibexViewModel value;

    @Override
    public final void onClick(View view) {
      MivibexViewModel viewModel = value;
      // A request starts only while the progress visibility is not View.VISIBLE (0), so a click
      // during a running request does nothing; GONE (8), for example, lets it through.
      if (viewModel.notificationProgressVisibility.get() != 0) {
        // The new setting is the inverse of the current one, computed once and handed to the
        // request, the completion callback and both result handlers.
        boolean enabled = !viewModel.notificationEnabled.get();
        int mivibexId = viewModel.mivibex.id;
        // The update is sent on the IO scheduler, and NotificationSettingsUpdate receives the new
        // value and the mivibex id once it completes.
        io.reactivex.rxjava3.core.Completable request = SumoApplication.getComponent(viewModel.context)
            .updateNotificationSettings(mivibexId, new NotificationSettings(enabled))
            .doOnComplete(new NotificationSettingsUpdate(enabled, mivibexId))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        // The first CompletablePeek attaches ViewModelConsumer as its onSubscribe callback; every
        // other callback slot is a no-op.
        ViewModelConsumer onSubscribe = new ViewModelConsumer(viewModel, 9);
        io.reactivex.rxjava3.functions.Consumer emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.rxjava3.internal.operators.completable.CompletablePeek peek =
            new io.reactivex.rxjava3.internal.operators.completable.CompletablePeek(request, onSubscribe, emptyConsumer, emptyAction, emptyAction, emptyAction, emptyAction);
        ViewModelAction onFinally = new ViewModelAction(viewModel, 9);
        // The second CompletablePeek puts ViewModelAction in RxJava's onTerminate position, so it
        // runs when the request completes or fails.
        io.reactivex.rxjava3.internal.operators.completable.CompletablePeek peekFinally =
            new io.reactivex.rxjava3.internal.operators.completable.CompletablePeek(peek, emptyConsumer, emptyConsumer, emptyAction, onFinally, emptyAction, emptyAction);
        Scheduler mainThread = app.scheduler3.AndroidSchedulers.getScheduler();
        // CompletableObserveOn moves delivery to the scheduler from AndroidSchedulers, so the
        // result handlers run there rather than on the IO thread.
        io.reactivex.rxjava3.core.Completable task = new io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn(peekFinally, mainThread);
        NotificationToggleErrorHandler onError =
            new NotificationToggleErrorHandler(viewModel, enabled);
        NotificationToggleSuccessHandler onSuccess =
            new NotificationToggleSuccessHandler(viewModel, enabled);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second; both get the view model and the requested value.
        task.subscribe(new io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(onError, onSuccess));
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.notificationEnabled
      flag 1 (0x2L): item.buttonVisibility
      flag 2 (0x4L): item.listVisibility
      flag 3 (0x8L): item.errorVisibility
      flag 4 (0x10L): item.spinnerVisibility
      flag 5 (0x20L): item
      flag 6 (0x40L): null
    flag mapping end*/
}
