/*
 * Binds a dismiss button on a game card: the image view gets an accessibility text from the view
 * binder together with the item, and a tap calls the presenter's onDismissClicked. Setters mark a
 * bit and request a rebind. executeBindings takes and clears the bits, redoes the text for bit 0x1
 * or 0x4, and attaches the listener only for 0x4, the bit invalidateAll sets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class GameCardDismissBinding2 extends GameCardBinding5 implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    /**
     * The layout and the list are found by id alone, at indexes 2 and 3; the image view sits at
     * index 1 and the FrameLayout at index 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.noItemsView, 3);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public GameCardDismissBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,  4, null, sViewsWithIds));
    }
    private GameCardDismissBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Fails early when the component has no view binder, which the text bind in
        // executeBindings depends on.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.imageView.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 reaches onClick, which ignores it because only the image view uses this
        // listener.
        this.mCallback3 = new app.ui.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable io.reactivex.disposables.CompositeDisposable Item) {
        this.viewModel = Item;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        // 34 is the id setVariable maps back to setItem.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setPresenter(@Nullable gamecard.GameCardRow.ItemCallback presenter) {
        this.presenter = presenter;
        // Bit 0x2 appears in no mask of executeBindings; onClick reads the current presenter when
        // tapped, so a new presenter needs no view work.
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        gamecard.GameCardRow.ItemCallback presenter = this.presenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the tap does nothing.
        if (presenterJavaLangObjectNull) {

            presenter.onDismissClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setItem((io.reactivex.disposables.CompositeDisposable) variable);
        } else if (68 == variableId) {
            setPresenter((gamecard.GameCardRow.ItemCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	synchronized(this) {
        // Snapshot and reset happen under the setters' lock, so a setter that runs afterwards
        // keeps its bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        io.reactivex.disposables.CompositeDisposable viewModel = null;

        viewModel = this.viewModel;
        // Mask 0x5 is item or a full refresh; the fixed key goes in the second argument and the
        // current item, null or not, in the tenth.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mBindingComponent.getViewBinder().bindRemoteText(this.imageView, "accessibilityGamecardDismissButton", (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (java.util.ArrayList<java.lang.Object>)null, (java.lang.String)null, false, (java.lang.String)null, viewModel, false);
        }
        // Bit 0x4 only comes from invalidateAll, so the listener is attached after construction or
        // a full refresh, not on every pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones starting value with 0x4, which both masks above include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): presenter
    flag mapping end*/
}
