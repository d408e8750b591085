package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Included dalreno header. Both mivibex card bindings push wins, losses (as score) and streak
 * into it, then run its pending bindings in the same pass.
 */
public abstract class MivibexHeaderBinding2 extends ViewDataBinding {
  public int score;

  public int streak;

  public int wins;

  public final TextView label;

  public final View divider;

  public final SumoFontTextView badgeLabel;

  public final View leftBadge;

  public final View rightBadge;

  public MivibexHeaderBinding2(Object _bindingComponent, View _root,
      TextView label, View divider, SumoFontTextView badgeLabel, View leftBadge, View rightBadge) {
    super(0, _root, _bindingComponent);
    this.label = label;
    this.divider = divider;
    this.badgeLabel = badgeLabel;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
  }

  public abstract void setWins(int wins);

  public abstract void setScore(int score);

  public abstract void setStreak(int streak);
}
