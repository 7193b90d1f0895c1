/*
 * Abstract data binding for a game card's score area. The constructor hands the binding component,
 * root and local field count to ViewDataBinding, then keeps nine views in public final fields.
 * Five abstract setters are left to a subclass; four match protected variables (subtitle,
 * highlighted, data, status), while setShowDetails has no field in this class.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.challenges.model.GameStateViewType;
import remotetext.BindingListener;

/**
 * Holds the game card's score rows (daily high score, high score, last played) and subtitle, and
 * the variables the concrete binding reads on each rebind.
 */
public abstract class GameCardStatsBindingBase extends ViewDataBinding {

    /**
     * Daily high score and high score each have a value view, a label and a LinearLayout
     * container; last played has a container and a label but no value view here.
     */
    public final TextView dailyHighScoreValueView;
    public final LinearLayout dailyHighScoreContainer;
    public final TextView dailyHighScoreLabel;
    public final TextView highScoreValueView;
    public final LinearLayout highScoreContainer;
    public final TextView highScoreLabel;
    public final LinearLayout lastPlayedContainer;
    public final TextView subtitleView;
    public final TextView lastPlayedLabel;

    protected String subtitle;
    protected boolean highlighted;
    protected GameStateViewType data;
    protected BindingListener status;

    /**
     * Six TextView and three LinearLayout arguments come in one long list, so two swapped
     * arguments of the same type still compile and bind the wrong views.
     */
    protected GameCardStatsBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView dailyHighScoreValueView, LinearLayout dailyHighScoreContainer,
            TextView dailyHighScoreLabel, TextView highScoreValueView,
            LinearLayout highScoreContainer, TextView highScoreLabel,
            LinearLayout lastPlayedContainer, TextView subtitleView, TextView lastPlayedLabel) {
        super(bindingComponent, root, localFieldCount);
        this.dailyHighScoreValueView = dailyHighScoreValueView;
        this.dailyHighScoreContainer = dailyHighScoreContainer;
        this.dailyHighScoreLabel = dailyHighScoreLabel;
        this.highScoreValueView = highScoreValueView;
        this.highScoreContainer = highScoreContainer;
        this.highScoreLabel = highScoreLabel;
        this.lastPlayedContainer = lastPlayedContainer;
        this.subtitleView = subtitleView;
        this.lastPlayedLabel = lastPlayedLabel;
    }

    public abstract void setShowDetails(boolean showDetails);

    public abstract void setSubtitle(String subtitle);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setData(GameStateViewType data);

    public abstract void setStatus(BindingListener status);
}
