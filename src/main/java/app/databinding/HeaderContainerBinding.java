/*
 * Abstract binding base for a layout with one LinearLayout container that is fixed at
 * construction. It keeps a BirthplaceFavorite summary field and leaves setSummary to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.favorite.BirthplaceFavorite;

public abstract class HeaderContainerBinding extends ViewDataBinding {
  public BirthplaceFavorite summary;

  public final LinearLayout container;

  public HeaderContainerBinding(Object _bindingComponent, View _root, LinearLayout container) {
    super(3, _root, _bindingComponent);
    this.container = container;
  }

  public abstract void setSummary(BirthplaceFavorite summary);
}
