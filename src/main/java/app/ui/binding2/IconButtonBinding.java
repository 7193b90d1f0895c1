/*
 * Binds a single clickable icon. The root image view gets one click listener that forwards each
 * tap to the current handler's onIconClick. setListener only stores the handler and flags a
 * rebind. executeBindings attaches the listener only on a full refresh, because the handler is
 * looked up at click time rather than bound into the view.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import actions.AchievementActions2;
import app.ui.generated.callback.OnClickListener;

public class IconButtonBinding extends IconButtonBindingBase implements OnClickListener.ClickActionCallback {

    // listeners
    private final android.view.View.OnClickListener clickListener;

    public IconButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has one tagged view: the root image view, in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back in onClick, which ignores it because there is only this listener.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so this forces the listener to be
            // reattached.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListener(AchievementActions2.ActionHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // This bit starts a rebind pass but causes no view write; the new handler is used by
            // the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        AchievementActions2.ActionHandler listener = this.listener;

        listenerJavaLangObjectNull = (listener) != (null);
        // A tap before any handler is set, or after it is set to null, does nothing.
        if (listenerJavaLangObjectNull) {
            listener.onIconClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 68 is handled; every other id returns false.
        if (68 == variableId) {
            setListener((AchievementActions2.ActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
