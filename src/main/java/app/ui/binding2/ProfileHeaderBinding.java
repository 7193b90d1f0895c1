/*
 * Declares a single-label header binding with two variables, a header view type and a state
 * object. The constructor resolves the label once and keeps it in a public field. The variables
 * change only through the abstract setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.challenges.model.GameAtHomeViewType;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected GameAtHomeViewType mHeader;
    @Bindable
    protected CompositeDisposable mState;

    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setHeader(@Nullable GameAtHomeViewType header);

    public abstract void setState(@Nullable CompositeDisposable state);

}
