/*
 * Abstract data-binding base for the player management screen layout. It exposes the title view,
 * list, sign-in button and header as final public fields. It declares setters for the view model,
 * description, player model, enabled state and click listener, and keeps their values in protected
 * fields so the concrete binding can read them when it applies bindings.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.widget.SnowballHeader;

import io.reactivex.disposables.CompositeDisposable;
import remotetext.BindingListener;

public abstract class ManagementScreenBaseBinding extends ViewDataBinding {

  protected CompositeDisposable mViewModel;

  protected String mDescription;

  protected BindingListener mPlayerModel;

  protected boolean mEnabled;

  protected View.OnClickListener mClickListener;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SnowballHeader header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView signInButton;

  protected ManagementScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView listView, TextView signInButton, SnowballHeader header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.listView = listView;
    this.signInButton = signInButton;
    this.header = header;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

  /**
   * Returns the value last stored in mViewModel, which stays null until a setter stores one.
   */
  public CompositeDisposable getViewModel() {
    return mViewModel;
  }


  public abstract void setDescription(@Nullable String description);



  public abstract void setPlayerModel(@Nullable BindingListener listener);

  public abstract void setEnabled(boolean enabled);

}
