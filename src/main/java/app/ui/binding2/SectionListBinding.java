/*
 * Declares the binding contract for a section layout: three text views above a RecyclerView. It
 * holds the section's entries list and the section item as bindable values. The setters are
 * abstract, so a concrete binding decides how changes flow into the views.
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

import app.achievement.viewtype.AchievementCaseGameViewType;

public abstract class SectionListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView entriesList;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    /**
     * This list is kept separate from the section item, so a concrete binding can refresh the
     * entry-dependent text without recomputing the section.
     */
    @Bindable
    protected ArrayList<Object> mSectionEntries;
    @Bindable
    protected AchievementCaseGameViewType mSectionItem;

    public abstract void setEntries(@Nullable ArrayList<Object> entries);

    public abstract void setSection(@Nullable AchievementCaseGameViewType section);

    /**
     * Parameter names differ from the fields they fill: container becomes entriesList,
     * dynamicImage becomes firstText, info becomes secondText, and pager becomes thirdText.
     */
    protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView container, TextView dynamicImage, TextView info, TextView pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entriesList = container;
        this.firstText = dynamicImage;
        this.secondText = info;
        this.thirdText = pager;
    }
}
