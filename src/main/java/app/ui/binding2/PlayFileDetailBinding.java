/*
 * Binds a title/detail row: each setter stores its value, sets one dirty bit, announces the
 * matching property id and asks for a rebind. executeBindings takes and clears those bits under
 * the object lock. It then chooses by mask which views to update: the title text directly, and the
 * title, detail and layout views through the component's ViewBinder.bindRemoteText, each call
 * receiving the current playFile. The constructor locates the views through mapBindings and ends
 * with invalidateAll, so the first pass applies every branch.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import remotetext.BindingListener;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

/**
 * Dirty bits: 4 = enabled, 8 = items, 0x10 = playFile, 0x20 = title, 0x40 = detail, 0x80 = full
 * invalidate.
 */
public class PlayFileDetailBinding extends PlayFileDetailBaseBinding {

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x80 before
     * any binding pass.
     */
    private long dirtyFlags = -1L;

    static {
        // One id maps to slot 3, the divider. Slot 0 is the layout, 1 the detail text and 2 the
        // title text.
        VIEW_IDS.put(R.id.view22, 3);
    }

    public PlayFileDetailBinding(DataBindingComponent component, View view) {
        // The count 4 sizes the bindings array that the private constructor reads at indexes 0
        // through 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_IDS));
    }

    private PlayFileDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView)bindings[2], (TextView)bindings[1], (View)bindings[3], (ConstraintLayout)bindings[0]);
        // executeBindings dereferences mBindingComponent, so a missing component fails at
        // construction.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.layout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so code holding only the
        // view can look it up.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered here, so no field change triggers a rebind; updates
        // arrive only through the setters.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        // The flag update is locked because executeBindings reads and clears dirtyFlags under the
        // same lock.
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public void setPlayFile(CompositeDisposable actionContext) {
        this.playFile = actionContext;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(34);
        this.requestRebind();
    }

    @Override
    public void setDetail(BindingListener appSettings) {
        this.detail = appSettings;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(76);
        this.requestRebind();
    }

    @Override
    public void setEnabled(Boolean bl) {
        this.enabled = bl;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(100);
        this.requestRebind();
    }

    @Override
    public void setItems(ArrayList<Object> arrayList) {
        this.items = arrayList;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(103);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            setTitle((String) variable);
        } else if (34 == variableId) {
            setPlayFile((CompositeDisposable) variable);
        } else if (76 == variableId) {
            setDetail((BindingListener) variable);
        } else if (100 == variableId) {
            setEnabled((Boolean) variable);
        } else if (103 == variableId) {
            setItems((ArrayList<Object>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        // Reading and zeroing the flags in one locked step means a setter running during this pass
        // marks a bit for the next pass instead of losing it.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean bl = false;
        Boolean enabled = this.enabled;
        ArrayList<Object> arrayList = this.items;
        CompositeDisposable actionContext = this.playFile;
        String string = this.title;
        BindingListener appSettings = this.detail;
        // 0xD1 covers detail, playFile, invalidate and bit 1. 0x9C covers enabled, items, playFile
        // and invalidate. For example, setTitle alone (0x20) matches only 0xA0, so only
        // titleText.setText runs.
        long l2 = l & 0xD1L;
        long l3 = l & 0x9CL;
        if (l3 != 0L) {
            // safeUnbox turns a null Boolean into false. bl is used only in the branch guarded by
            // the same mask.
            bl = ViewDataBinding.safeUnbox(enabled);
        }
        if ((l & 0xA0L) != 0L) {
            this.titleText.setText(string);
        }
        if ((l & 0x90L) != 0L) {
            // Mask 0x90 is playFile (0x10) or invalidate (0x80).
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, null, null, null, null, null, false, null, actionContext, false);
        }
        // For example, setPlayFile alone (0x10) matches 0x90, 0xD1 and 0x9C, so all three
        // bindRemoteText calls run with the new playFile while titleText.setText is skipped.
        if (l2 != 0L) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.detailText, null, appSettings, null, null, null, null, false, null, actionContext, false);
        }
        if (l3 != 0L) {
            // setEnabled(null) alone sets 4, which only 0x9C matches, so just this layout call
            // runs, with bl false.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.layout, arrayList, null, null, null, null, null, false, null, actionContext, bl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after any setter until executeBindings zeroes the flags.
            boolean bl = this.dirtyFlags != 0L;
            return bl;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, which drops no work because 0x80 selects every
        // branch.
        synchronized (this) {
            // 128 is 0x80, which every mask in executeBindings contains.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }
}
