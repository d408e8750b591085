/*
 * Abstract base that holds a click listener, a checked flag and two int values for a playback
 * control. A subclass implements the four setters and binds those fields to its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaybackControlBinding extends ViewDataBinding {

  public View.OnClickListener mClickListener;

  public boolean mChecked;

  public int mVisibilityValue;

  public int mProgressValue;

  public PlaybackControlBinding(View _root, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
  }

  public abstract void setChecked(boolean checked);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setProgressValue(int progressValue);

  public abstract void setVisibilityValue(int visibilityValue);
}
