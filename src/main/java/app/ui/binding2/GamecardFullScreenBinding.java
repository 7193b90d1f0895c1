/*
 * Shows or hides the card's icon and title, passes an enabled flag for the container and binds
 * three texts. It works these out from the card item's install state and the cellular-data flag.
 * Setters and observed property changes on the item set low bits. executeBindings() then derives
 * the states downloaded, extracted, verified, installed and ready, in that order, and writes each
 * view only when a bit in that view's mask is set. The item is the only observed variable,
 * registered at local field 0, so changes inside it arrive through onFieldChange().
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.challenges.model.AchievementCardItem;
import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

/**
 * Binds an AchievementCardItem, list items, text keys, a view model and a cellular-data flag into
 * the full-screen game card. Low dirty bits mark changed inputs. Bits from 0x1000 upward are set
 * inside executeBindings() only, to steer its own branches.
 */
public class GamecardFullScreenBinding extends GamecardBinding {

    /**
     * Starts with every bit set. invalidateAll() then narrows it to 0x800, a bit that every view-update mask
     * in executeBindings() contains, so the first pass writes all views.
     */
    private long dirtyFlags = -1L;

    private final TextView subtitleView;

    public GamecardFullScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root LinearLayout, and 1 to 4 are the title text, container,
        // icon image and subtitle view. No views are added by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private GamecardFullScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the gamecard item.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (FrameLayout) bindings[2], (TextView) bindings[1]);
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.iconImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Setter bits: item 1, items 2, subtitleKey 4, statusKey 8, uiState 16, hasCellularData 32.
     */
    @Override
    public void setItems(@Nullable ArrayList<Object> items) {
        this.items = items;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setStatusKey(@Nullable String statusKey) {
        this.statusKey = statusKey;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setUiState(@Nullable CompositeDisposable uiState) {
        this.uiState = uiState;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setHasCellularData(boolean hasCellularData) {
        this.hasCellularData = hasCellularData;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setGamecardItem(@Nullable AchievementCardItem gamecardItem) {
        // Moves observation from any earlier item to this one, so later property changes on the
        // old item no longer mark this binding dirty.
        updateRegistration(0, gamecardItem);
        this.gamecardItem = gamecardItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setSubtitleKey(@Nullable String subtitleKey) {
        this.subtitleKey = subtitleKey;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (16 == variableId) {
            setItems((ArrayList<Object>) variable);
        } else if (17 == variableId) {
            setStatusKey((String) variable);
        } else if (34 == variableId) {
            setUiState((CompositeDisposable) variable);
        } else if (47 == variableId) {
            // The variable must be a non-null Boolean, because it is unboxed here.
            setHasCellularData((Boolean) variable);
        } else if (94 == variableId) {
            setGamecardItem((AchievementCardItem) variable);
        } else if (117 == variableId) {
            setSubtitleKey((String) variable);
        } else {
            return false;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The field is cleared at once. Bits ORed into the local copy below steer this pass only.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ArrayList<Object> items = this.items;
        String subtitleKey = this.subtitleKey;
        AchievementCardItem gamecardItem = this.gamecardItem;
        String statusKey = this.statusKey;
        CompositeDisposable uiState = this.uiState;
        boolean hasCellularData = this.hasCellularData;

        boolean hideIcon = true;
        boolean itemMissing;
        // 0xfc1 covers the item, its five observed properties and the full-invalidation bit 0x800.
        // A non-null item sets 0x1000, which gates the whole state chain below; a null item sets
        // 0x2000 and the chain is skipped.
        if ((dirtyFlags & 0xfc1L) != 0L) {
            itemMissing = gamecardItem == null;
            if (itemMissing) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            itemMissing = false;
        }

        int titleVisibility;
        // 0x834 covers a full invalidation, uiState, subtitleKey and hasCellularData; 0x820 is
        // only invalidation and hasCellularData. Example: setHasCellularData(false) alone sets
        // 0x20, so the title becomes GONE; with true it becomes VISIBLE.
        if ((dirtyFlags & 0x834L) != 0L) {
            if ((dirtyFlags & 0x820L) != 0L) {
                dirtyFlags |= hasCellularData ? 0x20000L : 0x10000L;
            }
            dirtyFlags |= hasCellularData ? 0x8000000L : 0x4000000L;
            if ((dirtyFlags & 0x820L) != 0L && !hasCellularData) {
                titleVisibility = View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
        } else {
            titleVisibility = View.VISIBLE;
        }

        // Each state check is only evaluated while all earlier ones hold
        boolean downloaded;
        // Each step ORs in the bit that the next step's expression tests: 0x2000000 for
        // downloaded, 0x800000 for extracted, 0x8000 for verified and 0x200000 for installed.
        if ((dirtyFlags & 0x1000L) != 0L) {
            downloaded = gamecardItem != null && gamecardItem.isDownloaded();
            if (downloaded) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        } else {
            downloaded = false;
        }

        // The title text receives subtitleKey only while cellular data is on; otherwise it is
        // bound with a null key.
        if ((dirtyFlags & 0x834L) == 0L || !hasCellularData) {
            subtitleKey = null;
        }

        boolean extracted = (dirtyFlags & 0x2000000L) != 0L && gamecardItem != null && gamecardItem.isExtracted();
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (!downloaded) {
                extracted = false;
            }
            if (extracted) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        } else {
            extracted = false;
        }

        boolean verified = (dirtyFlags & 0x800000L) != 0L && gamecardItem != null && gamecardItem.isVerified();
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (!extracted) {
                verified = false;
            }
            if (verified) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        } else {
            verified = false;
        }

        boolean installed = (dirtyFlags & 0x8000L) != 0L && gamecardItem != null && gamecardItem.isInstalled();
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (!verified) {
                installed = false;
            }
            if (installed) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        } else {
            installed = false;
        }

        // Example: an item that is downloaded, extracted and verified but not installed gives
        // ready false, whatever isReady() returns.
        boolean ready = (dirtyFlags & 0x200000L) != 0L && gamecardItem != null && gamecardItem.isReady();
        if ((dirtyFlags & 0x1000L) == 0L || !installed) {
            ready = false;
        }

        int iconVisibility;
        // hideIcon stays true for a null item and equals ready otherwise. Example: a null item or
        // a ready item hides the icon and passes true to setViewEnabled. Any item that is not yet
        // ready shows the icon and passes false.
        if ((dirtyFlags & 0xfc1L) != 0L) {
            if (!itemMissing) {
                hideIcon = ready;
            }
            dirtyFlags |= hideIcon ? 0x80000L : 0x40000L;
            iconVisibility = hideIcon ? View.GONE : View.VISIBLE;
        } else {
            // Reached only when no item bit is set, in which case the icon and container writes
            // below are skipped, so these defaults are never applied.
            iconVisibility = View.VISIBLE;
            hideIcon = false;
        }

        if ((dirtyFlags & 0xfc1L) != 0L) {
            this.iconImage.setVisibility(iconVisibility);
            mBindingComponent.getViewBinder().setViewEnabled(this.container, hideIcon);
        }

        // The subtitle view gets statusKey on a statusKey, uiState or invalidation change. The
        // container gets items under mask 0x812, meaning items, uiState or invalidation.
        if ((dirtyFlags & 0x818L) != 0L) {
            mBindingComponent.getViewBinder().bindRemoteText(this.subtitleView, null, statusKey, null, null, null, null, false, null, uiState, false);
        }

        if ((dirtyFlags & 0x812L) != 0L) {
            mBindingComponent.getViewBinder().bindRemoteText(this.container, items, null, null, null, null, null, false, null, uiState, false);
        }
        // Visibility is written only on invalidation or a cellular-data change. The text below is
        // also rebound when uiState or subtitleKey changes.
        if ((dirtyFlags & 0x820L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x834L) != 0L) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, subtitleKey, null, null, null, null, false, null, uiState, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including before the first pass runs.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so any bits set earlier are dropped; the full pass that
            // 0x800 triggers covers them.
            this.dirtyFlags = 2048L;
        }
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the gamecard item. Returning true lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeGamecardItem((AchievementCardItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGamecardItem(AchievementCardItem object, int fieldId) {
        // Property id 0 marks the whole item. Ids 56, 52, 13, 71 and 61 map to bits 64 through
        // 1024, all inside mask 0xfc1, so any of them recomputes the icon and the container flag.
        // Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

}
