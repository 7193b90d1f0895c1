/*
 * Binds an avatar bubble. The primary image loads the avatar through the view binder, the label is
 * shown only while selected, and one click listener is shared by the three images. Each setter
 * marks its bit and requests a rebind; executeBindings snapshots and clears the bits and redoes
 * only the matching parts. Bit 0x8 means a full refresh and is set by invalidateAll, which the
 * constructor calls, so the first pass covers all three parts.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;

import com.evtetec.play.api.database.playfile.model.Avatar;
import com.evtetec.play.R;

public class AvatarViewBinding extends AvatarBubbleBinding {

    /**
     * Ten views that carry ids but no expressions, mapped to indexes 5 through 14 of the
     * fifteen-slot bindings array; indexes 0 to 4 hold the five views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSwitcher, 5);
        sViewsWithIds.put(R.id.frameLayout3, 6);
        sViewsWithIds.put(R.id.view3, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.navigationViewButton, 9);
        sViewsWithIds.put(R.id.animatedBubble, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.frameLayout32, 12);
        sViewsWithIds.put(R.id.frameLayout22, 13);
        sViewsWithIds.put(R.id.frameLayout4, 14);
    }

    public AvatarViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,  15, null, sViewsWithIds));
    }
    private AvatarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evtetec.play.ui.util.AnimatedBubble) bindings[10]
            , (android.widget.ImageSwitcher) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (com.evtetec.play.ui.util.NavigationViewButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Fails at construction when no component is given, because executeBindings calls
        // mBindingComponent.getViewBinder().
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.container.setTag(null);
        this.label.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.tertiaryImage.setTag(null);
        // Stores this binding on the root under this key. Every binding in this package uses
        // the same key.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setAvatar(@Nullable Avatar avatar) {
        this.avatar = avatar;
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        // 11 is the id that setVariable routes back to setAvatar.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // Bit 0x4 belongs only to the 0xc mask, so a change of selection touches the label's
        // visibility and nothing else.
        this.selected = selected;
        synchronized(this) {
    mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setAvatar((Avatar) variable);
        } else if (68 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (106 == variableId) {
            // A null value for id 106 throws NullPointerException when unboxed to boolean, and a
            // non-Boolean value throws ClassCastException.
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	synchronized(this) {
        // The snapshot and reset share the setters' lock, so a bit set after the reset survives
        // for the following pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        android.view.View.OnClickListener clickListener = null;
        com.evtetec.play.api.database.playfile.model.Avatar avatar = null;
        int viewSelectedViewVISIBLEViewSelectedViewGONE = 0;
        boolean selected = false;

        clickListener = this.clickListener;
        avatar = this.avatar;
        selected = this.selected;
        if((dirtyFlags & 0xcL) != 0) {
	    if((dirtyFlags & 0xcL) != 0) {
	                if(selected) {
	                    dirtyFlags |= 0x20L;
                }
	                else {
	                    dirtyFlags |= 0x10L;
                }
            }


            // Example: selected true gives VISIBLE and false gives GONE, so an unselected bubble
            // drops the label from the layout entirely.
            viewSelectedViewVISIBLEViewSelectedViewGONE = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.label.setVisibility(viewSelectedViewVISIBLEViewSelectedViewGONE);
        }
        // Mask 0x9 is clickListener or a full refresh; the same listener, possibly null, goes to
        // all three images, and null removes any earlier one.
        if ((dirtyFlags & 0x9L) != 0) {

            this.primaryImage.setOnClickListener(clickListener);
            this.secondaryImage.setOnClickListener(clickListener);
            this.tertiaryImage.setOnClickListener(clickListener);
        }
        // Mask 0xa is avatar or a full refresh; only the primary image receives the avatar, and a
        // null avatar is still handed to the binder.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mBindingComponent.getViewBinder().loadAvatar(this.primaryImage, avatar);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, between a setter or invalidateAll and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of adding to them; 0x8 alone matches every mask above
            // because each one includes that bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): avatar
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
        flag 4 (0x10L): selected ? View.VISIBLE : View.GONE
        flag 5 (0x20L): selected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
