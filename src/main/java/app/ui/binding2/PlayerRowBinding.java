package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import about.AboutCard;
import selection.PlayerSelectionAdapter;

import com.evtetec.play.api.database.player.model.Player;

import java.util.ArrayList;
import com.evtetec.play.R;

/**
 * Binds a player row. It sets the lock icon's visibility and the achievements text.
 */
public class PlayerRowBinding extends PlayerItemBinding  {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Four views are found by id into slots 3 to 6. Slots 0 to 2 come from layout tags.
        sViewsWithIds.put(R.id.root2, 3);
        sViewsWithIds.put(R.id.selectedCheckBox, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.avatarView, 6);
    }

    public PlayerRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PlayerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The exposed root is bindings[3], not the layout root in bindings[0]. The layout root
        // only has its tag cleared.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (CheckBox) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.lockIcon.setTag(null);
        this.achievementsView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are: loggedInPlayer 0x1, achievements 0x2, selected 0x4, player 0x8,
                // full refresh 0x20.
                mDirtyFlags = 0x20L;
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
     * Sets the variable {@code selected} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param selected The new value for {@code selected} or false to reset the variable.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }
    /**
     * Sets the variable {@code loggedInPlayer} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param loggedInPlayer The new value for {@code loggedInPlayer} or null to reset the variable.
     */
    @Override
    public void setPlayer(Player loggedInPlayer) {
        this.loggedInPlayer = loggedInPlayer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }
    /**
     * Stores the selection listener; unlike the other setters this schedules no rebind.
     * @param selector The new value for {@code selector} or null to reset the variable.
     */
    @Override
    public void setSelector(PlayerSelectionAdapter.SelectionListener selector) {
        // No executeBindings step reads selector, so no dirty bit is needed here.
        this.selector = selector;
    }
    /**
     * Sets the variable {@code achievements} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param achievements The new value for {@code achievements} or null to reset the variable.
     */
    @Override
    public void setAchievements(ArrayList<AboutCard> achievements) {
        this.achievements = achievements;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }
    /**
     * Sets the variable {@code player} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param player The new value for {@code player} or null to reset the variable.
     */
    @Override
    public void setPlayerModel(CompositeDisposable player) {
        this.player = player;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (49 == variableId) {
            setSelected((Boolean) variable);
        } else if (67 == variableId) {
            setPlayer((Player) variable);
        } else if (77 == variableId) {
            setAchievements((ArrayList<AboutCard>) variable);
        } else if (34 == variableId) {
            setPlayerModel((CompositeDisposable) variable);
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
        Player loggedInPlayer = this.loggedInPlayer;
        ArrayList<AboutCard> achievements = this.achievements;
        boolean selected = this.selected;
        CompositeDisposable player = this.player;
        // 0x25 covers loggedInPlayer, selected and full refresh, which are the inputs of the lock
        // icon.
        long loggedInFlags = dirtyFlags & 0x25L;
        int lockIconVisibility = 0;
        boolean loggedInUser;
        if (loggedInFlags != 0) {
            // A null player counts as not logged in.
            if (loggedInPlayer != null) {
                loggedInUser = loggedInPlayer.getLoggedInUser();
            } else {
                loggedInUser = false;
            }
            if (loggedInFlags != 0) {
                if (loggedInUser) {
                    // 0x200 is set only in the local copy. The step below reads it to decide
                    // whether selected matters.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            loggedInUser = false;
        }
        // The lock icon is shown only for the logged-in user while not selected
        boolean showLockIcon;
        // Example: for the logged-in user with selected false, the icon gets 0 (VISIBLE). With
        // selected true it gets 8 (GONE).
        if ((dirtyFlags & 0x200L) != 0) {
            showLockIcon = !selected;
        } else {
            showLockIcon = false;
        }
        long visibilityFlags = dirtyFlags & 0x25L;
        if (visibilityFlags != 0) {
            if (!loggedInUser) {
                showLockIcon = false;
            }
            if (visibilityFlags != 0) {
                dirtyFlags |= showLockIcon ? 128L : 64L;
            }
            if (!showLockIcon) {
                // The default 0 is View.VISIBLE.
                lockIconVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.lockIcon.setVisibility(lockIconVisibility);
        }
        // 0x2a covers achievements, player and full refresh. The achievements list is passed where
        // other bindings pass a text key.
        if ((dirtyFlags & 0x2aL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.achievementsView, null, achievements, null, null, null, null, false, null, player, false);
        }
    }
}
