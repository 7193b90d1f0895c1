/*
 * Declares the binding contract for a tab header with an icon, a container and a title above a tab
 * strip and pager. It holds a click listener, a label string and a disposable container as
 * bindable values. The setters are abstract, so a concrete binding decides when each value reaches
 * the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;

public abstract class TabbedPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected String mLabel;
    @Bindable
    protected CompositeDisposable mModel;

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setLabel(@Nullable String label);

    public abstract void setModel(@Nullable CompositeDisposable model);

    /**
     * Eight views are passed in. The fields take three of them: accessibilityDismissButton becomes
     * tabIcon, contentAbsentStub becomes tabContainer, and progressBar becomes titleView.
     */
    protected TabbedPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View actionRow, ImageView accessibilityDismissButton, LinearLayout contentAbsentStub, ImageView icon, TextView progressBar, RelativeLayout scroller, TabLayout toolbar, ViewPager avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIcon = accessibilityDismissButton;
        this.tabContainer = contentAbsentStub;
        this.titleView = progressBar;
    }
}
