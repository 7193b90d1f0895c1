/*
 * Abstract base for a thumbnail binding that exposes one ImageView and keeps four variables in
 * protected fields: a view model, an item list, a title and a subtitle. A subclass assigns them
 * through the abstract setters and uses them when it rebinds the image.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public abstract class AbstractThumbnailBinding extends ViewDataBinding {
  public final ImageView imageView;
  protected CompositeDisposable viewModel;
  protected ArrayList<Object> items;
  protected String title;
  protected String subtitle;

  protected AbstractThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setTitle(String title);

  public abstract void setViewModel(CompositeDisposable viewModel);

  public abstract void setSubtitle(String subtitle);

  public abstract void setItems(ArrayList<Object> items);
}
