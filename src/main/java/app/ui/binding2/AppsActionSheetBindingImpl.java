/*
 * Binds the action sheet layout. The constructor resolves nine views from the inflated root. On
 * each rebind the code attaches one click listener to the container and the footer, and asks the
 * ViewBinder to bind the three labels from fixed keys with the current state. The setters record
 * which variable changed as a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock and redoes only the work whose bits are set. invalidateAll
 * marks a full pass, so the first pass binds every view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class AppsActionSheetBindingImpl extends AppsActionSheetBinding {
    /**
     * Maps view ids to their slots in the bindings array, letting mapBindings place the icon,
     * divider and footer icon by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // state, click
    private long mDirtyFlags = -1L;

    public AppsActionSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers slots 0 through 8, the highest index the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AppsActionSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (View) bindings[7]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[8]
                , (TextView) bindings[5]
        );
        // executeBindings calls mBindingComponent.getViewBinder(), so a missing component fails here rather
        // than at the first bind.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // Each mapped view's tag is cleared once mapBindings has placed it in the bindings array.
        this.container.setTag(null);
        this.appsLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.profileLabel.setTag(null);
        this.footerContainer.setTag(null);
        this.footerLabel.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Ending with a full invalidation means the first executeBindings sets both listeners and
        // binds all three labels.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.footerIcon, 8);
    }


    @Override
    public void setState(@Nullable CompositeDisposable state) {
        this.mState = state;
        synchronized (this) {
            // Bit 0x1 stands for state, 0x2 for click and 0x4 for a full invalidation; the initial
            // -1 has every bit set. Setting only the state bit makes the next pass redo the three
            // text bindings and leave the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        // 34 is also the id that setVariable routes to setState.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            // Only the click bit is marked, so the next pass sets both container listeners again
            // and skips the text lookups.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        if (34 == variableId) {
            setState((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the same lock the setters use means a setter that runs
            // during a pass sets fresh bits for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // state
        final CompositeDisposable state = mState;
        // click
        final View.OnClickListener click = mClick;

        // 0x6 means click or invalidation. For example, after setClick alone dirtyFlags is 0x2,
        // and 0x2 & 0x6 is nonzero, so both listeners are set. A null click removes them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setOnClickListener(click);
            this.footerContainer.setOnClickListener(click);
        }
        // 0x5 means state or invalidation. After setState alone, 0x1 & 0x5 is nonzero, so all
        // three labels are bound again with the new state and their fixed keys.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(
                this.appsLabel,
                null,
                "appsDlr",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
            mBindingComponent.getViewBinder().bindRemoteText(
                this.profileLabel,
                null,
                "profileActionSheetDeepLinkCTA",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
            mBindingComponent.getViewBinder().bindRemoteText(
                this.footerLabel,
                null,
                "appsWdw",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing drops earlier bits. 0x4 is inside both masks, 0x6 and
            // 0x5, so every branch of executeBindings still runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
