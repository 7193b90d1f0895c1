package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import app.ui.generated.callback.OnClickListener;
import players.PlayerAdapter;
import com.evtetec.play.R;

/**
 * Binds the "add player" tile. The whole root is clickable and forwards clicks to
 * selector.onAddPlayer.
 */
public class AddPlayerBinding2 extends ImageSelectorBinding implements OnClickListener.ClickActionCallback {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    // listeners
    private final View.OnClickListener mCallback6;

    static {
        // Only the image is found by id, in slot 2. The root is in slot 0 and the title in slot 1,
        // and both are found through layout tags.
        sViewsWithIds.put(R.id.image2, 2);
    }

    public AddPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, title and image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private AddPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are: player 0x1, selector 0x2, full refresh 0x4.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the variable {@code player} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param player The new value for {@code player} or null to reset the variable.
     */
    @Override
    public void setPlayer(CompositeDisposable player) {
        this.player = player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    /**
     * Sets the variable {@code selector} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param selector The new value for {@code selector} or null to reset the variable.
     */
    @Override
    public void setSelector(PlayerAdapter.AddPlayerListener selector) {
        // Bit 0x2 appears in no executeBindings mask. The selector is read only when the tile is
        // clicked.
        this.selector = selector;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setPlayer((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setSelector((PlayerAdapter.AddPlayerListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompositeDisposable player = this.player;
        // 5 is player | full refresh, the inputs of the title text.
        long playerFlags = 5L & dirtyFlags;
        if ((dirtyFlags & 4L) != 0) {
            // The click listener is a fixed object, so it is attached only on a full refresh.
            this.rootLayout.setOnClickListener(this.mCallback6);
        }
        if (playerFlags != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, "playerManagementAddPlayerTitle", null, null, null, null, false, null, player, false);
        }
    }

    /**
     * Does nothing when no selector is set. sourceId is not checked.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        PlayerAdapter.AddPlayerListener selector = this.selector;
        if (selector != null) {
            selector.onAddPlayer();
        }
    }
}
