/*
 * Abstract data-binding base for a two-text row. It exposes the title and subtitle views as final
 * fields, which a subclass sets from its mapped views. It declares setters for the view model and
 * action listener and keeps their values in protected fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import ui.itembinding.ItemBinder;

public abstract class TitleBaseBinding extends ViewDataBinding {

  protected CompositeDisposable mViewModel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected ItemBinder.ClickListener mActionListener;

  protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

  public abstract void setActionListener(@Nullable ItemBinder.ClickListener listener);

}
