/*
 * Binds one label under a ConstraintLayout through a remote-text call in which every argument
 * except the view is null. The layout has no variables, so setVariable stores nothing.
 * invalidateAll, which sets bit 4, is the only source of work for executeBindings.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class SimpleTextBinding extends SingleTextBinding {

    private long dirtyFlags = -1L;

    public SimpleTextBinding(DataBindingComponent component, View view) {
        // Slot 0 is the root ConstraintLayout and slot 1 the label; both are found by tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private SimpleTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView)bindings[1]);
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.label.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    /**
     * Returns true for every id even though nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Of mask 7, only bit 4 is ever set after construction, so this call runs once per
        // invalidateAll.
        if ((l & 7L) != 0L) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.label, null, null, null, null, null, null, false, null, null, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean bl = this.dirtyFlags != 0L;
            return bl;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
