/*
 * Abstract base for an achievement section header: it keeps the list, title and subtitle views and
 * declares setters for an item, a list of items and a section. TrophyCaseSectionBindingImpl fills
 * these and binds the texts and colors.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import app.achievement.viewtype.AchievementCaseAttractionViewType;

import java.util.ArrayList;

public abstract class TrophyCaseSectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    // variables
    protected CompositeDisposable item;
    /**
     * Raw Object list; the subclass passes it straight to the view binder along with the
     * subtitle's text key.
     */
    protected ArrayList<Object> items;
    protected AchievementCaseAttractionViewType section;

    protected TrophyCaseSectionBinding(Object component, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView subtitleText
        , TextView titleText
        ) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setItem(@Nullable CompositeDisposable item);
    public abstract void setItems(@Nullable ArrayList<Object> items);
    public abstract void setSection(@Nullable AchievementCaseAttractionViewType section);
}
