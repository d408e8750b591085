/*
 * Binds one MivibexCard.MivibexLinks onto the detail variant of the mivibex card. A new header
 * (bit 0x1) or invalidate-all (0x2) makes executeBindings read every header field once and rewrite
 * all views: text, photo, two visibilities and two click targets. Wins, losses and absences then
 * go into the included MivibexHeaderBinding2, whose pending bindings run at the end of every pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.util2.ThumbnailLoader;
import ellaro.MivibexCard;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Same binding as MivibexCardBinding except that title is a SumoFontTextView; slot layout and
 * dirty bits match it.
 */
public final class MivibexCardDetailBinding extends MivibexHeaderBinding  {

    /**
     * 11 slots; slot 6 hosts the card_mivibex_header_dalreno include, mapped to slot 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    static {
        sIncludes.setIncludes(6, 
            new String[] {"card_mivibex_header_dalreno"},
            new int[] {10},
            new int[] {R.layout.card_mivibex_header_dalreno});
    }
    // views
    public final MivibexHeaderBinding2 headerBinding;
    public final ImageView onLeaveIcon;
    public final SumoFontTextView title;
    // variables
    public DetailClickListener detailListener;
    /**
     * Both listener fields start null; the first pass with a non-null header creates them, and
     * later passes only reassign their value.
     */
    public ActionClickListener actionListener;

    public MivibexCardDetailBinding(View watching, DataBindingComponent bindingComponent) {
        this(watching, bindingComponent,
            ViewDataBinding.mapBindings(bindingComponent, watching, 11, sIncludes, null));
    }

    private MivibexCardDetailBinding(View watching, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base class receives slots 3, 7, 5, 1, 4 and 2 in that order; slots 0 and 6 are only
        // untagged, and slots 8 to 10 stay in this class.
        super(bindingComponent, watching, (SumoFontTextView) bindings[3], (LinearLayout) bindings[7],
            (RelativeLayout) bindings[5], (RelativeLayout) bindings[1], (SumoFontTextView) bindings[4], (ImageView) bindings[2]);
        this.nameText.setTag(null);
        this.statusContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[6]).setTag(null);
        this.headerBinding = (MivibexHeaderBinding2) bindings[10];
        // Registers the include as a child binding; the explicit executePendingBindings at the end
        // of executeBindings still drives it.
        setContainedBinding(this.headerBinding);
        this.onLeaveIcon = (ImageView) bindings[8];
        this.onLeaveIcon.setTag(null);
        this.title = (SumoFontTextView) bindings[9];
        this.title.setTag(null);
        this.detailContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.nameKanaText.setTag(null);
        this.photoImage.setTag(null);
        // The root is tagged with this binding before invalidateAll. The first pass then sees a
        // null header, giving null texts and listeners and GONE visibilities.
        watching.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Full invalidation reaches the include too, so its wins, score and streak are rewritten
        // on the next pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the include has work, because executeBindings here is what
        // flushes it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setMivibexHeader(MivibexCard.MivibexLinks MivibexHeader) {
        // The field is assigned before bit 0x1 is set, so the rebind sees the new header; null is
        // allowed and empties the card.
        this.mMivibexHeader = MivibexHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so only setMivibexHeader and invalidateAll can mark this
        // binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under one lock means a set during the view writes below is
        // kept for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mivibexHeaderNameKana = null;
        String mivibexHeaderPhotoUrl = null;
        int mivibexHeaderStreak = 0;
        boolean mivibexHeaderIsOnLeave = false;
        int onLeaveVisibility = 0;
        String mivibexHeaderHeya = null;
        int statusVisibility = 0;
        String mivibexHeaderName = null;
        MivibexCard.MivibexLinks mivibexHeader = mMivibexHeader;
        int mivibexHeaderWins = 0;
        boolean mivibexIsFavorite = false;
        boolean mivibexIsFavoriteOrMivibexHeaderIsOnLeave = false;
        int mivibexHeaderLosses = 0;
        DetailClickListener mivibexHeaderDetailListener = null;
        ActionClickListener mivibexHeaderActionListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null header skips every read, leaving null strings and listeners, zero counts
                // and false flags, so both visibilities are GONE.
                if (mivibexHeader != null) {
                    // read mivibexHeader.name
                    mivibexHeaderName = mivibexHeader.name;
                    // read mivibexHeader.photoUrl
                    mivibexHeaderPhotoUrl = mivibexHeader.photoUrl;
                    // The stored listener is reused and pointed at the current header, so a click
                    // always acts on the latest bound object.
                    mivibexHeaderDetailListener = this.detailListener;
                    if (mivibexHeaderDetailListener == null) {
                        mivibexHeaderDetailListener = new DetailClickListener();
                        this.detailListener = mivibexHeaderDetailListener;
                    }
                    mivibexHeaderDetailListener.value = mivibexHeader;
                    mivibexHeaderActionListener = this.actionListener;
                    if (mivibexHeaderActionListener == null) {
                        mivibexHeaderActionListener = new ActionClickListener();
                        this.actionListener = mivibexHeaderActionListener;
                    }
                    mivibexHeaderActionListener.value = mivibexHeader;
                    // read mivibexHeader.nameKana
                    mivibexHeaderNameKana = mivibexHeader.nameKana;
                    // read mivibexHeader.streak
                    mivibexHeaderStreak = mivibexHeader.absences;
                    // read mivibexHeader.isOnLeave
                    mivibexHeaderIsOnLeave = mivibexHeader.isOnLeave;
                    // read mivibexHeader.heya
                    mivibexHeaderHeya = mivibexHeader.heya;
                    // read mivibexHeader.isFavorite
                    mivibexIsFavorite = mivibexHeader.isFavorite;
                    // read mivibexHeader.wins
                    mivibexHeaderWins = mivibexHeader.wins;
                    // read mivibexHeader.losses
                    mivibexHeaderLosses = mivibexHeader.losses;
                }

