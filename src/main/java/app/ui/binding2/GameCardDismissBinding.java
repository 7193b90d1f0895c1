/*
 * Binds a game card's dismiss button. Setting the action context (bit 1) or the dismiss listener
 * (bit 2) marks a dirty bit and requests a rebind. executeBindings attaches the click listener on
 * a full refresh (bit 4), and it rebinds the button's accessibility text when the context changes
 * or on a full refresh. A click on the image goes through a single numbered OnClickListener to
 * onClick, which calls onDismissClick on whichever listener is current at click time.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.generated.callback.OnClickListener;
import io.reactivex.disposables.CompositeDisposable;
import app.gamecard.GameCardDelegate;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class GameCardDismissBinding extends CoordinatorBinding implements OnClickListener.ClickActionCallback {

    /**
     * Slots 2 and 3 come from view ids; slot 0, the root FrameLayout, and slot 1, the dismiss
     * image, are found by tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final View.OnClickListener dismissClickListener;
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.linearLayout, 2);
        VIEW_IDS.put(R.id.recyclerView, 3);
    }

    public GameCardDismissBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_IDS));
    }

    private GameCardDismissBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2, mapped from the linearLayout id, is cast to CoordinatorLayout for the base
        // class.
        super(component, view, 0, (ImageView)bindings[1], (CoordinatorLayout)bindings[2], (RecyclerView)bindings[3]);
        // Fails fast if the component has no ViewBinder, which executeBindings calls.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.imageView.setTag(null);
        ((FrameLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Id 1 is the only click id in this class, so onClick does not check it.
        this.dismissClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void setItemListener(GameCardDelegate.DismissListener itemListener) {
        this.itemListener = itemListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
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

    /**
     * Returns false for ids other than 68 and 34, telling the caller that this layout does not use
     * that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (68 == variableId) {
            setItemListener((GameCardDelegate.DismissListener) variable);
        } else if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        // Take and clear the flags in one locked step, so a bit set by a concurrent setter is kept
        // for the next pass.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompositeDisposable actionContext = this.viewModel;
        // Only invalidateAll sets bit 4, so the listener is attached once per full refresh.
        if ((l & 4L) != 0L) {
            this.imageView.setOnClickListener(this.dismissClickListener);
        }
        // Mask 5 means a new action context (1) or a full refresh (4). A listener change (2) alone
        // does not rebind the text, because onClick reads the listener directly.
        if ((l & 5L) != 0L) {
            // The key goes in the second argument, while the other bindings here pass their text
            // key in the third.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.imageView, "accessibilityGamecardDismissButton", null, null, null, null, null, false, null, actionContext, false);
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

    /**
     * Ignores both the id and the view; a null listener makes the click a no-op.
     */
    @Override
    public final void onClick(int n, View view) {
        GameCardDelegate.DismissListener listener = this.itemListener;
        boolean bl = listener != null;
        if (bl) {
            listener.onDismissClick();
        }
    }
}
