/*
 * Declares the views of a park section in a trophy case, a list and three headers, with three
 * variables: the section view type, the items list and a state object. The constructor stores each
 * resolved view in a public field. The variables change only through the abstract setters, and the
 * implementation decides which views each one binds again.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import app.achievement.viewtype.AchievementCaseParkSectionViewType;

public abstract class TrophyCaseSectionBinding3 extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView earnedHeader;
    @NonNull
    public final TextView sectionTitle;
    @NonNull
    public final TextView triviaTitle;
    @Bindable
    protected AchievementCaseParkSectionViewType mSection;
    @Bindable
    protected ArrayList<Object> mItems;
    @Bindable
    protected CompositeDisposable mState;

    protected TrophyCaseSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RecyclerView list, @NonNull TextView earnedHeader, @NonNull TextView sectionTitle, @NonNull TextView triviaTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.earnedHeader = earnedHeader;
        this.sectionTitle = sectionTitle;
        this.triviaTitle = triviaTitle;
    }

    public abstract void setSection(@Nullable AchievementCaseParkSectionViewType section);

    public abstract void setItems(@Nullable ArrayList<Object> items);

    public abstract void setState(@Nullable CompositeDisposable state);

}
