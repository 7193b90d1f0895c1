package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout with no binding expressions. k() only clears the flags.
 */
public class RecyclerBinding extends BaseRecyclerBinding {

    private long dirtyFlags = -1L;

    public RecyclerBinding(androidx.databinding.e_2 bindingComponent, View root) {
        // Slot 0 is cast to RecyclerView, so a layout whose root is another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.w(bindingComponent, root, 1, null, null)[0]);
        ((RecyclerView) this.root).setTag(null);
        root.setTag(2131362130, this);
        t();
    }

    @Override
    protected void k() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean s() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void t() {
        synchronized (this) {
            // Bit 1 only marks that one pass is pending. k() clears it and writes nothing.
            this.dirtyFlags = 1L;
        }
        super.A();
    }

    @Override
    protected boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
