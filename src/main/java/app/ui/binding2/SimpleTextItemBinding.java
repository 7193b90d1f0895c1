/*
 * Binds a single clickable label to a DetailOption, a detail listener and a disposable container.
 * Setters set dirty bits (item 1, model 2, handler 4, full pass 8) and request a rebind.
 * executeBindings clears them and rebinds the title through the ViewBinder when the item, model or
 * full bit is set. The click listener is attached only on a full pass, and clicks hand the current
 * item to the listener.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import app.rows.DetailRowDelegate.DetailListener;
import app.rows.model.DetailOption;
import app.ui.generated.callback.OnClickListener.ClickActionCallback;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class SimpleTextItemBinding extends SimpleTextBinding2 implements ClickActionCallback {
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    public SimpleTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The label is the only tagged view, so the bindings array has one slot: index 0, which is
        // also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Starts with every bit set until invalidateAll at the end of the constructor narrows it
        // to 8.
        this.mDirtyFlags = -1L;
        // Throws at construction if no binding component was given, because the title is written
        // through its ViewBinder.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new app.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is present in both masks used by executeBindings (8 and 11), so one assignment
            // forces every view to refresh.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.ui.binding2.SimpleTextBinding2
    public void setHandler(@Nullable DetailListener Handler) {
        this.mClickHandler = Handler;
        synchronized (this) {
            // Bit 4 is in neither mask, so setting a handler changes no view. onClick picks it up
            // when the click happens.
            long flags = this.mDirtyFlags | 4;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override // app.ui.binding2.SimpleTextBinding2
    public void setModel(@Nullable CompositeDisposable Model) {
        this.mModel = Model;
        synchronized (this) {
            long flags = this.mDirtyFlags | 2;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override // app.ui.binding2.SimpleTextBinding2
    public void setItem(@Nullable DetailOption Item) {
        this.mItem = Item;
        synchronized (this) {
            long flags = this.mDirtyFlags | 1;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called mid-pass queues its change for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DetailOption item = this.mItem;
        CompositeDisposable actionContext = this.mModel;
        String title = null;
        long clickFlags = 8 & dirtyFlags;
        // Mask 11 is item, model or full. For example, a call to setModel only gives 2 & 11 = 2,
        // so the title is rebound with the new model. A null item is bound as a null title.
        long titleFlags = 11 & dirtyFlags;
        if (titleFlags != 0 && item != null) {
            title = item.getTitle();
        }
        if (clickFlags != 0) {
            this.label.setOnClickListener(this.clickListener);
        }
        if (titleFlags != 0) {
            // Text goes through the ViewBinder with the model as context, and is never disabled.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.label, null, title, null, null, null, null, false, null, actionContext, false);
        }
    }

    @Override // app.ui.generated.callback.OnClickListener.ClickActionCallback
    public final void onClick(int mSourceId, View view) {
        DetailOption item = this.mItem;
        DetailListener handler = this.mClickHandler;
        // Only the handler is checked. The item is passed as it is, so the listener can receive
        // null when no item was set.
        if (handler != null) {
            handler.onDetailSelected(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (68 == variableId) {
            setHandler((DetailListener) variable);
        } else if (34 == variableId) {
            setModel((CompositeDisposable) variable);
        } else if (67 == variableId) {
            setItem((DetailOption) variable);
        } else {
            return false;
        }
        return true;
    }

}
