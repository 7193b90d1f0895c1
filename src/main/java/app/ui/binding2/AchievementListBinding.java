/*
 * Abstract base for an achievement list layout with a RecyclerView and title and subtitle
 * TextViews in public final fields. Five variables are kept in protected fields for a subclass to
 * assign through the abstract setters: a view model, an AchievementCaseItem.CaseListener filter, a
 * summary view type, a count and an entries list.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.achievement.ui.AchievementCaseItem;
import io.reactivex.disposables.CompositeDisposable;
import app.achievement.viewtype.AchievementListViewType;

import java.util.ArrayList;

public abstract class AchievementListBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView titleText;
    public final TextView subtitleText;
    protected CompositeDisposable viewModel;
    protected AchievementCaseItem.CaseListener filter;
    protected AchievementListViewType mSummary;
    /**
     * An int, so it reads 0 until setCount is called.
     */
    protected int mCount;
    protected ArrayList<Object> mEntries;

    protected AchievementListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSummary(AchievementListViewType Summary);

    public abstract void setCount(int Count);

    public abstract void setViewModel(CompositeDisposable viewModel);

    public abstract void setFilter(AchievementCaseItem.CaseListener filter);

    public abstract void setEntries(ArrayList<Object> Entries);
}
