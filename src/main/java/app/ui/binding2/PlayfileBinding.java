/*
 * Declares a binding over four text views, which are kept as public final fields. A show-about
 * flag, a disposable container and a list of about cards sit in protected fields. A subclass sets
 * them through the abstract setters and binds them to those views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import about.AboutCard;
import io.reactivex.disposables.CompositeDisposable;

public abstract class PlayfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView missionText;
    @NonNull
    public final TextView appNameText;
    @NonNull
    public final TextView copyrightText;
    @NonNull
    public final TextView itemsText;

    /**
     * This flag is false until set, which keeps the mission text hidden once bound.
     */
    protected boolean showAbout;
    protected CompositeDisposable playfile;
    protected ArrayList<AboutCard> items;

    protected PlayfileBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView missionText
            , TextView appNameText
            , TextView copyrightText
            , Guideline guideline
            , TextView itemsText) {
        super(bindingComponent, root, localFieldCount);
        this.missionText = missionText;
        this.appNameText = appNameText;
        this.copyrightText = copyrightText;
        this.itemsText = itemsText;
    }

    public abstract void setShowAbout(boolean ShowAbout);

    public abstract void setPlayfile(@Nullable CompositeDisposable Playfile);

    public abstract void setItems(@Nullable ArrayList<AboutCard> Items);
}