                // Only the local copy gains 0x8 (on leave) or 0x4 (not on leave); the shared
                // mDirtyFlags is left alone.
                if((dirtyFlags & 0x3L) != 0) {
                    if(mivibexHeaderIsOnLeave) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read mivibexHeader.isOnLeave ? View.VISIBLE : View.GONE
                onLeaveVisibility = (mivibexHeaderIsOnLeave) ? (View.VISIBLE) : (View.GONE);

                // read mivibexHeader.isOnLeave || mivibexHeader.isFavorite
                mivibexIsFavoriteOrMivibexHeaderIsOnLeave = mivibexHeaderIsOnLeave || mivibexIsFavorite;
                // Status is shown if the header is on leave or a favorite. For example, isOnLeave
                // false and isFavorite true gives local bit 0x20 and View.VISIBLE.
                if((dirtyFlags & 0x3L) != 0) {
                    if(mivibexIsFavoriteOrMivibexHeaderIsOnLeave) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read mivibexHeader.isOnLeave || mivibexHeader.isFavorite ? View.VISIBLE : View.GONE
                statusVisibility = (mivibexIsFavoriteOrMivibexHeaderIsOnLeave) ? (View.VISIBLE) : (View.GONE);
        }

        // All writes share the 0x3 mask, so one changed header field rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setText(this.nameText, mivibexHeaderName);
                this.statusContainer.setVisibility(statusVisibility);
                this.headerBinding.setWins(mivibexHeaderWins);
                // setScore takes the losses count and setStreak takes absences.
                this.headerBinding.setScore(mivibexHeaderLosses);
                this.headerBinding.setStreak(mivibexHeaderStreak);
                this.onLeaveIcon.setVisibility(onLeaveVisibility);
                BindingAdapters.setText(this.title, mivibexHeaderHeya);
                this.detailContainer.setOnClickListener(mivibexHeaderDetailListener);
                this.actionContainer.setOnClickListener(mivibexHeaderActionListener);
                BindingAdapters.setText(this.nameKanaText, mivibexHeaderNameKana);
                ThumbnailLoader.loadThumbnail(this.photoImage, mivibexHeaderPhotoUrl);
        }
        // Called on every pass, even with no bit set, so the include's own pending work and the
        // values just pushed are applied now.
        headerBinding.executePendingBindings();
    }
    // Listener Stub Implementations
    public static final class DetailClickListener implements View.OnClickListener{
        public MivibexCard.MivibexLinks value;
        @Override
        public final void onClick(View arg0) {
            // The listener is attached only in passes that just gave it a non-null header. When
            // the header becomes null, the container loses the listener and value keeps the old
            // object.
            this.value.openKyokai(arg0);
        }
    }
    public static final class ActionClickListener implements View.OnClickListener{
        public MivibexCard.MivibexLinks value;
        @Override
        public final void onClick(View arg0) {
            // Follows the same life cycle as DetailClickListener, forwarding the clicked view to
            // openDalreno.
            this.value.openDalreno(arg0);
        }
    }
    // dirty flag: 0x1 mivibexHeader, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
