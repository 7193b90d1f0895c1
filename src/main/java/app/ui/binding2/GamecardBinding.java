/*
 * Declares the game card binding. The icon, container and title views come from the constructor
 * and are kept as public final fields. Six variables sit in protected fields: a status key, a
 * subtitle key, the UI state, a cellular flag, an item list and a card item. A subclass sets them
 * through the abstract setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.challenges.model.AchievementCardItem;
import io.reactivex.disposables.CompositeDisposable;

public abstract class GamecardBinding extends ViewDataBinding {

    //views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;

    // variables
    @Nullable
    protected String statusKey;
    @Nullable
    protected CompositeDisposable uiState;
    /**
     * This flag is a primitive, so unlike the other variables it is false, not null, until set.
     */
    protected boolean hasCellularData;
    @Nullable
    protected ArrayList<Object> items;
    @Nullable
    protected AchievementCardItem gamecardItem;
    @Nullable
    protected String subtitleKey;

    /**
     * Stores the three views and hands the field count to the base binding unchanged.
     */
    protected GamecardBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , FrameLayout container
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
    }


    public abstract void setItems(@Nullable ArrayList<Object> Items);

    public abstract void setStatusKey(@Nullable String StatusKey);

    public abstract void setUiState(@Nullable CompositeDisposable UiState);

    public abstract void setHasCellularData(boolean hasCellularData);

    public abstract void setGamecardItem(@Nullable AchievementCardItem GamecardItem);

    public abstract void setSubtitleKey(@Nullable String SubtitleKey);
}
