/*
 * Abstract data-binding base for the playfile detail screen. It exposes the coordinator, list,
 * collapsing toolbar layout and the nested header card binding as final fields. It declares
 * setters for the playfile and click listener and keeps their values in protected fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.play.api.database.playfile.model.Playfile;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class PlayfileDetailBaseBinding extends ViewDataBinding {

  protected Playfile mPlayfile;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Binding of the included header layout. The concrete subclass forwards its playfile and click
   * listener to it and runs its pending bindings in each pass.
   */
  @NonNull
  public final PlayfileCardBinding headerBinding;

  protected View.OnClickListener mClickListener;

  protected PlayfileDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CollapsingToolbarLayout toolbarLayout,
      CoordinatorLayout coordinator, PlayfileCardBinding headerBinding, RecyclerView listView,
      Toolbar detailToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.coordinator = coordinator;
    this.headerBinding = headerBinding;
    this.listView = listView;
  }

  public abstract void setPlayfile(@Nullable Playfile playfile);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
