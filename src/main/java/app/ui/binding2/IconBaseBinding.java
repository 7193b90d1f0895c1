/*
 * Abstract data-binding base that holds one image view, handed in by a subclass from its mapped
 * views and exposed as a final public field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  protected IconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}
