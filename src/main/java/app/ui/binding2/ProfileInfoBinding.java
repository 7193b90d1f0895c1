/*
 * Declares a single-label binding for profile info, with a description view type and a state
 * object as its variables. The constructor keeps the resolved label in a public field. The
 * abstract setters are the only way to change either variable, and the implementation handles the
 * rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.challenges.model.GameDescriptionViewType;

public abstract class ProfileInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected GameDescriptionViewType mProfile;
    @Bindable
    protected CompositeDisposable mState;

    protected ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setProfile(@Nullable GameDescriptionViewType profile);

    public abstract void setState(@Nullable CompositeDisposable state);

}
