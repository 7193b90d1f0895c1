/*
 * Abstract data-binding base for a list screen. It exposes the recycler view and header as final
 * public fields, which a subclass sets from its mapped views. It keeps a view model field for
 * subclasses and leaves setViewModel abstract.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.widget.SnowballHeader;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ListBaseBinding extends ViewDataBinding {

  protected CompositeDisposable mViewModel;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SnowballHeader header;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, SnowballHeader header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.header = header;
  }

  public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

}
