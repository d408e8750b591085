package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.favorite.MivibexFavorite;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public final LinearLayout container;
    public MivibexFavorite viewModel;

    public ProfileBindingBase(Object objectView, View view, LinearLayout linearLayoutView) {
        // 3 matches the observed slots 0 to 2 that MivibexPageBinding registers for the view
        // model's observable fields.
        super(3, view, objectView);
        this.container = linearLayoutView;
    }

    public abstract void setViewModel(MivibexFavorite viewModel);
}
