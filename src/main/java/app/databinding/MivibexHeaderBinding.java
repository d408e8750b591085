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

/**
 * Base binding for the card header include. It observes nothing itself.
 */
public abstract class MivibexHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SumoFontTextView mainText;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final SumoFontTextView subText;
    @NonNull
    public final ImageView imageView;
    @Nullable
    public MivibexCard.MivibexLinks mMivibexHeader;

    public MivibexHeaderBinding(Object bindingComponent, View root
        , SumoFontTextView mainText
        , LinearLayout linearLayout
        , RelativeLayout firstLayout
        , RelativeLayout secondLayout
        , SumoFontTextView subText
        , ImageView imageView
    ) {
        super(0, root, bindingComponent);
        this.mainText = mainText;
        this.linearLayout = linearLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.subText = subText;
        this.imageView = imageView;
    }
    /**
     * MivibexDetailBinding2 passes the card's header here, or null when the card is null.
     */
    public abstract void setMivibexHeader(@Nullable MivibexCard.MivibexLinks MivibexHeader);
}
