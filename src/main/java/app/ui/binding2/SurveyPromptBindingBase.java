/*
 * Holds the survey prompt's six views and three variables for the subclass binding. The
 * constructor only stores the views that the subclass takes from its bindings array.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.challenges.model.SurveyPromptModel;
import io.reactivex.disposables.CompositeDisposable;

public abstract class SurveyPromptBindingBase extends ViewDataBinding {

    // views
    public final android.widget.TextView askMeLaterView;
    public final android.widget.TextView rateExperienceView;
    /**
     * Exposed to callers. The binding pass never writes to it and clears no tag on it.
     */
    public final android.widget.RatingBar ratingBar;
    public final android.widget.TextView feedbackLabel;
    public final android.widget.Button submitButton;
    public final android.widget.TextView whatDidYouThinkView;
    // variables
    protected CompositeDisposable theme;
    /**
     * Its isRated value decides the visibility of four views; a null model or a null isRated
     * counts as not rated.
     */
    protected SurveyPromptModel viewModel;
    /**
     * Attached to both the ask-me-later view and the submit button.
     */
    protected android.view.View.OnClickListener clickHandler;

    protected SurveyPromptBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView askMeLaterView
        , android.widget.TextView rateExperienceView
        , android.widget.RatingBar ratingBar
        , android.widget.TextView feedbackLabel
        , android.widget.Button submitButton
        , android.widget.TextView whatDidYouThinkView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.askMeLaterView = askMeLaterView;
        this.rateExperienceView = rateExperienceView;
        this.ratingBar = ratingBar;
        this.feedbackLabel = feedbackLabel;
        this.submitButton = submitButton;
        this.whatDidYouThinkView = whatDidYouThinkView;
    }
}
