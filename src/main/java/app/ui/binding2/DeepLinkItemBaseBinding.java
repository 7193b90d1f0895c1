/*
 * Abstract data-binding base for a deep link item layout. It stores the single title text view
 * that a subclass pulls from its mapped views. It also holds the deep link, action handler and tag
 * list fields that the subclass reads when binding and on click.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.deeplink.model.DeepLink;

import deeplink.DeepLinkActionHandler;

public abstract class DeepLinkItemBaseBinding extends ViewDataBinding {

  protected DeepLink mDeepLink;

  protected DeepLinkActionHandler mActionHandler;

  protected String mTagList;

  @NonNull
  public final TextView titleView;

  protected DeepLinkItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

}
