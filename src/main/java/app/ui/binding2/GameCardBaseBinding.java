/*
 * Holds the single title view and the strings and cardInfo variables of a game card binding, whose
 * setters GameCardBinding2 implements by storing the value, marking a dirty bit and requesting a
 * rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.challenges.model.GameTitleViewType;
import io.reactivex.disposables.CompositeDisposable;

public abstract class GameCardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected CompositeDisposable strings;
    /**
     * cardInfo supplies the title key and the plain title that the subclass binds.
     */
    @Nullable
    protected GameTitleViewType cardInfo;

    protected GameCardBaseBinding(@NonNull Object localObject, @NonNull View localView, int fieldCount, @NonNull TextView titleView) {
        super(localObject, localView, fieldCount);
        this.titleView = titleView;
    }

    public abstract void setStrings(CompositeDisposable value);
    public abstract void setCardInfo(GameTitleViewType value);

}
