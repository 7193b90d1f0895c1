/*
 * Binds a game card layout from four variables: each setter stores its value, sets one dirty bit
 * under the object's lock and requests a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose inputs changed. The top margin comes from fullScreen, and the
 * player-count text key and the label text come from cardData's minimum and maximum players. The
 * margin and remote text are handled by the ViewBinder from the binding component. The constructor
 * maps the views into slots, clears their tags and calls invalidateAll so that the first pass
 * binds everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.challenges.model.GamePlayersViewType;
import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

/**
 * Game card showing the player count, with a top margin that depends on full-screen mode.
 */
public class GameCardBinding extends BaseGameCardBinding {

    /**
     * Maps the icon2 view id to slot 2 of the bindings array, which the private constructor casts
     * to ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon2, 2);
    }

    @NonNull
    private final LinearLayout container;

    /**
     * Bits 1 cardData, 2 fullScreen, 4 playerList, 16 viewModel and 32 invalidateAll are set here;
     * bits 64 to 2048 are only ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public GameCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 slots: slot 0 is the root, and slots 2 and 1 go to the
        // base class as the image and text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GameCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        // executeBindings calls getViewBinder on mBindingComponent, so a component providing
        // ViewBinder must be present before any pass runs.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // The layout root is slot 0 and is used as the container.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        // Tagging the root with this binding lets the data binding library find this binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CompositeDisposable viewModel) {
        this.viewModel = viewModel;
        // The same monitor guards the snapshot in executeBindings, so a bit set here is either
        // seen by the running pass or kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        // These ids are the same ones setVariable dispatches on.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setCardData(@Nullable GamePlayersViewType cardData) {
        this.cardData = cardData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setPlayerList(@Nullable ArrayList<Object> playerList) {
        this.playerList = playerList;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller knows this binding has no such variable.
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (46 == variableId) {
            setFullScreen((Boolean) variable);
        } else if (67 == variableId) {
            setCardData((GamePlayersViewType) variable);
        } else if (96 == variableId) {
            setPlayerList((ArrayList<Object>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing the flags lets setters that run during this pass mark a fresh
        // rebind instead of losing their change.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GamePlayersViewType cardData = this.cardData;
        boolean fullScreen = this.fullScreen;
        ArrayList<Object> playerList = this.playerList;
        CompositeDisposable viewModel = this.viewModel;

        boolean samePlayerCount = false;
        int minPlayers;
        String numPlayers;
        // 53 means cardData (1), playerList (4), viewModel (16) or the initial bit (32). A null
        // cardData counts as 0 to 0 players.
        if ((dirtyFlags & 53L) != 0) {
            int maxPlayers = 0;
            minPlayers = 0;
            if (cardData != null) {
                minPlayers = cardData.getMinPlayers();
                maxPlayers = cardData.getMaxPlayers();
            }
            // Min 2 and max 4 choose the range key. Min 2 and max 2 choose the single key, and so
            // does a null cardData.
            boolean playerRange = maxPlayers != minPlayers;
            if (playerRange) {
                dirtyFlags |= 128L;
            } else {
                dirtyFlags |= 64L;
            }
            numPlayers = playerRange ? "gamecardFullScreenNumPlayersRange" : "gamecardFullScreenNumPlayers";
            // 33 means cardData or the initial bit. Only these recompute whether the counts are
            // equal.
            if ((dirtyFlags & 33L) != 0) {
                // A card with 2 to 4 players sets 1024 and leaves the label text null. A null
                // cardData gives 0 to 0, which sets 2048 and makes the text "0".
                samePlayerCount = maxPlayers == minPlayers;
                if (samePlayerCount) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
        } else {
            // numPlayers stays null only when no bit in 53 is set, and then the remote text calls
            // below are skipped by the same mask.
            numPlayers = null;
            minPlayers = 0;
        }

        float uiStyle = 0.0F;
        // 34 means fullScreen or the initial bit. The margin comes from one of two dimension
        // resources.
        if ((dirtyFlags & 34L) != 0) {
            if (fullScreen) {
                dirtyFlags |= 512L;
            } else {
                dirtyFlags |= 256L;
            }
            uiStyle = fullScreen ? this.container.getResources().getDimension(R.dimen.gamecard_players_margin_full_screen) : this.container.getResources().getDimension(R.dimen.gamecard_players_margin);
        }

        // Set only when min equals max, e.g. 3 to 3 gives "3". A range leaves it null.
        String minPlayersStr = (dirtyFlags & 2048L) != 0 ? String.valueOf(minPlayers) : null;
        // When only playerList or viewModel changed, this is 0 and the label text from the last
        // cardData pass is kept.
        long dirtyFlagsCount = dirtyFlags & 33L;
        String numPlayersStr = dirtyFlagsCount != 0 && samePlayerCount ? minPlayersStr : null;

        if ((dirtyFlags & 34L) != 0) {
            // The margin is pushed only on a fullScreen change or a full invalidation, so other
            // updates never touch the layout params.
            mBindingComponent.getViewBinder().setMarginTop(this.container, uiStyle);
        }

        if ((dirtyFlags & 53L) != 0) {
            // The container and the label get the same key with the same playerList and viewModel.
            mBindingComponent.getViewBinder().bindRemoteText(this.container, null, numPlayers, null, null, playerList, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.label, null, numPlayers, null, null, playerList, null, false, null, viewModel, false);
        }

        // This runs after the remote text binding of the label on the same pass, and it does so
        // whenever cardData or the initial bit is set.
        if (dirtyFlagsCount != 0) {
            TextViewBindingAdapter.setText(this.label, numPlayersStr);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 32, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 replaces any partial bits, and because 32 is in every mask checked (53,
            // 33 and 34), the next pass rebinds all views.
            this.dirtyFlags = 32L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

}
