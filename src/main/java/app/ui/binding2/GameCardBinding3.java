/*
 * Binds a game requirements card: a group title and four clickable rows for Bluetooth, a specific
 * park, the queue and location. Each row has a label, an icon, an accessibility description and a
 * visibility taken from an AchievementCardItem. The item is observed in local slot 0, so a change
 * to one of its properties sets one dirty bit through onChangeItem, while the setters set bits 1,
 * 2, 4 and 8 for item, group, handler and view model. executeBindings reads and clears the bits,
 * recomputes only the values whose mask matches and applies each one to its view. Row clicks reach
 * the handler through four callbacks that read the handler at click time.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import app.challenges.ChallengeActions;
import io.reactivex.disposables.CompositeDisposable;
import app.challenges.model.AchievementCardItem;
import app.challenges.model.GameRequirementsViewType;
import app.ui.generated.callback.OnClickListener;
import com.evtetec.play.R;

public class GameCardBinding3 extends ChallengeRowsBinding implements OnClickListener.ClickActionCallback {

    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public GameCardBinding3(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Fourteen slots: 0 is the root layout, 1 the title, and slots 2 to 13 hold a layout, icon
        // and label for each of the four rows.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 14, null, null));
    }

    private GameCardBinding3(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, which setItem uses for the
        // item.
        super(dataBindingComponent, root, 1, (RelativeLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (RelativeLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (RelativeLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (RelativeLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.rowOne.setTag(null);
        this.iconOne.setTag(null);
        this.labelOne.setTag(null);
        this.titleText.setTag(null);
        this.rowTwo.setTag(null);
        this.iconTwo.setTag(null);
        this.labelTwo.setTag(null);
        this.rowThree.setTag(null);
        this.iconThree.setTag(null);
        this.labelThree.setTag(null);
        this.rowFour.setTag(null);
        this.iconFour.setTag(null);
        this.labelFour.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument is the sourceId that onClick switches on: 1 Bluetooth, 2 location, 3
        // queue, 4 specific park.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets only bit 0x20000, which every apply mask below contains, so the first pass binds
        // every view and attaches the row click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered (by setItem), so any other slot id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItem((AchievementCardItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each recognised property id of the item sets its own bit, and returning true asks for a
     * rebind; id 0 marks the whole item. For example, id 71 sets 256, which only mask 0x20101
     * contains, so only the location row's visibility is recomputed and reapplied. Unknown ids
     * return false and schedule nothing.
     */
    private boolean onChangeItem(AchievementCardItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId != 55) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(@Nullable CompositeDisposable viewModel) {
        // Bit 8 re-binds the title, the three fixed labels and the park label, which are all the
        // binds that take the view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setGroup(@Nullable GameRequirementsViewType group) {
        // Bit 2 re-binds only the title, the one place the group is read.
        this.mGroup = group;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public void setHandler(@Nullable ChallengeActions.Listener handler) {
        // Bit 4 appears in no apply mask, so a new handler causes no view update; the click
        // callbacks read this.handler when clicked, so the new handler still takes effect.
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setItem(@Nullable AchievementCardItem item) {
        // Moves the slot 0 observation to the new item so that its property changes reach
        // onChangeItem; bit 1 then recomputes every value derived from the item.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With a null handler, any click does nothing.
        switch (sourceId) {
            case 1:
                ChallengeActions.Listener listener = this.handler;
                boolean handlerNonNull = listener != null;
                if (handlerNonNull) {
                    listener.onBluetoothClicked();
                    return;
                }
                return;
            case 2:
                ChallengeActions.Listener listener2 = this.handler;
                boolean handlerNonNull2 = listener2 != null;
                if (handlerNonNull2) {
                    listener2.onLocationClicked();
                    return;
                }
                return;
            case 3:
                ChallengeActions.Listener listener3 = this.handler;
                boolean handlerNonNull3 = listener3 != null;
                if (handlerNonNull3) {
                    listener3.onQueueClicked();
                    return;
                }
                return;
            case 4:
                ChallengeActions.Listener listener4 = this.handler;
                boolean handlerNonNull4 = listener4 != null;
                if (handlerNonNull4) {
                    listener4.onSpecificParkClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids match those each setter reports through notifyPropertyChanged; an unknown id
        // returns false.
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (43 == variableId) {
            setGroup((GameRequirementsViewType) variable);
        } else if (68 == variableId) {
            setHandler((ChallengeActions.Listener) variable);
        } else if (94 == variableId) {
            setItem((AchievementCardItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GameRequirementsViewType groupGroup = this.mGroup;
        CompositeDisposable viewModelViewModel = this.viewModel;
        AchievementCardItem itemItem = this.item;
        // The title key is read only when the group, view model or full-rebind bit is set, and it
        // is null for a null group.
        String groupTitleKey = (dirtyFlags & 0x2000aL) != 0 && groupGroup != null ? groupGroup.getTitleKey() : null;
        int bluetoothVisibility = 0;
        String locationIcon;
        int locationVisibility;
        int queueVisibility;
        String locationDescription;
        String queueDescription;
        String queueIcon;
        String bluetoothIcon;
        String parkIcon;
        String parkName;
        String parkDescription;
        String bluetoothDescription;
        int parkVisibility;
        // 0x3fff9 is every bit except group (2) and handler (4). Each value below is read from the
        // item only when its own mask matches; values whose mask fails stay null or visible, and
        // they aren't applied either, because each apply step uses the same mask.
        if ((dirtyFlags & 0x3fff9L) != 0) {
            parkName = (dirtyFlags & 0x30009L) != 0 && itemItem != null ? itemItem.getParkName() : null;
            // A row is hidden (GONE) when the item reports it as hidden
            long parkHiddenFlags = dirtyFlags & 0x24001L;
            if (parkHiddenFlags != 0) {
                boolean parkHidden = itemItem != null ? itemItem.isParkHidden() : false;
                if (parkHiddenFlags != 0) {
                    dirtyFlags |= parkHidden ? 524288L : 262144L;
                }
                // A null item leaves the row visible.
                parkVisibility = parkHidden ? View.GONE : View.VISIBLE;
            } else {
                parkVisibility = View.VISIBLE;
            }
            long locationHiddenFlags = dirtyFlags & 0x20101L;
            if (locationHiddenFlags != 0) {
                boolean locationHidden = itemItem != null ? itemItem.isLocationHidden() : false;
                if (locationHiddenFlags != 0) {
                    dirtyFlags |= locationHidden ? 8388608L : 4194304L;
                }
                locationVisibility = locationHidden ? View.GONE : View.VISIBLE;
            } else {
                locationVisibility = View.VISIBLE;
            }
            long queueHiddenFlags = dirtyFlags & 0x20801L;
            if (queueHiddenFlags != 0) {
                boolean queueHidden = itemItem != null ? itemItem.isQueueHidden() : false;
                if (queueHiddenFlags != 0) {
                    dirtyFlags |= queueHidden ? 2097152L : 1048576L;
                }
                queueVisibility = queueHidden ? View.GONE : View.VISIBLE;
            } else {
                queueVisibility = View.VISIBLE;
            }
            // Each getter is guarded by the mask that later applies its value; for the location
            // description that is 0x20081, meaning its property bit 128, the whole-item bit 1 or
            // the full rebind.
            locationDescription = (dirtyFlags & 0x20081L) != 0 && itemItem != null ? itemItem.getLocationDescription() : null;
            queueDescription = (dirtyFlags & 0x20401L) != 0 && itemItem != null ? itemItem.getQueueDescription() : null;
            queueIcon = (dirtyFlags & 0x21001L) != 0 && itemItem != null ? itemItem.getQueueIcon() : null;
            bluetoothDescription = (dirtyFlags & 0x20011L) != 0 && itemItem != null ? itemItem.getBluetoothDescription() : null;
            long bluetoothHiddenFlags = dirtyFlags & 0x20021L;
            if (bluetoothHiddenFlags != 0) {
                // Unlike the other rows, bluetoothVisibility keeps its initial 0, which equals
                // View.VISIBLE, unless the item reports this row hidden.
                boolean bluetoothHidden = itemItem != null ? itemItem.isBluetoothHidden() : false;
                if (bluetoothHiddenFlags != 0) {
                    dirtyFlags |= bluetoothHidden ? 33554432L : 16777216L;
                }
                if (bluetoothHidden) {
                    bluetoothVisibility = View.GONE;
                }
            }
            locationIcon = (dirtyFlags & 0x20201L) != 0 && itemItem != null ? itemItem.getLocationIcon() : null;
            bluetoothIcon = (dirtyFlags & 0x20041L) != 0 && itemItem != null ? itemItem.getBluetoothIcon() : null;
            parkIcon = (dirtyFlags & 0x28001L) != 0 && itemItem != null ? itemItem.getParkIcon() : null;
            parkDescription = (dirtyFlags & 0x22001L) != 0 && itemItem != null ? itemItem.getParkDescription() : null;
        } else {
            bluetoothIcon = null;
            parkDescription = null;
            parkName = null;
            parkIcon = null;
            queueDescription = null;
            queueIcon = null;
            locationDescription = null;
            locationIcon = null;
            bluetoothDescription = null;
            bluetoothVisibility = View.VISIBLE;
            parkVisibility = View.VISIBLE;
            queueVisibility = View.VISIBLE;
            locationVisibility = View.VISIBLE;
        }
        // setContentDescription exists only from API level 4, hence the SDK check on each
        // description.
        if ((dirtyFlags & 0x20011L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.rowOne.setContentDescription(bluetoothDescription);
        }
        // Listeners are attached only on a full rebind; the callbacks are final and read the
        // handler at click time, so they never need replacing. rowTwo gets callback 4 (specific
        // park) and rowFour gets callback 2 (location), matching their labels.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.rowOne.setOnClickListener(this.mCallback1);
            this.rowTwo.setOnClickListener(this.mCallback4);
            this.rowThree.setOnClickListener(this.mCallback3);
            this.rowFour.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.rowOne.setVisibility(bluetoothVisibility);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            // Icons load by name under game-requirements; a null name, as happens with a null
            // item, is passed through unchanged.
            this.mBindingComponent.getViewBinder().loadAssetImage(this.iconOne, "game-requirements", bluetoothIcon);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            // These three labels have fixed keys and depend only on the view model, so only bit 8
            // or a full rebind re-binds them.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.labelOne, null, "gamecardBluetoothText", null, null, null, null, false, null, viewModelViewModel, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.labelThree, null, "gamecardQueueText", null, null, null, null, false, null, viewModelViewModel, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.labelFour, null, "gamecardLocationText", null, null, null, null, false, null, viewModelViewModel, false);
        }
        if ((dirtyFlags & 0x2000aL) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, groupTitleKey, null, null, null, null, false, null, viewModelViewModel, false);
        }
        if ((dirtyFlags & 0x22001L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.rowTwo.setContentDescription(parkDescription);
        }
        // Each row's visibility is applied only when its hidden property, the whole item or a full
        // rebind changed; the park row uses 0x24001.
        if ((dirtyFlags & 0x24001L) != 0) {
            this.rowTwo.setVisibility(parkVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            this.mBindingComponent.getViewBinder().loadAssetImage(this.iconTwo, "game-requirements", parkIcon);
        }
        if ((dirtyFlags & 0x30009L) != 0) {
            // Mask 0x30009 combines the park name property (0x10000), the whole item (1), the view
            // model (8) and the full rebind; parkName goes in the argument slot that the other
            // label binds leave null.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.labelTwo, null, "gamecardSpecificParkText", null, null, parkName, null, false, null, viewModelViewModel, false);
        }
        if ((dirtyFlags & 0x20401L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.rowThree.setContentDescription(queueDescription);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.rowThree.setVisibility(queueVisibility);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            this.mBindingComponent.getViewBinder().loadAssetImage(this.iconThree, "game-requirements", queueIcon);
        }
        if ((dirtyFlags & 0x20081L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.rowFour.setContentDescription(locationDescription);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            this.rowFour.setVisibility(locationVisibility);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            this.mBindingComponent.getViewBinder().loadAssetImage(this.iconFour, "game-requirements", locationIcon);
        }
    }
}
