/*
 * Binds the in-app survey prompt. The view model's rated state swaps which controls are visible,
 * the click handler is attached to the ask-me-later and submit views, and fixed text keys are
 * bound with the theme through the ViewBinder. The rating bar is found by its view id rather than
 * a binding tag, and nothing here writes to it. executeBindings takes and clears the dirty bits
 * under the lock and writes each group of views only when its input bit or the full-refresh bit is
 * set.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.notification2.ViewBinder;
import app.challenges.model.SurveyPromptModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import io.reactivex.disposables.CompositeDisposable;

public class SurveyPromptBinding extends SurveyPromptBindingBase {

    /**
     * Maps the rating bar's view id to slot 6 of the bindings array, so mapBindings finds a view
     * that carries no binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ratingBar, 6);
    }

    public SurveyPromptBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root constraint layout at 0, the tagged views at 1 to 5, and the rating
        // bar at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SurveyPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
        );
        // Fails at construction without a ViewBinder, which every remote-text call below needs.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.askMeLaterView.setTag(null);
        this.rateExperienceView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.feedbackLabel.setTag(null);
        this.submitButton.setTag(null);
        this.whatDidYouThinkView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in each mask tested by executeBindings (0xa, 0x9 and 0xc), so it forces a
            // full refresh.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        SurveyPromptModel viewModel = this.viewModel;
        CompositeDisposable theme = this.theme;
        java.lang.Boolean viewModelIsRated = null;
        int viewModelIsRatedAndroidViewGONEAndroidViewVISIBLE = 0;
        java.lang.String viewModelFeedbackText = null;
        int viewModelIsRatedAndroidViewVISIBLEViewGONE = 0;

        // Runs on a viewModel change or a full refresh. safeUnbox turns a null isRated, or a null
        // view model, into false. With no model the prompt therefore shows ask-me-later and the
        // question, and hides the feedback label and the submit button.
        if ((dirtyFlags & 0xaL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRated()
                    viewModelIsRated = viewModel.isRated();
                    // read viewModel.getFeedbackText()
                    viewModelFeedbackText = viewModel.getFeedbackText();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRated())
                boolean safeUnboxViewModelIsRated = ViewDataBinding.safeUnbox(viewModelIsRated);
        if((dirtyFlags & 0xaL) != 0) {
            if(safeUnboxViewModelIsRated) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }

                // read viewModel.isRated() ? View.VISIBLE : View.GONE
                viewModelIsRatedAndroidViewVISIBLEViewGONE = safeUnboxViewModelIsRated ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.isRated() ? View.GONE : View.VISIBLE
                viewModelIsRatedAndroidViewGONEAndroidViewVISIBLE = safeUnboxViewModelIsRated ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Both views share one handler, which receives the clicked view as its argument.
        if ((dirtyFlags & 0x9L) != 0) {
            this.askMeLaterView.setOnClickListener(clickHandler);
            this.submitButton.setOnClickListener(clickHandler);
        }
        // The rated state flips two pairs of views. Once rated, the feedback label and submit
        // button appear while ask-me-later and the question disappear.
        if ((dirtyFlags & 0xaL) != 0) {
            this.askMeLaterView.setVisibility(viewModelIsRatedAndroidViewGONEAndroidViewVISIBLE);
            TextViewBindingAdapter.setText(this.feedbackLabel, viewModelFeedbackText);
            this.feedbackLabel.setVisibility(viewModelIsRatedAndroidViewVISIBLEViewGONE);
            this.submitButton.setVisibility(viewModelIsRatedAndroidViewVISIBLEViewGONE);
            this.whatDidYouThinkView.setVisibility(viewModelIsRatedAndroidViewGONEAndroidViewVISIBLE);
        }
        // The text keys are constant, so these calls rerun only on a theme change or a full
        // refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.askMeLaterView, null, "inAppSurveyAskMeLater", null, null, null, null, false, null, theme, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.rateExperienceView, null, "inAppSurveyRateExperience", null, null, null, null, false, null, theme, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.submitButton, null, "inAppSurveySubmit", null, null, null, null, false, null, theme, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.whatDidYouThinkView, null, "inAppSurveyWhatDidYouThink", null, null, null, null, false, null, theme, false);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): theme
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRated())
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRated())
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRated())
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRated())
    flag mapping end*/
}
