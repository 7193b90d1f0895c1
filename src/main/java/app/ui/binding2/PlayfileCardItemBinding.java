/*
 * Binds a Playfile to a card: its name goes to the title, its avatar to the action icon through
 * the ViewBinder, and its authentication flag to the container's clickability and the thumbnail's
 * visibility. The items list and the CompositeDisposable are passed to bindRemoteText for the
 * container. Setters store a value, mark a dirty bit and request a rebind, and executeBindings()
 * snapshots and clears the bits, running each view group only when its mask matches. Taps on the
 * container go through one callback to whatever clickListener is set at that moment.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtetec.play.api.database.playfile.model.Avatar;
import com.evtetec.play.api.database.playfile.model.Playfile;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import app.ui.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evtetec.play.R;

public class PlayfileCardItemBinding extends PlayfileCardBinding implements OnClickListener.ClickActionCallback {

    /**
     * imageView4 has an id but no binding expression; this entry places it at slot 5 of the mapped
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener created in the constructor with source id 1; it forwards taps to onClick()
     * below.
     */
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 1 playfile, 2 items, 4 item, 8 click listener, 16 full rebind; guarded by this.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView4, 5);
    }

    public PlayfileCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 root FrameLayout, 1 container, 2 action icon, 3 title, 4 thumbnail, 5
        // imageView4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private PlayfileCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable local fields, matching onFieldChange() always returning
        // false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.actionIcon.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll() requests the first bind, which attaches it to the
        // container.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.ui.binding2.PlayfileCardBinding
    public void setItems(@Nullable ArrayList<Object> items) {
        this.items = items;
        synchronized (this) {
            // Bit 2 is only in mask 22, so new items re-run bindRemoteText on the container and
            // nothing else.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override // app.ui.binding2.PlayfileCardBinding
    public void setItem(@Nullable CompositeDisposable item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 is likewise only in mask 22.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override // app.ui.binding2.PlayfileCardBinding
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // No mask in executeBindings() includes bit 8. Clicks go through clickCallback, which reads
            // clickListener at click time, so a new listener needs no rebind.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override // app.ui.binding2.PlayfileCardBinding
    public void setPlayfile(@Nullable Playfile playfile) {
        this.playfile = playfile;
        synchronized (this) {
            // Bit 1 is only in mask 17: title, avatar, clickability, thumbnail and the container's
            // listener are refreshed, but the remote text is not.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        View.OnClickListener onClickListener = this.clickListener;
        boolean listener = onClickListener != null;
        if (listener) {
            onClickListener.onClick(callbackArg_0);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match the setters' notifyPropertyChanged() calls and an unknown id returns false; a
        // value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setItems((ArrayList<Object>) variable);
        } else if (34 == variableId) {
            setItem((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        // Setters that run during this pass leave their bits in the field for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Playfile playfile = this.playfile;
        ArrayList<Object> arrayList = this.items;
        CompositeDisposable item = this.item;
        boolean enabled = false;
        String name = null;
        int visibility = 0;
        Avatar avatar = null;
        // A null playfile leaves name and avatar null and enabled false, so the card is not
        // clickable and the thumbnail is GONE.
        if ((dirtyFlags & 17) != 0) {
            if (playfile != null) {
                name = playfile.getName();
                avatar = playfile.getAvatar();
                enabled = playfile.getAuthenticationEnabled();
            }
            if ((dirtyFlags & 17) != 0) {
                dirtyFlags |= enabled ? 64 : 32;
            }
            // With authentication enabled the thumbnail shows; otherwise it is gone.
            visibility = enabled ? View.VISIBLE : View.GONE;
        }
        // Mask 22 = 16|4|2: the items, the CompositeDisposable or a full rebind.
        if ((dirtyFlags & 22) != 0) {
            ViewBinder viewBinder = this.mBindingComponent.getViewBinder();
            ConstraintLayout constraintLayout = this.container;
            viewBinder.bindRemoteText(constraintLayout, arrayList, null, null, null, null, null, false, null, item, false);
        }
        // Mask 17 = 16|1. setOnClickListener makes a view clickable, so setClickable(enabled) has
        // to follow it for the authentication flag to take effect.
        if ((dirtyFlags & 17) != 0) {
            ConstraintLayout constraintLayout2 = this.container;
            constraintLayout2.setOnClickListener(this.clickCallback);
            constraintLayout2.setClickable(enabled);
            this.thumbnail.setVisibility(visibility);
            this.mBindingComponent.getViewBinder().loadAvatar(this.actionIcon, avatar);
            TextViewBindingAdapter.setText(this.titleText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Full rebind: bit 16 is in both masks executeBindings() tests.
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
        // No local fields are observed, so no field change leads to a rebind.
        return false;
    }
}
