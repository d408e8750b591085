/*
 * Fills a mivibex card from one MivibexCard.MivibexLinks: name, kana and heya text, a photo,
 * status and on-leave visibility, two click targets, and wins, losses and absences pushed into an
 * included MivibexHeaderBinding2. setMivibexHeader and invalidateAll set dirty bits under the
 * lock. executeBindings snapshots and clears them, reads the header once when bit 0x1 or 0x2 is
 * set, writes every view together, and always runs the include's pending work last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.util2.ThumbnailLoader;
import ellaro.MivibexCard;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Binds one MivibexCard.MivibexLinks onto a mivibex card and forwards wins, losses and streak into
 * an included dalreno header.
 */
public final class MivibexCardBinding extends MivibexHeaderBinding  {

    /**
     * Eleven binding slots; slot 6 is the parent view of the card_mivibex_header_dalreno include,
     * whose binding is stored in slot 10.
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
    public final TextView title;
    // variables
    public DetailClickListener detailListener;
    /**
     * Like detailListener, this is created on the first pass with a non-null header and then
     * reused, with only its value repointed on each later pass, so the views keep the same
     * listener object.
     */
    public ActionClickListener actionListener;

    public MivibexCardBinding(View mivibexHeaderContainerPadding, DataBindingComponent bindingComponent) {
        this(mivibexHeaderContainerPadding, bindingComponent,
            ViewDataBinding.mapBindings(bindingComponent, mivibexHeaderContainerPadding, 11, sIncludes, null));
    }

    private MivibexCardBinding(View mivibexHeaderContainerPadding, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 1 to 5 and 7 go to the base class's views; slots 0 and 6 are plain containers that
        // are only untagged, and slots 8 to 10 are kept here.
        super(bindingComponent, mivibexHeaderContainerPadding, (SumoFontTextView) bindings[3], (LinearLayout) bindings[7],
            (RelativeLayout) bindings[5], (RelativeLayout) bindings[1], (SumoFontTextView) bindings[4], (ImageView) bindings[2]);
        this.nameText.setTag(null);
        this.statusContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[6]).setTag(null);
        this.headerBinding = (MivibexHeaderBinding2) bindings[10];
        // Makes the included header a child of this binding; this class still calls its
        // executePendingBindings itself at the end of each pass.
        setContainedBinding(this.headerBinding);
        this.onLeaveIcon = (ImageView) bindings[8];
        this.onLeaveIcon.setTag(null);
        this.title = (TextView) bindings[9];
        this.title.setTag(null);
        this.detailContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.nameKanaText.setTag(null);
        this.photoImage.setTag(null);
        // Tags the root, then dirties everything. The first pass runs with mMivibexHeader still
        // null, so the texts and listeners get null and both visibilities become GONE.
        mivibexHeaderContainerPadding.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the include, so a full rebind refreshes the header even when wins,
        // score and streak are unchanged.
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
        // Work pending in the include counts as pending here, since this binding's pass is what
        // runs it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setMivibexHeader(MivibexCard.MivibexLinks MivibexHeader) {
        // Stores the header before setting 0x1, so a pass triggered by requestRebind reads the new
        // object; a null header is accepted and clears the card.
        this.mMivibexHeader = MivibexHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here calls updateRegistration, so no observed field can dirty this binding; only
        // setMivibexHeader and invalidateAll do.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step, so a header set during the view
            // writes marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mivibexHeaderNameKana = null;
        int mivibexHeaderStreak = 0;
        boolean mivibexHeaderIsOnLeave = false;
        String mivibexHeaderPhotoUrl = null;
        int onLeaveVisibility = 0;
        String mivibexHeaderHeya = null;
        int statusVisibility = 0;
        String mivibexHeaderName = null;
        MivibexCard.MivibexLinks mivibexHeader = mMivibexHeader;
        boolean mivibexIsFavorite = false;
        int mivibexHeaderWins = 0;
        boolean mivibexIsFavoriteOrMivibexHeaderIsOnLeave = false;
        int mivibexHeaderLosses = 0;
        DetailClickListener mivibexHeaderDetailListener = null;
        ActionClickListener mivibexHeaderActionListener = null;

        // 0x3 covers a new mivibexHeader (0x1) and invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null header every local keeps its default (null strings and listeners, 0
                // counts and false flags), so both visibilities end up GONE.
                if (mivibexHeader != null) {
                    // read mivibexHeader.name
                    mivibexHeaderName = mivibexHeader.name;
                    // read mivibexHeader.photoUrl
                    mivibexHeaderPhotoUrl = mivibexHeader.photoUrl;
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

                // Records the on-leave branch in the local copy only, 0x8 when on leave and 0x4
                // otherwise; mDirtyFlags is not touched.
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
                // statusContainer shows when either flag is true. For example, favorite but not on
                // leave sets local bit 0x20 and gives View.VISIBLE, while neither flag gives 0x10
                // and View.GONE.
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

        // One mask gates every write, so any new header rewrites all views, even fields equal to
        // the old ones.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setText(this.nameText, mivibexHeaderName);
                this.statusContainer.setVisibility(statusVisibility);
                // Losses go to setScore, and absences, not any streak field, go to setStreak.
                this.headerBinding.setWins(mivibexHeaderWins);
                this.headerBinding.setScore(mivibexHeaderLosses);
                this.headerBinding.setStreak(mivibexHeaderStreak);
                this.onLeaveIcon.setVisibility(onLeaveVisibility);
                BindingAdapters.setText(this.title, mivibexHeaderHeya);
                this.detailContainer.setOnClickListener(mivibexHeaderDetailListener);
                this.actionContainer.setOnClickListener(mivibexHeaderActionListener);
                BindingAdapters.setText(this.nameKanaText, mivibexHeaderNameKana);
                ThumbnailLoader.loadThumbnail(this.photoImage, mivibexHeaderPhotoUrl);
        }
        // Runs outside the mask so the include applies the values just set, plus any pending work
        // of its own, in this same pass.
        headerBinding.executePendingBindings();
    }
    // Listener Stub Implementations
    public static final class DetailClickListener implements View.OnClickListener{
        public MivibexCard.MivibexLinks value;
        @Override
        public final void onClick(View arg0) {
            // This binding attaches the listener only in passes that just set value to a non-null
            // header; a later null header detaches the listener instead of clearing value.
            this.value.openKyokai(arg0);
        }
    }
    public static final class ActionClickListener implements View.OnClickListener{
        public MivibexCard.MivibexLinks value;
        @Override
        public final void onClick(View arg0) {
            // Same life cycle as DetailClickListener; the clicked view is forwarded to openDalreno
            // on the current header.
            this.value.openDalreno(arg0);
        }
    }
    // dirty flag: 0x1 mivibexHeader, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
