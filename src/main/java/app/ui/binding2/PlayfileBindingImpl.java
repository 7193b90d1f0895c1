/*
 * Binds a flag, a disposable and a list to four text views. The flag toggles the mission text, the
 * disposable is passed to every text binding, and the list feeds the items text. The setters mark
 * bits 0x1, 0x2 and 0x4, and invalidateAll marks 0x8. executeBindings then updates only the views
 * whose masks include a marked bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import about.AboutCard;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class PlayfileBindingImpl extends PlayfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The guideline and the icon appear in no update below, so they are fetched by id into
        // slots 5 and 6 of the seven-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.iconView, 6);
    }

    private long mDirtyFlags = -1L;


    public PlayfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlayfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (Guideline) bindings[5]
                , (TextView) bindings[2]);
        // Required because every text in executeBindings is set through the component's
        // ViewBinder.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.missionText.setTag(null);
        this.appNameText.setTag(null);
        this.copyrightText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.itemsText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setShowAbout(boolean ShowAbout) {
        this.showAbout = ShowAbout;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setPlayfile(@Nullable CompositeDisposable Playfile) {
        this.playfile = Playfile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setItems(@Nullable ArrayList<AboutCard> Items) {
        this.items = Items;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        requestRebind();
    }

    /**
     * The show-about id needs a non-null Boolean, since the cast value is unboxed. The other ids
     * accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setShowAbout((Boolean) variable);
        } else if (34 == variableId) {
            setPlayfile((CompositeDisposable) variable);
        } else if (121 == variableId) {
            setItems((ArrayList<AboutCard>) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Takes and clears the pending bits under the lock, so a setter that runs during this pass
     * leaves its bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ShowAbout = this.showAbout;
        CompositeDisposable Playfile = this.playfile;
        ArrayList<AboutCard> Items = this.items;
        // Zero is View.VISIBLE. The value is applied only when the 0x9 mask passes, and that
        // branch always reassigns it.
        int MissionTextInverseVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (ShowAbout) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Despite the name, the mission text is shown when the flag is true and hidden when it
            // is false.
            if (ShowAbout) {
                MissionTextInverseVisibility = View.VISIBLE;
            } else {
                MissionTextInverseVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.missionText.setVisibility(MissionTextInverseVisibility);
        }
        // The three keyed texts depend only on the disposable, so a flag or list change does not
        // rebind them.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(missionText, null, "playfileAboutMission", null, null, null, null, false, null, Playfile, false);
            mBindingComponent.getViewBinder().bindRemoteText(appNameText, null, "appName", null, null, null, null, false, null, Playfile, false);
            mBindingComponent.getViewBinder().bindRemoteText(copyrightText, null, "playfileAboutCopyright", null, null, null, null, false, null, Playfile, false);
        }

        // Example: setItems alone gives bits 0x4, which fails the 0x9 and 0xa tests and passes
        // only 0xe. Just the items text is rebound.
        if ((dirtyFlags & 0xeL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(itemsText, null, Items, null, null, null, null, false, null, Playfile, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x8 is in all three masks, so the first bind after construction updates every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No observable is registered, since the field count passed to the base is zero.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
