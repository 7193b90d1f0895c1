/*
 * Declares the trophy image and title text of a trophy case park row, with the park item and model
 * that a concrete binding stores and binds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.achievement.viewtype.AchievementCaseParkViewType;
import io.reactivex.disposables.CompositeDisposable;

public abstract class TrophyCaseBaseBinding extends ViewDataBinding {

    public final ImageView trophyImage;

    public final TextView titleText;
    /**
     * TrophyCaseBinding3 reads the header image, text color and park name key from this item.
     */
    protected AchievementCaseParkViewType caseItem;
    protected CompositeDisposable viewModel;

    protected TrophyCaseBaseBinding(Object component, View root, int index, Guideline guideline0, ImageView imageView0, TextView textView0) {
        super(component, root, index);
        this.trophyImage = imageView0;

        this.titleText = textView0;
    }

    public abstract void setViewModel(CompositeDisposable viewModel);

    public abstract void setCaseItem(AchievementCaseParkViewType caseItem);
}
