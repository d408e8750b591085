/*
 * Binds a MivibexProfile onto a card. The card is made of views handed up to ItemDetailBinding,
 * plus the root layout, a count text view and an included header binding. setDetailState stores
 * the profile, marks a dirty bit and requests a rebind. executeBindings later takes and clears the
 * dirty flags under the lock, derives texts, counts, visibilities and a click listener from the
 * profile, and writes them to the views and the header. It then flushes the header's own pending
 * work. invalidateAll and hasPendingBindings cover the header as well as this binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import ellaro.MivibexCard;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;
import app.ui.ViewActionConsumer;
import app.util2.ThumbnailLoader;

/**
 * Binds one MivibexProfile to the card and its included record header. Dirty bits: 1 header
 * changed, 2 detailState set, 4 full invalidation. Bits 8 to 256 are only written during a pass.
 */
public final class DalrenoCardBinding extends ItemDetailBinding {
    /**
     * Sized to nine slots, the same count the public constructor passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Created lazily on the first pass that sees a non-null profile and then reused; each such
     * pass repoints its model at the current profile.
     */
    public ClickListener callback;

    public final RelativeLayout rootLayout;
    public final SumoFontTextView countView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 4 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 8 of the nine slots holds the included card_dalreno layout. The constructor casts
        // it to MivibexCountBinding as header, so the index must stay in step with bindings[8]
        // there.
        INCLUDES.setIncludes(0, new String[]{"card_dalreno"}, new int[]{8}, new int[]{R.layout.card_dalreno});
    }

    public DalrenoCardBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and returns nine entries indexed by slot,
        // including the inflated header binding in slot 8, for the private constructor to cast.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, null));
    }

    private DalrenoCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each slot is cast to the type its field expects, so a layout whose slots disagree fails
        // here with a ClassCastException.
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

        // Marks a full invalidation so the first executeBindings writes every view, not only those
        // touched by a setter.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized step means a setDetailState
            // arriving mid-pass sets bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MivibexCard.MivibexProfile detailProfile = this.detailState;
        String text = null;
        // Mask 6 selects bit 2 (profile set) and bit 4 (full invalidation); a header-only change
        // (bit 1) leaves this zero and skips the whole detail block.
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
                // text holds the message only for the emptiness test; it is reassigned to the heya
                // value further down.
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
            // True for null or an empty string, so a null profile counts as having no message.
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
            // Visibilities are 8 (View.GONE) or 0 (View.VISIBLE) and always opposite: message "hi"
            // gives messageVisibility 0 and detailVisibility 8, while an empty or null message
            // gives 8 and 0.
            detailVisibility = 8;
            messageVisibility = isMessageEmpty ? 8 : 0;
            if (isMessageEmpty) {
                detailVisibility = 0;
            }
            message = text;
            // From here message carries the profile message for countView and text carries heya
            // for titleView.
            text = heya;
        } else {
            // Defaults for a pass without bit 2 or 4; the apply block below is then skipped, so
            // none of them reach a view.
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

        // The bits 8 to 256 ORed in above fall outside mask 6, so they never change this test.
        if ((6L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.titleView, text);
            this.titleView.setVisibility(detailVisibility);
            BindingAdapters.setText((TextView) this.divider, nickname);
            View view = this.rootLayout;
            view.setOnClickListener(detailCallback);
            // The listener is attached whenever a profile exists, but the root only becomes
            // clickable when the message is empty.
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
            ((TextView) this.footerDivider).setVisibility(detailVisibility);
        }
        // Only a full invalidation resets the header's hasRecord; setting a new profile leaves it
        // as it was.
        if ((dirtyFlags & 4L) != 0L) {
            this.header.setHasRecord(false);
        }
        // Runs on every pass, including header-only changes where no view of this card is touched.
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
            // Assigns rather than ORs, so any pending bits are replaced; bit 4 alone passes both
            // the mask-6 and mask-4 tests in the next pass.
            this.dirtyFlags = 4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 together with fieldId 0 marks a change (bit 1); every other
        // combination reports none.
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
        // Notifies observers of property id 23, then schedules a pass that will see bit 2.
        notifyPropertyChanged(23);
        requestRebind();
    }

    public static final class ClickListener implements View.OnClickListener {
        public MivibexCard.MivibexProfile model;

        @Override
        public final void onClick(View view) {
            MivibexCard.MivibexProfile model = this.model;
            // Pairs the clicked view with the fixed value 6 in a ViewActionConsumer and passes it
            // to the actionHandler of the profile the last pass stored.
            ViewActionConsumer action = new ViewActionConsumer(view, 6);
            model.actionHandler.handle(action);
        }
    }
}
