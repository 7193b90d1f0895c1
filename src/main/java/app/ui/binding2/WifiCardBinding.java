/*
 * Abstract binding for a Wi-Fi connection card. It keeps five text and button views and declares
 * setters for the Wi-Fi details, a connector, a connect listener, a remote-text action listener
 * and a view model. The action icon view passed to the constructor is not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.challenges.model.WifiDetails;
import remotetext.BindingListener;
import wifi.ConnectDelegate.ConnectListener;
import wifi.WifiConnector;

public abstract class WifiCardBinding extends ViewDataBinding {
  public final TextView headerView;

  public final TextView wifiNameView;

  public final TextView cantFindView;

  public final TextView actionView;

  public final Button connectButton;

  /**
   * All five variables start as null, and the subclass checks the details, connector and listener
   * for null before using them.
   */
  protected WifiDetails mWifiDetails;

  protected WifiConnector mWifiConnector;

  protected ConnectListener mConnectListener;

  /**
   * The action text is a BindingListener, not a string; the subclass passes it in the argument
   * position where the other texts pass a key.
   */
  protected BindingListener mActionText;

  protected CompositeDisposable mViewModel;

  protected WifiCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerView, TextView wifiNameView, TextView cantFindView, TextView actionView,
      ImageView actionIconView, Button connectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.wifiNameView = wifiNameView;
    this.cantFindView = cantFindView;
    this.actionView = actionView;
    this.connectButton = connectButton;
  }

  public abstract void setWifiDetails(WifiDetails wifiDetails);

  public abstract void setWifiConnector(WifiConnector wifiConnector);

  public abstract void setConnectListener(ConnectListener connectListener);

  public abstract void setActionText(BindingListener actionText);

  public abstract void setViewModel(CompositeDisposable viewModel);
}
