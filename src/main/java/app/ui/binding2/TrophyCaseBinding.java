/*
 * Abstract binding for a trophy case screen. It keeps ten view references and declares setters for
 * four variables: an untyped data object, a section, an item list and a view model. The setters
 * are abstract, so storing the values and updating the views is left to a subclass. The two
 * guideline arguments reach the constructor but are not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import app.challenges.model.TrophySection;

public abstract class TrophyCaseBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final TextView headerView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView actionIcon;

  public final FrameLayout bannerContainer;

  public final TextView presentedByView;

  public final ImageView closeIcon;

  public final ConstraintLayout sponsorLayout;

  public final TextView sponsorNameView;

  /**
   * mData is typed Object, so a subclass that reads it must cast it to the type it expects.
   */
  protected Object mData;

  protected TrophySection mSection;

  /**
   * The list holds plain Object elements, so it can carry entries of mixed kinds and each one
   * needs checking or a cast before use.
   */
  protected ArrayList<Object> mItems;

  protected CompositeDisposable mViewModel;

  protected TrophyCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView headerView, Guideline headerGuideline, Guideline footerGuideline,
      ImageView leftIcon, ImageView rightIcon, ImageView actionIcon, FrameLayout bannerContainer,
      TextView presentedByView, ImageView closeIcon, ConstraintLayout sponsorLayout,
      TextView sponsorNameView) {
    // The superclass receives the component, the root and the local field count first; only then
    // are the ten view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionIcon = actionIcon;
    this.bannerContainer = bannerContainer;
    this.presentedByView = presentedByView;
    this.closeIcon = closeIcon;
    this.sponsorLayout = sponsorLayout;
    this.sponsorNameView = sponsorNameView;
  }

  public abstract void setData(Object data);

  public abstract void setSection(TrophySection section);

  public abstract void setItems(ArrayList<Object> items);

  public abstract void setViewModel(CompositeDisposable viewModel);
}
