/*
 * Holds typed references to the views of a login form layout, with no bindable variables and no
 * setters. The constructor receives twelve views but stores only eight as public fields. The logo,
 * email input, password input and guideline are accepted without being kept, so callers cannot
 * reach them through this class.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtetec.wdpro.support.input.AutoCompleteFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.widget.Loader;

public abstract class LoginFormBinding extends ViewDataBinding {
  public final TextView headerText;

  public final ConstraintLayout formLayout;

  public final TextView errorText;

  public final Loader loader;

  public final Button submitButton;

  public final CheckBox rememberCheckBox;

  public final LinearLayout fieldsContainer;

  public final TextView footerText;

  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, ConstraintLayout formLayout, ImageView formLogo,
      AutoCompleteFloatLabelTextField emailInput, TextView errorText, Guideline guideline,
      Loader loader, Button submitButton, FloatLabelTextField passwordInput,
      CheckBox rememberCheckBox, LinearLayout fieldsContainer, TextView footerText) {
    // The superclass records the binding component, root view and local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.formLayout = formLayout;
    this.errorText = errorText;
    this.loader = loader;
    this.submitButton = submitButton;
    this.rememberCheckBox = rememberCheckBox;
    this.fieldsContainer = fieldsContainer;
    this.footerText = footerText;
  }
}
