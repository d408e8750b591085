/*
 * Abstract base for a row with a LinearLayout container and an ImageView icon, both fixed at
 * construction. mViewModel holds the bound BirthPlaceViewModel; TouchableRowBinding implements
 * setViewModel by storing the model there and requesting a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.registration.BirthPlaceViewModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public BirthPlaceViewModel mViewModel;

  public final LinearLayout container;

  public final ImageView icon;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, LinearLayout container, ImageView icon) {
    super(2, _root, _bindingComponent);
    this.container = container;
    this.icon = icon;
  }

  public abstract void setViewModel(BirthPlaceViewModel viewModel);
}
