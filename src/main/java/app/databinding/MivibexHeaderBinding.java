/*
 * Holds the header include's views, two font text views, a photo image and three containers, plus
 * the MivibexLinks value last handed to it. MivibexDetailBinding2 feeds it through
 * setMivibexHeader, which a concrete subclass implements. The constructor only stores the view
 * references and requests no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ellaro.MivibexCard;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public abstract class MivibexHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SumoFontTextView nameText;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final RelativeLayout detailContainer;
    @NonNull
    public final RelativeLayout actionContainer;
    @NonNull
    public final SumoFontTextView nameKanaText;
    @NonNull
    public final ImageView photoImage;
    /**
     * Nullable because MivibexDetailBinding2 passes null whenever its card is null.
     */
    @Nullable
    public MivibexCard.MivibexLinks mMivibexHeader;

    public MivibexHeaderBinding(Object bindingComponent, View root
        , SumoFontTextView nameText
        , LinearLayout statusContainer
        , RelativeLayout detailContainer
        , RelativeLayout actionContainer
        , SumoFontTextView nameKanaText
        , ImageView photoImage
    ) {
        super(0, root, bindingComponent);
        this.nameText = nameText;
        this.statusContainer = statusContainer;
        this.detailContainer = detailContainer;
        this.actionContainer = actionContainer;
        this.nameKanaText = nameKanaText;
        this.photoImage = photoImage;
    }
    /**
     * MivibexDetailBinding2 passes the card's header here, or null when the card is null.
     */
    public abstract void setMivibexHeader(@Nullable MivibexCard.MivibexLinks MivibexHeader);
}
