/*
 * Binds an AvatarItem to a row made of a LinearLayout root, an icon ImageView and a label
 * TextView. Each setter stores its value in a field inherited from ItemBaseBinding, ORs its own
 * bit into mDirtyFlags under the object lock, notifies the property id and asks for a rebind.
 * executeBindings() later reads and clears the flags and updates only the views whose masks match.
 * The item is also observed as local field 0, so changes to its own properties arrive through
 * onFieldChange() and mark bit 1 or 16. The content description is built from the avatar name,
 * colorRes, iconRes and the selection text, and is rebuilt when any input except the listener is
 * dirty.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtetec.play.api.database.playfile.model.Avatar;

import app.notification2.ViewBinder;
import avatars.AvatarItem;
import androidx.appcompat.content.res.AppCompatResources;
import strings.StringUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evtetec.play.R;

public class AvatarItemBinding extends ItemBaseBinding {

    /**
     * Bits: 1 item, 2 iconRes, 4 click listener, 8 colorRes, 16 item property 105, 32 full rebind;
     * always read and written while holding this.
     */
    private long mDirtyFlags;
    /**
     * Root LinearLayout at slot 0; it receives the click listener and content description and
     * supplies the Resources used for string lookups.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public AvatarItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 tagged views into an array indexed by tag: 0 root, 1
        // icon, 2 label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setItem() fills with the item.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll() below replaces it with the full-rebind bit 32.
        this.mDirtyFlags = -1L;
        // executeBindings() calls getViewBinder() on the binding component, so one must be
        // supplied.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // Tags are cleared once the views are captured, removing the markers the layout used for
        // mapping.
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.ui.binding2.ItemBaseBinding
    public void setItem(AvatarItem itemData) {
        // Registers the item in local field 0 so its property changes reach onFieldChange(); a new
        // item replaces the earlier registration.
        updateRegistration(0, itemData);
        this.mItemData = itemData;
        synchronized (this) {
            // Bit 1 is in every mask executeBindings() tests except the listener one, so a new item refreshes
            // image, label, styling and description.
            this.mDirtyFlags |= 1;
        }
        // 11 is the same id that setVariable() routes to setItem().
        notifyPropertyChanged(11);
        requestRebind();
    }


    @Override // app.ui.binding2.ItemBaseBinding
    public void setColor(int colorRes) {
        this.mColorRes = colorRes;
        synchronized (this) {
            // Bit 8 occurs only in mask 59, so a new color rebuilds just the content description
            // that embeds colorRes; the label color comes from the selection state.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override // app.ui.binding2.ItemBaseBinding
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 4 is only in mask 36, so the root's click listener is re-set without touching
            // image, label or description.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override // app.ui.binding2.ItemBaseBinding
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
        synchronized (this) {
            // Bit 2 occurs only in mask 59, so iconRes feeds the content description alone.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(118);
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match those the setters pass to notifyPropertyChanged(); an unknown id returns
        // false. Ids 59 and 118 need a non-null Integer because the cast unboxes.
        if (11 == variableId) {
            setItem((AvatarItem) variable);
        } else if (59 == variableId) {
            setColor((Integer) variable);
        } else if (68 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (118 == variableId) {
            setIconRes((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works on one consistent set of
        // values.
        int iconRes = this.mIconRes;
        View.OnClickListener onClickListener = this.mClickListener;
        AvatarItem itemData = this.mItemData;
        int colorRes = this.mColorRes;
        Drawable drawable = null;
        int textColor = 0;
        Avatar avatar = null;
        String name = null;
        String description = null;
        // Mask 59 = 32|16|8|2|1. A null item leaves avatar and name null and selected false.
        if ((dirtyFlags & 59) != 0) {
            boolean selected;
            if (itemData != null) {
                avatar = itemData.getAvatar();
                selected = itemData.isSelected();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 49) != 0) {
                dirtyFlags = selected ? dirtyFlags | 128 | 2048 : dirtyFlags | 64 | 1024;
            }
            if ((dirtyFlags & 59) != 0) {
                dirtyFlags |= selected ? 512 : 256;
            }
            if (avatar != null) {
                name = avatar.getName();
            }
            String selectedText = selected ? this.mboundView0.getResources().getString(R.string.selected_state) : "";
            // Content description: name, label, "<colorRes> of <iconRes>", selected text
            String string = this.mboundView0.getResources().getString(R.string.avatar_item);
            StringBuilder builder = new StringBuilder(StringUtils.join(name, ","));
            builder.append(string);
            String format = StringUtils.join(StringUtils.join(StringUtils.join(StringUtils.join(StringUtils.join(StringUtils.join(builder.toString(), " "), colorRes), " of "), iconRes), ","), selectedText);
            description = format;
            // Mask 49 = 32|16|1. A selected item gets the avatar_selected_ring background and the
            // selected label color; otherwise the background is null and the color the default
            // one.
            if ((dirtyFlags & 49) != 0) {
                drawable = selected ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.avatar_selected_ring) : null;
                textColor = selected ? ViewDataBinding.getColorFromResource(this.labelView, R.color.avatar_label_selected) : ViewDataBinding.getColorFromResource(this.labelView, R.color.avatar_label_default);
            }
        }
        // 49 is a subset of 59, so drawable and textColor were always computed above whenever this
        // runs.
        if ((dirtyFlags & 49) != 0) {
            this.iconView.setBackground(drawable);
            this.labelView.setTextColor(textColor);
        }
        // Mask 33 = 32|1 excludes bit 16. A change to property 105 alone therefore restyles the
        // row and rewrites the description without reloading the avatar image or label text.
        if ((dirtyFlags & 33) != 0) {
            this.mBindingComponent.getViewBinder().loadAvatar(this.iconView, avatar);
            TextViewBindingAdapter.setText(this.labelView, name);
        }
        // Mask 36 = 32|4.
        if ((dirtyFlags & 36) != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        // The description is applied only when the build SDK int is at least 4.
        if ((59 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.mboundView0.setContentDescription(description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings() resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Full rebind: bit 32 is part of every mask executeBindings() tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        // Only slot 0, the item registered in setItem(), is observed.
        if (localFieldId != 0) {
            return false;
        }
        AvatarItem avatarItem = (AvatarItem) var;
        // fieldId 0 marks bit 1 just like setItem(), property 105 marks bit 16, and any other id
        // marks nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 105) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }
}
