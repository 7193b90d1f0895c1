/*
 * Abstract binding for a player row with avatar, lock icon, selection check box and achievements
 * text. In PlayerRowBinding, changes to the logged-in player or to selected decide the lock icon's
 * visibility, and changes to achievements or the player model rebind the achievements text through
 * the ViewBinder.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import about.AboutCard;
import selection.PlayerSelectionAdapter;

import com.evtetec.play.api.database.player.model.Player;

import java.util.ArrayList;

public abstract class PlayerItemBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout root;
    public final ImageView avatarView;
    public final ImageView lockIcon;
    public final CheckBox selectedCheckBox;
    public final TextView achievementsView;
    /**
     * Selection state read by isSelected; in PlayerRowBinding the lock icon shows only when
     * loggedInPlayer reports the logged-in user and this is false, so a logged-in row with
     * selected true hides it.
     */
    protected boolean selected;
    // variables
    protected CompositeDisposable player;
    protected PlayerSelectionAdapter.SelectionListener selector;
    protected ArrayList<AboutCard> achievements;
    protected Player loggedInPlayer;

    protected PlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView avatarView
        , ImageView lockIcon
        , CheckBox selectedCheckBox
        , TextView achievementsView
        , View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatarView = avatarView;
        this.lockIcon = lockIcon;
        this.selectedCheckBox = selectedCheckBox;
        this.achievementsView = achievementsView;
    }

    public abstract void setSelected(boolean selected);
    public abstract void setSelector(PlayerSelectionAdapter.SelectionListener selector);
    public abstract void setPlayerModel(CompositeDisposable player);
    public abstract void setAchievements(ArrayList<AboutCard> achievements);
    /**
     * This setter takes a Player that is held in loggedInPlayer. The CompositeDisposable in player is
     * set through setPlayerModel.
     */
    public abstract void setPlayer(Player player);
    /**
     * Returns the last value given to setSelected, or false if it was never called.
     */
    public boolean isSelected() {
        return selected;
    }

}
