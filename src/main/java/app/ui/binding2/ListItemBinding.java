/*
 * Abstract binding for an achievement list row. It exposes the root layout, title and icon views,
 * and declares setters for icon and text colour resource ids, a view model, a label, an item and
 * an issued-date listener. Only getItem has a body here; it returns what the subclass stored in
 * mItem, or null before any item is stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.achievement.ui.IssuedDateDelegate.IssuedDateListener;
import app.achievement.viewtype.AchievementItem;

public abstract class ListItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final TextView titleView;

  public final ImageView iconView;

  /**
   * Both resource ids hold 0 until their setters run.
   */
  protected int mIconRes;

  protected int mTextColorRes;

  protected CompositeDisposable mViewModel;

  protected String mLabel;

  protected AchievementItem mItem;

  protected IssuedDateListener mListener;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public abstract void setIconRes(int iconRes);

  public abstract void setTextColorRes(int textColorRes);

  public abstract void setViewModel(CompositeDisposable viewModel);

  public abstract void setLabel(String label);

  public abstract void setItem(AchievementItem item);

  public AchievementItem getItem() {
    return mItem;
  }

  public abstract void setListener(IssuedDateListener listener);
}
