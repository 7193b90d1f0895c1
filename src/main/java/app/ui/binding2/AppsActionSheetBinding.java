/*
 * Declares the view handles and bindable variables for an action sheet with a header icon and two
 * labels, plus a footer row with its own icon and label. The constructor receives each view
 * already resolved and stores it in a public final field, so callers can reach the views directly.
 * The state and click variables change only through the abstract setters, and the implementation
 * turns each change into a rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AppsActionSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView appsLabel;
    @NonNull
    public final TextView profileLabel;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final TextView footerLabel;
    /**
     * Passed by the implementation to each remote text lookup for the three labels; the setter
     * accepts null.
     */
    @Bindable
    protected CompositeDisposable mState;
    /**
     * The implementation attaches this one listener to both the main container and the footer
     * container.
     */
    @Bindable
    protected View.OnClickListener mClick;

    protected AppsActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView appsLabel, @NonNull View divider, @NonNull TextView profileLabel, @NonNull LinearLayout footerContainer, @NonNull ImageView footerIcon, @NonNull TextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.appsLabel = appsLabel;
        this.profileLabel = profileLabel;
        this.footerContainer = footerContainer;
        this.footerIcon = footerIcon;
        this.footerLabel = footerLabel;
    }

    public abstract void setState(@Nullable CompositeDisposable state);

    public abstract void setClick(@Nullable View.OnClickListener click);

}
