package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.evtetec.play.api.database.playfile.model.Avatar;
import com.evtetec.play.api.database.playfile.model.Playfile;

import actions.ActionContext;
import app.notification2.ViewBinder;
import callbacks.AchievementClickListener;
import playfiles.PlayfileRow;

/**
 * Avatar picker row for a Playfile. Dirty bits: 1 playfile, 2 selected, 4 viewModel, 8 listener,
 * 16 full rebind.
 */
public class PlayfileEditBinding extends AvatarPickBinding implements AchievementClickListener.ClickActionCallback {

    private final View.OnClickListener clickCallback;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleText;

    public PlayfileEditBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, null, null));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private PlayfileEditBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        j(ViewBinder.class);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.avatarView.setTag(null);
        // Here root is the constructor parameter, not the field this.root assigned above.
        root.setTag(2131362130, this);
        this.clickCallback = new AchievementClickListener(this, 1);
        t();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setViewModel(@Nullable ActionContext viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        d(34);
        A();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Selecting hides the avatar view through mask 18 = 16|2.
            this.mDirtyFlags |= 2;
        }
        d(49);
        A();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setListener(@Nullable PlayfileRow.ItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            // k() never tests bit 8, because onCallbackClick reads listener at click time.
            this.mDirtyFlags |= 8;
        }
        d(68);
        A();
    }

    @Override // app.ui.binding2.AvatarPickBinding
    public void setPlayfile(@Nullable Playfile playfile) {
        this.playfile = playfile;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        d(98);
        A();
    }

    /**
     * sourceId and the view are ignored. Without a listener the click is dropped.
     */
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        PlayfileRow.ItemListener itemListener = this.listener;
        boolean listener = itemListener != null;
        if (listener) {
            itemListener.onItemClick();
        }
    }

    /**
     * Masks: 17 = 16|1 playfile, 18 = 16|2 selected, 20 = 16|4 viewModel. Bit 16 alone attaches
     * the click callback on a full rebind.
     */
    @Override
    protected void k() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Playfile playfile = this.playfile;
        boolean isSelected = this.selected;
        ActionContext viewModel = this.viewModel;
        Avatar avatar = null;
        boolean hasAvatar = false;
        int avatarVisibility = 0;
        String pick = null;
        if ((dirtyFlags & 17) != 0) {
            if (playfile != null) {
                avatar = playfile.getAvatar();
            }
            // A null playfile or avatar yields the no-avatar description string and a null avatar
            // load.
            hasAvatar = avatar != null;
            if ((dirtyFlags & 17) != 0) {
                dirtyFlags = hasAvatar ? dirtyFlags | 256 : dirtyFlags | 128;
            }
        }
        if ((dirtyFlags & 18) != 0) {
            boolean notSelected = !isSelected;
            if ((dirtyFlags & 18) != 0) {
                dirtyFlags |= notSelected ? 64 : 32;
            }
            // Selected gives 8 (View.GONE), unselected 0 (View.VISIBLE).
            avatarVisibility = !notSelected ? 8 : 0;
        }
        // Bit 256 is set above only when an avatar exists, so the format string is filled only for
        // a present avatar.
        if ((dirtyFlags & 256) != 0) {
            String name = avatar != null ? avatar.getName() : null;
            pick = String.format(this.root.getResources().getString(2131820600), name);
        }
        // This stays null outside a playfile pass, and it is applied only inside that same mask.
        String description = (dirtyFlags & 17) != 0 ? (hasAvatar ? pick : this.root.getResources().getString(2131820668)) : null;
        if ((dirtyFlags & 17) != 0) {
            if (ViewDataBinding.p() >= 4) {
                this.root.setContentDescription(description);
            }
            this.j.f().loadAvatar(this.avatarView, avatar);
        }
        if ((dirtyFlags & 20) != 0) {
            this.j.f().bindRemoteText(this.titleText, null, "playfileEditPicTitle", null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 16) != 0) {
            this.avatarView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 18) != 0) {
            this.avatarView.setVisibility(avatarVisibility);
        }
    }

    @Override
    public boolean s() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Full rebind: bit 16 is in every mask k() tests.
     */
    @Override
    public void t() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        A();
    }

    /**
     * Returns false for every change, so only the setters mark this binding dirty.
     */
    @Override
    protected boolean x(int localFieldId, Object var, int fieldId) {
        return false;
    }
}
