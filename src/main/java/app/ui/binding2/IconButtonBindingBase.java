/*
 * Declares the icon view and the handler variable that the icon button binding fills in.
 * Subclasses store the handler through setListener.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import actions.AchievementActions2;

public abstract class IconButtonBindingBase extends ViewDataBinding {

    // views
    public final android.widget.ImageView iconView;
    // variables
    protected AchievementActions2.ActionHandler listener;

    protected IconButtonBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setListener(AchievementActions2.ActionHandler Listener);

}
