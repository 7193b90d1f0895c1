/*
 * Binds a game card item to its layout. From the item's state it decides whether the card is
 * ready, which message the title shows and whether the no-data panel appears. Setters, and
 * property changes from the registered item, only mark bits in mDirtyFlags. executeBindings
 * consumes those bits and re-derives only the values whose masks intersect them. The derived
 * booleans form a chain where each later check is read only when the earlier one passed, and
 * higher bits record which branch ran. All view updates go through the binding component's
 * ViewBinder.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import app.challenges.model.AchievementCardItem;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class GamecardBindingImpl extends ScoreCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView playButton;
    @NonNull
    private final LinearLayout noDataContainer;
    // variables
    private long mDirtyFlags = -1L;

    public GamecardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the six views of the layout into a slot-indexed array. No view is picked by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GamecardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which setDetailModel uses to observe the card item.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[1]);
        // Fails at construction, not at the first bind, when no binding component is given.
        // executeBindings reaches every view helper through mBindingComponent.getViewBinder().
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.playButton = (TextView) bindings[3];
        this.playButton.setTag(null);
        this.noDataContainer = (LinearLayout) bindings[4];
        this.noDataContainer.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x400, which every mask in executeBindings includes, so the first bind
        // evaluates every view.
        invalidateAll();
    }

    /**
     * Marks 0x2, which only the 0x406 mask contains, so a new value rebinds just the container
     * text.
     */
    @Override
    public void setValue(@Nullable Object Value) {
        this.value = Value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Marks 0x4, which reaches the title message, the play button label and the container text.
     * All three pass the theme to bindRemoteText.
     */
    @Override
    public void setTheme(@Nullable CompositeDisposable Theme) {
        this.theme = Theme;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    /**
     * Registers the new item in local slot 0 before storing it, so its later property changes
     * arrive in onFieldChange. Bit 0x1 then rebuilds every value derived from the model.
     */
    @Override
    public void setDetailModel(@Nullable AchievementCardItem DetailModel) {
        updateRegistration(0, DetailModel);
        this.detailModel = DetailModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }

    /**
     * Returns false for an id this layout does not declare. The value id accepts any object.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (16 == variableId) {
            setValue(variable);
        } else if (34 == variableId) {
            setTheme((CompositeDisposable) variable);
        } else if (94 == variableId) {
            setDetailModel((AchievementCardItem) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Example: bit 0x80 from property 61 passes the 0x781 and 0x4f9 masks but not 0x505. The
     * no-data visibility, the icon and the enabled state are recomputed, while the title message
     * stays as last bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Low bits mark changed variables and model properties, 0x400 a full rebind,
        // higher bits record which branches were evaluated.
        Object Value = this.value;
        AchievementCardItem DetailModel = this.detailModel;
        CompositeDisposable Theme = this.theme;
        boolean ready = true;
        // Zero is View.VISIBLE, the icon visibility used when the card is not ready.
        int visible = 0;
        boolean cellularAvailable;
        boolean modelIsNull;
        String messageKey;
        boolean modelIsSet;
        // 0x7fd covers every low bit except 0x2, because a value change alone needs none of the
        // booleans derived from the model.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x781L) != 0) {
                // The 0x4000000 or 0x2000000 bit set here tells later steps whether reading
                // connected is allowed.
                modelIsSet = DetailModel != null;
                if ((dirtyFlags & 0x781L) != 0) {
                    if (modelIsSet) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                modelIsSet = false;
            }
            // The message key depends only on cellular availability. True gives the recommendation
            // key, false the no-connection key.
            if ((dirtyFlags & 0x505L) != 0) {
                if (DetailModel != null) {
                    cellularAvailable = DetailModel.isCellularAvailable();
                } else {
                    cellularAvailable = false;
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (cellularAvailable) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x505L) != 0) {
                    if (cellularAvailable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                messageKey = ((cellularAvailable) ? "gamecardCellularRecommendation" : "gamecardNoDataConnectionFound");
            } else {
                messageKey = null;
                cellularAvailable = false;
            }
            if ((dirtyFlags & 0x4f9L) != 0) {
                modelIsNull = DetailModel == null;
                if ((dirtyFlags & 0x4f9L) != 0) {
                    if (modelIsNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                modelIsNull = false;
            }
        } else {
            messageKey = null;
            cellularAvailable = false;
            modelIsSet = false;
            modelIsNull = false;
        }

        boolean active;
        boolean connected;
        boolean notConnected;
        // Active is read only when the model is non-null, and connected only when the model is
        // set. The 0x2000 and 0x4000000 bits were chosen from exactly those checks.
        if ((dirtyFlags & 0x4002000L) != 0) {
            if ((dirtyFlags & 0x2000L) != 0) {
                if (DetailModel != null) {
                    active = DetailModel.isActive();
                } else {
                    active = false;
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (active) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                active = false;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (DetailModel != null) {
                    connected = DetailModel.isConnected();
                } else {
                    connected = false;
                }
                notConnected = !connected;
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (notConnected) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                connected = false;
                notConnected = false;
            }
        } else {
            active = false;
            connected = false;
            notConnected = false;
        }

        boolean playable;
        if ((dirtyFlags & 0x40080000L) != 0) {
            if ((dirtyFlags & 0x40000000L) != 0 && DetailModel != null) {
                playable = DetailModel.isPlayable();
            } else {
                playable = false;
            }
            // For a connected model the cellular flag is re-read here. The 0x505 block may not
            // have run, and it would have left the flag false.
            if ((dirtyFlags & 0x80000L) != 0) {
                if (DetailModel != null) {
                    cellularAvailable = DetailModel.isCellularAvailable();
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (cellularAvailable) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x505L) != 0) {
                    if (cellularAvailable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        } else {
            playable = false;
        }

        // Playable counts only if the card is active. The same pattern below folds downloaded into
        // playable and unlocked into downloaded.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (!active) {
                playable = false;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (playable) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            playable = false;
        }

        boolean downloaded;
        if ((dirtyFlags & 0x10000000L) != 0 && DetailModel != null) {
            downloaded = DetailModel.isDownloaded();
        } else {
            downloaded = false;
        }

        // The recommendation is asked for only when the 0x1000 bit says cellular data is
        // available.
        boolean showNoData;
        if ((dirtyFlags & 0x1000L) != 0 && DetailModel != null) {
            showNoData = DetailModel.shouldRecommendCellular();
        } else {
            showNoData = false;
        }
        if ((dirtyFlags & 0x80000L) == 0 || !cellularAvailable) {
            showNoData = false;
        }

        if ((dirtyFlags & 0x2000L) != 0) {
            if (!playable) {
                downloaded = false;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (downloaded) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            downloaded = false;
        }

        if ((dirtyFlags & 0x4000000L) != 0) {
            if (notConnected) {
                showNoData = true;
            }
        } else {
            showNoData = false;
        }

        // The container is shown only for a non-null model that is either not connected, or
        // connected with cellular available and recommended.
        int NoDataContainerVisibility;
        if ((dirtyFlags & 0x781L) != 0) {
            if (!modelIsSet) {
                showNoData = false;
            }
            if ((dirtyFlags & 0x781L) != 0) {
                if (showNoData) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if (showNoData) {
                NoDataContainerVisibility = View.VISIBLE;
            } else {
                NoDataContainerVisibility = View.GONE;
            }
        } else {
            // This default is not applied, because the container is updated only under the 0x781
            // mask.
            NoDataContainerVisibility = View.VISIBLE;
        }

        boolean unlocked;
        if ((dirtyFlags & 0x40000L) != 0 && DetailModel != null) {
            unlocked = DetailModel.isUnlocked();
        } else {
            unlocked = false;
        }

        if ((dirtyFlags & 0x2000L) != 0) {
            if (!downloaded) {
                unlocked = false;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (unlocked) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            unlocked = false;
        }

        // Connected is read last, and only for an unlocked card. As a result, ready means active,
        // playable, downloaded, unlocked and connected all hold.
        if ((dirtyFlags & 0x1000000L) != 0 && DetailModel != null) {
            connected = DetailModel.isConnected();
        }
        if ((dirtyFlags & 0x2000L) == 0 || !unlocked) {
            connected = false;
        }

        int IconViewVisibility;
        // Example: take a non-null item that is active, playable, downloaded and unlocked but not
        // connected. Ready is false, so the icon stays visible and the container is disabled.
        if ((dirtyFlags & 0x4f9L) != 0) {
            // without a model the card counts as ready
            if (!modelIsNull) {
                ready = connected;
            }
            if ((dirtyFlags & 0x4f9L) != 0) {
                if (ready) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if (ready) {
                IconViewVisibility = View.GONE;
            } else {
                IconViewVisibility = visible;
            }
        } else {
            // These defaults are never applied, since the views below update only under the same
            // 0x4f9 mask.
            IconViewVisibility = View.VISIBLE;
            ready = false;
        }

        // Each view is touched only when one of its bits was set, so an unrelated change leaves it
        // as last bound.
        if ((dirtyFlags & 0x505L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, messageKey, null, null, null, null, false, null, Theme, false);
        }
        if ((dirtyFlags & 0x4f9L) != 0) {
            this.iconView.setVisibility(IconViewVisibility);
            mBindingComponent.getViewBinder().setViewEnabled(this.container, ready);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.playButton, null, "gamecardButtonPlay", null, null, null, null, false, null, Theme, false);
        }
        if ((dirtyFlags & 0x781L) != 0) {
            this.noDataContainer.setVisibility(NoDataContainerVisibility);
        }
        if ((dirtyFlags & 0x406L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.container, Value, null, null, null, null, null, false, null, Theme, false);
        }

    }

    /**
     * Returns true while any bit waits for executeBindings, including bits set by property changes
     * of the item.
     */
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
     * Replaces the bits instead of combining them. Pending partial marks add nothing, since 0x400
     * is in every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Only slot 0, the card item, is observed. Any other slot reports the change as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeValue((AchievementCardItem) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id of the item to its own bit, from 0x8 to 0x200. Field id 0 marks 0x1,
     * like a new item, so every value derived from the model is recomputed. Unknown ids return
     * false and leave the bits unchanged.
     */
    private boolean onChangeValue(AchievementCardItem Value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

}
