/*
 * Holds every view of the detail row as a final field fixed at construction. detailState stays
 * unassigned until a subclass's setDetailState stores it. The 1 passed to ViewDataBinding reserves
 * a single observable slot for a subclass to register.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ellaro.MivibexCard;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Base for a detail row: title, subtitle, value, icon, two dividers and an included
 * MivibexCountBinding header. It is bound to a MivibexProfile through setDetailState.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    public final View divider;
    public final SumoFontTextView valueView;
    public final SumoFontTextView titleView;
    public final ImageView iconView;
    public final SumoFontTextView subtitleView;
    public final MivibexCountBinding header;
    public final View footerDivider;
    /**
     * Public and mutable; the constructor leaves it null.
     */
    public MivibexCard.MivibexProfile detailState;
    

    public ItemDetailBinding(Object _bindingComponent, View _root, SumoFontTextView titleView, View divider, MivibexCountBinding header, SumoFontTextView subtitleView, SumoFontTextView valueView, ImageView iconView, View footerDivider) {
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.divider = divider;
        this.header = header;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.footerDivider = footerDivider;
    }

    public abstract void setDetailState(MivibexCard.MivibexProfile detailState);

}
