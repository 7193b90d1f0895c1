/*
 * Binds a single TextView, which is itself the layout root, to a remote text key and passes the
 * current action context along. Setting the view model ORs bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings makes its one binding call when either bit is pending,
 * so each new context or full refresh rebinds the description.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class PlayFileDescriptionBinding extends BaseItemBinding {

    private long dirtyFlags = -1L;
    private final TextView description;

    public PlayFileDescriptionBinding(DataBindingComponent component, View view) {
        // The layout maps to a single slot, so slot 0 is both the root and the description.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private PlayFileDescriptionBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // Throws at construction, rather than during the first rebind, if no ViewBinder is
        // available.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.description = (TextView)bindings[0];
        this.description.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void setViewModel(CompositeDisposable playFile) {
        this.viewModel = playFile;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 34 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(34);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 34 returns false, telling the caller that this layout does not use
        // that variable.
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        // Take and clear under the lock, so a setter running concurrently keeps its bit for the
        // next pass.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompositeDisposable actionContext = this.viewModel;
        // Mask 3 covers both bits: for example, flags are 1 after setViewModel and 2 after
        // invalidateAll.
        if ((l & 3L) != 0L) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.description, null, "playfileEditDescription", null, null, null, null, false, null, actionContext, false);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
