/*
 * Abstract base that exposes three TextViews (title, body and action) as public fields. It
 * declares an action context and a sign-in listener that subclasses store in the protected fields
 * and bind. The constructor keeps the views in argument order.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.signin.SignInRow;

public abstract class TripleTextBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView bodyText;
    public final TextView actionText;
    protected CompositeDisposable playFile;
    protected SignInRow.SignInListener listener;

    protected TripleTextBinding(Object object, View view, int n, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, n);
        this.titleText = textView;
        this.bodyText = textView2;
        this.actionText = textView3;
    }

    public abstract void setPlayFile(CompositeDisposable playFile);

    public abstract void setListener(SignInRow.SignInListener listener);
}
