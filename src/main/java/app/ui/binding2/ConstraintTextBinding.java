/*
 * Holds the views and bindable values for a constraint-based row with four text views. The values
 * are three texts, a detail string, an enabled flag, a click listener and a disposable container.
 * Setters are abstract, so a concrete binding decides when each change reaches the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView actionView;
    /**
     * Backing values for the abstract setters below. Which setter fills which of the first, second
     * and third text fields is left to the concrete binding.
     */
    @Bindable
    protected String mDetailText;
    @Bindable
    protected boolean mEnabled;
    @Bindable
    protected String mFirstText;
    @Bindable
    protected View.OnClickListener mListener;
    @Bindable
    protected CompositeDisposable mModel;
    @Bindable
    protected String mSecondText;
    @Bindable
    protected String mThirdText;

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setDetail(@Nullable String detail);

    public abstract void setEnabled(boolean enabled);

    public abstract void setModel(@Nullable CompositeDisposable model);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    public abstract void setValue(@Nullable String value);

    /**
     * Parameter names differ from the fields they fill: container becomes rootLayout, eventText
     * becomes titleView, teaserText becomes subtitleView, textImageText becomes valueView, and
     * textLabel becomes actionView.
     */
    protected ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TextView eventText, TextView teaserText, TextView textImageText, TextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = container;
        this.titleView = eventText;
        this.subtitleView = teaserText;
        this.valueView = textImageText;
        this.actionView = textLabel;
    }
}
