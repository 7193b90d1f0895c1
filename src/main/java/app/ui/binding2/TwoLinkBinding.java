/*
 * Abstract base for a row with two link TextViews. It exposes both and holds the action context
 * and link listener that AboutLinksBinding's setters store and that its executeBindings and
 * onClick read.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.rows.AboutRowDelegate;

public abstract class TwoLinkBinding extends ViewDataBinding {

    public final TextView aboutLink;
    public final TextView privacyLegalLink;
    protected CompositeDisposable playFile;
    protected AboutRowDelegate.AboutListener linkListener;

    /**
     * The first TextView becomes the about link and the second the privacy/legal link.
     */
    protected TwoLinkBinding(Object object, View view, int n, TextView textView, TextView textView2) {
        super(object, view, n);
        this.aboutLink = textView;
        this.privacyLegalLink = textView2;
    }

    public abstract void setPlayFile(CompositeDisposable playFile);

    public abstract void setLinkState(AboutRowDelegate.AboutListener listener);
}
