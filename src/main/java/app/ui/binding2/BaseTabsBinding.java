/*
 * Holds a ViewPager and a TabLayout, set once at construction, plus a view model that
 * setViewModel() implementations store. TrophyCaseTitleBinding fills both views from its mapped
 * bindings and rebinds its title when the view model changes.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseTabsBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager tabPager;

    @NonNull
    public final TabLayout tabLayout;

    protected CompositeDisposable viewModel;

    protected BaseTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager tabPager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabPager = tabPager;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

}
