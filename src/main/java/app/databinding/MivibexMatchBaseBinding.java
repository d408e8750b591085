/*
 * Declares the card's divider, its header include and two detail includes as final fields, plus
 * the current MivibexCard. MivibexDetailBinding2 supplies the views and implements setMivibexData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ellaro.MivibexCard;

public abstract class MivibexMatchBaseBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final MivibexHeaderBinding header;
    @NonNull
    public final ItemDetailBinding primaryDetail;
    @NonNull
    public final ItemDetailBinding secondaryDetail;
    /**
     * Null until setMivibexData is called. While it is null, executeBindings passes null to all
     * three includes.
     */
    @Nullable
    public MivibexCard mMivibexData;

    public MivibexMatchBaseBinding(Object bindingComponent, View root
        , View divider
        , MivibexHeaderBinding header
        , ItemDetailBinding primaryDetail
        , ItemDetailBinding secondaryDetail
    ) {
        // The 3 matches the three local field ids, 0 to 2, that
        // MivibexDetailBinding2.onFieldChange handles.
        super(3, root, bindingComponent);
        this.divider = divider;
        this.header = header;
        this.primaryDetail = primaryDetail;
        this.secondaryDetail = secondaryDetail;
    }
    public abstract void setMivibexData(@Nullable MivibexCard MivibexData);
}
