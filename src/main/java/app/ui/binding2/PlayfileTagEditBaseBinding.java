/*
 * Abstract data-binding base for the playfile tag edit field. It exposes the edit text and the
 * text input layout around it. It declares setters for tag info, view model and text listener,
 * each stored in a protected field that the concrete binding reads during binding or on a text
 * change.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;
import playfile.PlayfileHeader;
import profile.ProfileRow;

public abstract class PlayfileTagEditBaseBinding extends ViewDataBinding {

  protected PlayfileHeader mTagInfo;

  protected CompositeDisposable mViewModel;

  protected ProfileRow.ProfileListener mTextListener;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  protected PlayfileTagEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  public abstract void setTagInfo(@Nullable PlayfileHeader tagInfo);

  public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

  public abstract void setTextListener(@Nullable ProfileRow.ProfileListener listener);

}
