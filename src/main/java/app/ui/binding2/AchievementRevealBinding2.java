/*
 * Binds a single text view inside a linear layout to the remote text key "achievementRevealCount",
 * and passes the entries list and the disposable model on to the ViewBinder. Each setter records a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under
 * the lock, and rebinds the text when any bit is set. The constructor ends with invalidateAll, so
 * the first pass binds the text.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

public class AchievementRevealBinding2 extends TextListBinding {

    /**
     * Bits: 0x1 entries changed, 0x2 model changed, 0x4 full rebind requested by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AchievementRevealBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private AchievementRevealBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Mapped view 1 is the text view handed to the superclass as the title view. View 0 is the
        // root layout.
        super(component, root, 0, (TextView) bindings[1]);
        ensureBindingComponentIsNotNull(ViewBinder.class);

        LinearLayout linearLayout1 = (LinearLayout) bindings[0];
        linearLayout1.setTag(null);
        TextView textView = (TextView) bindings[1];
        textView.setTag(null);

        // Registering the binding on the root lets it be looked up from the view later.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setModel(CompositeDisposable value) {
        this.mModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setEntries(ArrayList<Object> value) {
        this.mEntries = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        if (34 == variableId) {
            setModel((CompositeDisposable) variable);
        } else if (92 == variableId) {
            setEntries((ArrayList<Object>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ArrayList<Object> entries = this.mEntries;
        final CompositeDisposable viewModel = this.mModel;
        // The mask 0x7 covers all three bits, so setting either variable alone rebinds the text.
        // For example, setEntries gives flags 0x1, and 0x1 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, "achievementRevealCount", null, null, entries, null, false, null, viewModel, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0)
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
