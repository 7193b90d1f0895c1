/*
 * Abstract base for a settings-style layout with a ConstraintLayout root, a title TextView and a
 * RecyclerView list in public final fields. It also holds a view-model variable that a subclass
 * sets through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractSettingsListBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final TextView titleText;
  public final RecyclerView list;
  /**
   * Stays null until setViewModel stores a value, and subclasses read it when they rebind the
   * title.
   */
  protected CompositeDisposable viewModel;

  protected AbstractSettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View divider, TextView titleText, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleText = titleText;
    this.list = list;
  }

  public abstract void setViewModel(CompositeDisposable viewModel);
}
