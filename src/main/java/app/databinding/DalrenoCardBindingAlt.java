/*
 * Shows a MivibexProfile on a card whose views come from mapBindings, with a header binding
 * included from card_dalreno. Setting the profile marks bit 2 and schedules a pass. The pass
 * snapshots and clears the flags and computes the strings, counts and opposing visibilities. It
 * pushes them into the card views and the header, and always ends by flushing the header. Clicks
 * on the card root go through a reused listener to the current profile's actionHandler.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import ellaro.MivibexCard;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;
import app.ui.ViewActionConsumer;
import app.util2.ThumbnailLoader;

/**
 * Same card binding as DalrenoCardBinding. Dirty bits: 1 header changed, 2 detailState set, 4
 * full invalidation; 8 to 256 are written only during a pass.
 */
public final class DalrenoCardBindingAlt extends ItemDetailBinding {
    /**
     * Nine slots, matching the count handed to mapBindings below.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Reused across passes; only its model field is updated when a non-null profile is bound.
     */
    public ClickListener callback;

    public final RelativeLayout rootLayout;
    public final SumoFontTextView countView;
    /**
     * All bits set at first; invalidateAll in the constructor narrows it to 4.
     */
    public long dirtyFlags = -1L;

    static {
        // The included card_dalreno fills slot 8, which the constructor reads as the
        // MivibexCountBinding header.
        INCLUDES.setIncludes(0, new String[]{"card_dalreno"}, new int[]{8}, new int[]{R.layout.card_dalreno});
    }

    public DalrenoCardBindingAlt(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, null));
    }

    private DalrenoCardBindingAlt(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 5, 1, 8, 7, 6, 2 and 4 feed the superclass fields in that order; a slot holding
        // another type throws ClassCastException here.
        super(bindingComponent, root, (SumoFontTextView) bindings[5], (View) bindings[1], (MivibexCountBinding) bindings[8], (SumoFontTextView) bindings[7], (SumoFontTextView) bindings[6], (ImageView) bindings[2], (View) bindings[4]);

        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView = (SumoFontTextView) bindings[3];
        this.countView.setTag(null);
        ViewDataBinding header = this.header;
        if (header != null) {
            setContainedBinding(header);
        }
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.iconView.setTag(null);
        this.footerDivider.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Bit 4 guarantees the first pass writes every view and resets the header's hasRecord.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so bits set by a concurrent setter during
            // the pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MivibexCard.MivibexProfile detailProfile = this.detailState;
        String text = null;
        // Non-zero only for bit 2 or bit 4; a pass triggered by bit 1 alone binds nothing here and
        // just flushes the header.
        long detailDirty = dirtyFlags & 6L;
        String nickname;
        int totalCount;
        String kana;
        int lossCount;
        ClickListener detailCallback;
        int winCount;
        boolean isMessageEmpty;
        int detailVisibility;
        String message;
        String profileImage;
        int messageVisibility;

        if (detailDirty != 0L) {
            String heya;
            if (detailProfile != null) {
                nickname = detailProfile.nickname;
                totalCount = detailProfile.totalCount;
                heya = detailProfile.heya;
                kana = detailProfile.kana;
                lossCount = detailProfile.lossCount;
                detailCallback = this.callback;
                if (detailCallback == null) {
                    detailCallback = new ClickListener();
                    this.callback = detailCallback;
                }
                detailCallback.model = detailProfile;
                profileImage = detailProfile.profileImage;
                winCount = detailProfile.winCount;
                // Temporarily holds the message; after the visibility decision it is swapped for
                // heya.
                text = detailProfile.message;
            } else {
                heya = null;
                nickname = null;
                profileImage = null;
                kana = null;
                detailCallback = null;
                winCount = 0;
                totalCount = 0;
                lossCount = 0;
            }
            // A null profile leaves text null, which counts as empty and so shows the detail views
            // and hides countView.
            isMessageEmpty = TextUtils.isEmpty(text);
            if (detailDirty != 0L) {
                // Records which visibility branch was taken; these bits are not read again.
                long branchFlags;
                long visibilityFlag;
                if (isMessageEmpty) {
                    branchFlags = dirtyFlags | 16L | 64L;
                    visibilityFlag = 256L;
                } else {
                    branchFlags = dirtyFlags | 8L | 32L;
                    visibilityFlag = 128L;
                }
                dirtyFlags = branchFlags | visibilityFlag;
            }
            // 8 is View.GONE and 0 is View.VISIBLE: an empty message yields detailVisibility 0 and
            // messageVisibility 8, and a message such as "ok" yields 8 and 0.
            detailVisibility = 8;
            messageVisibility = isMessageEmpty ? 8 : 0;
            if (isMessageEmpty) {
                detailVisibility = 0;
            }
            message = text;
            // message now feeds countView and text feeds titleView.
            text = heya;
        } else {
            message = null;
            nickname = null;
            kana = null;
            detailCallback = null;
            profileImage = null;
            winCount = 0;
            isMessageEmpty = false;
            totalCount = 0;
            messageVisibility = 0;
            detailVisibility = 0;
            lossCount = 0;
        }

        // Mask 6 ignores the branch bits 8 to 256 added earlier in the pass.
        if ((6L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.titleView, text);
            this.titleView.setVisibility(detailVisibility);
            // The cast requires divider and, further down, footerDivider to be SumoFontTextView
            // instances, otherwise a ClassCastException is thrown during the pass.
            BindingAdapters.setText((SumoFontTextView) this.divider, nickname);
            View view = this.rootLayout;
            view.setOnClickListener(detailCallback);
            // Clickable only when the message is empty, even though the listener is set whenever a
            // profile exists.
            view.setClickable(isMessageEmpty);
            BindingAdapters.setText(this.countView, message);
            this.countView.setVisibility(messageVisibility);
            this.header.setWinCount(winCount);
            this.header.setLossCount(lossCount);
            this.header.setAbsentCount(detailVisibility);
            this.header.setTotalCount(totalCount);
            this.subtitleView.setVisibility(detailVisibility);
            BindingAdapters.setText(this.valueView, kana);
            this.valueView.setVisibility(detailVisibility);
            ThumbnailLoader.loadThumbnail(this.iconView, profileImage);
            ((SumoFontTextView) this.footerDivider).setVisibility(detailVisibility);
        }
        // Only a full invalidation sets hasRecord to false on the header.
        if ((dirtyFlags & 4L) != 0L) {
            this.header.setHasRecord(false);
        }
        // Called unconditionally, so pending header changes are applied even when no card field
        // changed.
        this.header.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4, which passes every mask in the next pass.
            this.dirtyFlags = 4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 with fieldId 0 sets bit 1; anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        MivibexCountBinding header = (MivibexCountBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setDetailState(MivibexCard.MivibexProfile detailState) {
        this.detailState = detailState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Property id 23 is announced before the rebind is requested.
        notifyPropertyChanged(23);
        requestRebind();
    }

    public static final class ClickListener implements View.OnClickListener {
        public MivibexCard.MivibexProfile model;

        @Override
        public final void onClick(View view) {
            MivibexCard.MivibexProfile model = this.model;
            // Sends the clicked view with the fixed value 6 to the stored profile's actionHandler.
            ViewActionConsumer action = new ViewActionConsumer(view, 6);
            model.actionHandler.handle(action);
        }
    }
}
