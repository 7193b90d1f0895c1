/*
 * Binds a row's title text through a remote-text call: the settings listener supplies the text
 * argument and the view model supplies the action context. Either setter stores its value, ORs its
 * bit (1 for the view model, 2 for settings) and requests a rebind, and invalidateAll sets bit 4.
 * executeBindings reads both fields and makes one binding call whenever any of the three bits is
 * pending.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import remotetext.BindingListener;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class PlayFileSummaryBinding extends SettingsItemBinding {

    private long dirtyFlags = -1L;

    public PlayFileSummaryBinding(DataBindingComponent component, View view) {
        // Two slots: slot 0 is the root ConstraintLayout and slot 1 the title.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private PlayFileSummaryBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView)bindings[1]);
        // Ensures that the ViewBinder which executeBindings calls is present.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void setViewModel(CompositeDisposable actionContext) {
        this.viewModel = actionContext;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(34);
        this.requestRebind();
    }

    @Override
    public void setSettings(BindingListener appSettings) {
        this.settings = appSettings;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 85 matches the settings id handled in setVariable.
        this.notifyPropertyChanged(85);
        this.requestRebind();
    }

    /**
     * Returns false for ids other than 34 and 85, so the caller knows this layout does not use the
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (85 == variableId) {
            setSettings((BindingListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        // A locked snapshot-and-clear keeps any bit a setter sets during this pass for the next
        // one.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompositeDisposable actionContext = this.viewModel;
        BindingListener appSettings = this.settings;
        // Mask 7 means a change to either variable or a full refresh rebinds the title using both
        // current values. For example, flags of 2 after setSettings still pass the stored view
        // model.
        if ((l & 7L) != 0L) {
            // The settings listener sits in the third argument, the slot the other bindings here
            // fill with a string key.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, appSettings, null, null, null, null, false, null, actionContext, false);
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
