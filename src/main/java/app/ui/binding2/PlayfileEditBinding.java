/*
 * Binds a Playfile's avatar to a picker row. The avatar ImageView loads the avatar through the
 * ViewBinder, and the root's content description reads either a change-avatar text carrying the
 * avatar's name or the pick-avatar text. The selected flag hides the avatar view, and the view
 * model goes to the title's remote text. Taps on the avatar view reach the row listener through
 * one callback. Setters mark one dirty bit each and request a rebind, and executeBindings() clears
 * the bits and updates each view group only when its mask matches.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtetec.play.api.database.playfile.model.Avatar;
import com.evtetec.play.api.database.playfile.model.Playfile;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import app.ui.generated.callback.OnClickListener;
import playfiles.PlayfileRow;
import com.evtetec.play.R;

public class PlayfileEditBinding extends AvatarPickBinding implements OnClickListener.ClickActionCallback {

    /**
     * Single callback with source id 1; it is attached to the avatar view on full rebinds only.
     */
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 1 playfile, 2 selected, 4 view model, 8 listener, 16 full rebind; during a pass 256 is
     * added when the playfile has an avatar.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout root;
    /**
     * Slot 1; receives the playfileEditPicTitle remote text.
     */
    @NonNull
    private final TextView titleText;

    public PlayfileEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root LinearLayout, 1 title, 2 avatar view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private PlayfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, matching onFieldChange() returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.avatarView.setTag(null);
        // root here is the constructor parameter, not the field of the same name.
        root.setTag(R.id.dataBinding, this);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setViewModel(@Nullable CompositeDisposable viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is only in mask 20, so a new view model only re-binds the title text.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Bit 2 is only in mask 18, so selection changes just the avatar view's visibility.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setListener(@Nullable PlayfileRow.ItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            // executeBindings() never tests bit 8, because onCallbackClick reads listener at click time.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setPlayfile(@Nullable Playfile playfile) {
        this.playfile = playfile;
        synchronized (this) {
            // Bit 1 is only in mask 17: the avatar image and the content description.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PlayfileRow.ItemListener itemListener = this.listener;
        boolean listener = itemListener != null;
        if (listener) {
            itemListener.onItemClick();
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match the setters' notifyPropertyChanged() calls and unknown ids return false; 49
        // needs a non-null Boolean because the cast unboxes.
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (49 == variableId) {
            setSelected((Boolean) variable);
        } else if (68 == variableId) {
            setListener((PlayfileRow.ItemListener) variable);
        } else if (98 == variableId) {
            setPlayfile((Playfile) variable);
        } else {
            return false;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock; setters that run meanwhile leave their bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Playfile playfile = this.playfile;
        boolean isSelected = this.selected;
        CompositeDisposable viewModel = this.viewModel;
        Avatar avatar = null;
        boolean hasAvatar = false;
        int avatarVisibility = 0;
        String pick = null;
        // Mask 17 = 16|1. A null playfile, or one without an avatar, leaves hasAvatar false.
        if ((dirtyFlags & 17) != 0) {
            if (playfile != null) {
                avatar = playfile.getAvatar();
            }
            hasAvatar = avatar != null;
            if ((dirtyFlags & 17) != 0) {
                // Bit 256 records that an avatar exists and gates the change_avatar_format lookup
                // below.
                dirtyFlags = hasAvatar ? dirtyFlags | 256 : dirtyFlags | 128;
            }
        }
        if ((dirtyFlags & 18) != 0) {
            boolean notSelected = !isSelected;
            if ((dirtyFlags & 18) != 0) {
                dirtyFlags |= notSelected ? 64 : 32;
            }
            // For example, setSelected(true) makes notSelected false, so avatarVisibility is GONE;
            // false gives VISIBLE.
            avatarVisibility = !notSelected ? View.GONE : View.VISIBLE;
        }
        // Bit 256 is set above only when an avatar exists, and its name fills the format's
        // argument.
        if ((dirtyFlags & 256) != 0) {
            String name = avatar != null ? avatar.getName() : null;
            pick = String.format(this.root.getResources().getString(R.string.change_avatar_format), name);
        }
        // With an avatar the description is the formatted change text, otherwise the pick_avatar
        // string. Outside mask 17 it stays null, but it is applied only under that mask.
        String description = (dirtyFlags & 17) != 0 ? (hasAvatar ? pick : this.root.getResources().getString(R.string.pick_avatar)) : null;
        if ((dirtyFlags & 17) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.root.setContentDescription(description);
            }
            this.mBindingComponent.getViewBinder().loadAvatar(this.avatarView, avatar);
        }
        // Mask 20 = 16|4.
        if ((dirtyFlags & 20) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, "playfileEditPicTitle", null, null, null, null, false, null, viewModel, false);
        }
        // Mask 16 alone, so the callback is attached only on full rebinds.
        if ((dirtyFlags & 16) != 0) {
            this.avatarView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 18) != 0) {
            this.avatarView.setVisibility(avatarVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Full rebind: bit 16 is in every mask executeBindings() tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}
