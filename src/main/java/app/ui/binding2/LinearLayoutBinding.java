/*
 * Declares the binding contract for a LinearLayout footer. It holds a footer listener and a
 * disposable container. The setters are abstract, so a concrete binding decides how each change
 * marks and rebinds the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.achievement.ui.AchievementFooterItem.FooterListener;
import io.reactivex.disposables.CompositeDisposable;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected FooterListener mHandler;
    @Bindable
    protected CompositeDisposable mModel;

    public abstract void setHandler(@Nullable FooterListener handler);

    public abstract void setModel(@Nullable CompositeDisposable model);

    /**
     * The container is final, so the subclass must resolve it from its view lookup before calling
     * this constructor.
     */
    protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
