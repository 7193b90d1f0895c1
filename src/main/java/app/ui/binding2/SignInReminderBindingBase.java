/*
 * Abstract data binding for the sign-in reminder dialog. The constructor hands the binding
 * component, root and local field count to ViewDataBinding, then keeps seven views, among them the
 * sign-in button, the not-now text and a bottom guideline FrameLayout, in public final fields.
 * Four abstract setters, one per protected variable, are left to a subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.gameboard.model.SignInReminderLocalizationKeys;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the sign-in reminder dialog's views and the variables the concrete binding reads on each
 * rebind.
 */
public abstract class SignInReminderBindingBase extends ViewDataBinding {

    public final FrameLayout bottomGuideline;
    public final TextView notNowView;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final Button signInButton;
    public final TextView subtitleView;
    public final TextView titleView;

    protected CompositeDisposable actionContext;
    protected SignInReminderLocalizationKeys localizationKeys;
    protected View.OnClickListener onClickListener;
    protected String markerName;

    /**
     * Four of the seven views are TextViews, so swapped TextView arguments still compile and bind
     * the wrong views.
     */
    protected SignInReminderBindingBase(Object bindingComponent, View root, int localFieldCount,
            FrameLayout bottomGuideline, TextView notNowView, TextView descriptionView,
            ImageView imageView, Button signInButton, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.notNowView = notNowView;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.signInButton = signInButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * setViewModel takes a CompositeDisposable, the type and name of the actionContext field it
     * pairs with.
     */
    public abstract void setViewModel(CompositeDisposable actionContext);

    public abstract void setLocalizationKeys(SignInReminderLocalizationKeys localizationKeys);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setMarkerName(String markerName);
}
