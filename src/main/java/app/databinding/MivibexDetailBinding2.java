/*
 * Binds a card made of one header include and two detail includes to a MivibexCard. setMivibexData
 * stores the card and sets the data bit. executeBindings then reads the card's links and two
 * profiles once and hands them to the header and the two detail bindings. Change callbacks from
 * the includes only dirty this binding, and the includes do their own work when executeBindings
 * drains each of them at the end.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ellaro.MivibexCard;
import jp.lanvavex.sumo.R;

/**
 * Card binding that feeds a MivibexCard into one header include and two detail includes. Dirty
 * bits are 0x1 for slot 0, 0x2 for the header, 0x4 for a detail, 0x8 for the data and 0x10 for a
 * full rebind.
 */
public final class MivibexDetailBinding2 extends MivibexMatchBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root card at 0, the inner RelativeLayout at 1, the three includes at 2 to
        // 4 and the divider at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The includes sit under slot 1. The torikumi layout is included twice, at slots 3 and 4,
        // which become primaryDetail and secondaryDetail.
        sIncludes.setIncludes(
            1,
            new String[] {"card_mivibex_header", "card_mivibex_torikumi", "card_mivibex_torikumi"},
            new int[] {2, 3, 4},
            new int[] {R.layout.card_mivibex_header, R.layout.card_mivibex_torikumi, R.layout.card_mivibex_torikumi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
    }
    
    public long mDirtyFlags = -1L;
    public MivibexDetailBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Both tables are passed: the includes fill slots 2 to 4 and the id table fills slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MivibexDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order: slot 5 is the divider, 2 the header, 3
        // primaryDetail and 4 secondaryDetail.
        super(bindingComponent, root
            , (View) bindings[5]
            , (MivibexHeaderBinding) bindings[2]
            , (ItemDetailBinding) bindings[3]
            , (ItemDetailBinding) bindings[4]
            );
        // register this binding as the container of the included layouts
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        if (this.primaryDetail != null) {
            setContainedBinding(this.primaryDetail);
        }
        if (this.secondaryDetail != null) {
            setContainedBinding(this.secondaryDetail);
        }
        ((CardView) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts from a full rebind so the first pass pushes the card, or nulls, into all three
        // includes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so the drains at the end of executeBindings rewrite
        // them completely.
        this.header.invalidateAll();
        this.primaryDetail.invalidateAll();
        this.secondaryDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts here, because executeBindings finishes by running
        // each include.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (primaryDetail.hasPendingBindings()) {
            return true;
        }
        if (secondaryDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0 :
                ItemDetailBinding detailBinding = (ItemDetailBinding) object;
                // Only fieldId 0 sets bit 0x1. Any other id returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1 :
                MivibexHeaderBinding headerBinding = (MivibexHeaderBinding) object;
                return onChangeHeader(fieldId);
            case 2 :
                ItemDetailBinding otherDetailBinding = (ItemDetailBinding) object;
                return onChangeDetail(fieldId);
        }
        return false;
    }

    @Override
    public final void setMivibexData(@Nullable MivibexCard MivibexData) {
        // The card is stored before the bit is set, so the scheduled pass reads the new card.
        this.mMivibexData = MivibexData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a callback arriving mid-pass set bits for a later pass.
            mDirtyFlags = 0;
        }
        MivibexCard MivibexData = this.mMivibexData;
        MivibexCard.MivibexProfile MivibexDataSecondaryProfile = null;
        MivibexCard.MivibexLinks MivibexDataHeader = null;
        MivibexCard.MivibexProfile MivibexDataPrimaryProfile = null;

        // Mask 0x18 is the data bit 0x8 or the full bit 0x10. For example, a header callback
        // leaves 0x2, and 0x2 & 0x18 = 0, so the card is not read again and only the drains below
        // run.
        if ((dirtyFlags & 0x18L) != 0) {


                if (MivibexData != null) {
                    // read MivibexData.header
                    MivibexDataHeader = MivibexData.links;
                    // read MivibexData.primaryProfile
                    MivibexDataPrimaryProfile = MivibexData.primaryProfile;
                    // read MivibexData.secondaryProfile
                    MivibexDataSecondaryProfile = MivibexData.secondaryProfile;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null card passes null to all three includes, because the three locals keep their
            // null defaults.
            this.header.setMivibexHeader(MivibexDataHeader);
            this.primaryDetail.setDetailState(MivibexDataPrimaryProfile);
            this.secondaryDetail.setDetailState(MivibexDataSecondaryProfile);
        }
        // The includes are drained after their setters above, so the new values are applied in
        // this same pass.
        header.executePendingBindings();
        primaryDetail.executePendingBindings();
        secondaryDetail.executePendingBindings();
    }
}
