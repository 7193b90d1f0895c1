/*
 * Holds the views of a trophy access prompt (a cancel button, a continue text, a description and a
 * title), plus the model and one click listener that a concrete binding stores and applies.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

public abstract class TrophyAccessBaseBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final TextView continueButton;
    public final TextView descriptionText;

    public final TextView titleText;
    protected CompositeDisposable viewModel;
    /**
     * In TrophyAccessBinding one listener serves both the cancel and continue views, so it has to
     * tell them apart by the clicked view.
     */
    protected View.OnClickListener clickListener;

    protected TrophyAccessBaseBinding(Object component, View root, int index, FrameLayout frameLayout0, Button button, TextView textView, TextView textView1, ImageView imageView, TextView textView2) {
        super(component, root, index);
        this.cancelButton = button;
        this.continueButton = textView;
        this.descriptionText = textView1;

        this.titleText = textView2;
    }

    public abstract void setViewModel(CompositeDisposable viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
