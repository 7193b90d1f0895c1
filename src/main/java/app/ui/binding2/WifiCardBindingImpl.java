/*
 * Binds Wi-Fi details and remote texts to the card's views, and routes two clicks to the connector
 * and the connect listener. Setters record a dirty bit (0x1 details, 0x2 listener, 0x4 connector,
 * 0x8 view model, 0x10 action text) and request a rebind, while invalidateAll uses 0x20.
 * executeBindings reads the access record from the details, sets the header and network name,
 * binds fixed-key texts through the ViewBinder, and on a full invalidation attaches two listeners
 * that call onClick with ids 1 and 2. Clicks read the current variables when they happen.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.evtetec.play.api.database.location.model.WifiAccess;

import io.reactivex.disposables.CompositeDisposable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.challenges.model.WifiDetails;
import app.notification2.ViewBinder;
import remotetext.BindingListener;
import wifi.ConnectDelegate.ConnectListener;
import wifi.WifiConnector;

public class WifiCardBindingImpl extends WifiCardBinding implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    /**
     * Only the action icon view lacks a binding expression; it sits in slot 6, and slots 0 to 5
     * hold the tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_icon_view, 6);
    }
    private long mDirtyFlags = -1L;
    /**
     * mCallback18 carries id 1 and goes on the connect button; mCallback17 carries id 2 and goes
     * on the action view.
     */
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback17;

    public WifiCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private WifiCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            );
        // Without a ViewBinder component executeBindings could not get one, so construction stops
        // here.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.headerView.setTag(null);
        this.wifiNameView.setTag(null);
        this.cantFindView.setTag(null);
        this.actionView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.connectButton.setTag(null);
        // links the root view back to this binding
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback18 = new app.ui.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before invalidateAll, because the first bind under bit 0x20
        // attaches them to the views.
        mCallback17 = new app.ui.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask tested in executeBindings, so a full invalidation
                // rebinds every view and attaches the click listeners again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setWifiDetails(WifiDetails WifiDetails) {
        this.mWifiDetails = WifiDetails;
        synchronized(this) {
            // Bit 0x1 lies in masks 0x29 and 0x21, so the header and network name are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CompositeDisposable ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reaches masks 0x29, 0x28 and 0x38, so every remote text rebinds, while the
            // header (mask 0x21) stays as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setWifiConnector(WifiConnector WifiConnector) {
        this.mWifiConnector = WifiConnector;
        synchronized(this) {
            // Bit 0x4 lies in no mask of executeBindings; the connector is read only when the
            // action view is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setConnectListener(ConnectListener ConnectListener) {
        this.mConnectListener = ConnectListener;
        synchronized(this) {
            // Bit 0x2 likewise causes no view update; the listener is read only on a connect
            // button click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setActionText(BindingListener ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            // Bit 0x10 lies only in mask 0x38, which rebinds just the action view's text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int paramId, View _view) {
        switch (paramId) {

            case 2: {
                // wifiConnector
                WifiConnector wifiConnector = mWifiConnector;
                // wifiDetails
                WifiDetails wifiDetails = mWifiDetails;
                // Both values must be set, or the click is ignored. They are read when the click
                // happens, so values set after binding still take effect.
                if (wifiConnector != null && wifiDetails != null) {
                    wifiConnector.onWifiAccessProvided(wifiDetails.getNetworkInfo());
                }
                break;
            }

            case 1: {
                // connectListener
                ConnectListener connectListener = mConnectListener;
                if (connectListener != null) {
                    // connectListener.connect
                    connectListener.connect();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and changes nothing; a value of the wrong type fails the
        // cast with ClassCastException.
        if (45 == variableId) {
            setWifiDetails((WifiDetails) variable);
        } else if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (69 == variableId) {
            setWifiConnector((WifiConnector) variable);
        } else if (70 == variableId) {
            setConnectListener((ConnectListener) variable);
        } else if (86 == variableId) {
            setActionText((BindingListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WifiDetails wifiDetails = mWifiDetails;
        java.lang.String wifiDetailsWifiAccessGetDescription = null;
        WifiAccess wifiDetailsWifiAccess = null;
        java.lang.String wifiDetailsWifiAccessGetSsid = null;
        CompositeDisposable viewModel = mViewModel;
        BindingListener actionText = mActionText;

        // The access record is fetched under 0x29 because both the header (0x21) and the network
        // name (0x29) need it; it stays null when the details are null.
        if ((dirtyFlags & 0x29L) != 0) {
                    if (wifiDetails  != null) {
                        // read wifiDetails.wifiAccess
                        wifiDetailsWifiAccess = wifiDetails.getWifiAccess();
                    }
        }
        // Example: after only setWifiDetails the snapshot is 0x1. Both 0x1 & 0x21 and 0x1 & 0x29
        // are nonzero, so header and name update, while the 0x28, 0x38 and 0x20 blocks are
        // skipped.
        if ((dirtyFlags & 0x21L) != 0) {
                if(wifiDetailsWifiAccess  != null) {
                    // read wifiDetails.wifiAccess.description
                    wifiDetailsWifiAccessGetDescription = wifiDetailsWifiAccess.getDescription();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
                if(wifiDetails  != null) {
                    if(wifiDetailsWifiAccess  != null) {
                        // read wifiDetails.wifiAccess.ssid
                        wifiDetailsWifiAccessGetSsid = wifiDetailsWifiAccess.getSsid();
                    }
                }
        }
        if((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.headerView, wifiDetailsWifiAccessGetDescription);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The SSID is passed along with the fixed key, so a null details object or access
            // record passes null in its place.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.wifiNameView, null, "gamecardWifiName", null, null, wifiDetailsWifiAccessGetSsid, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.cantFindView, null, "gamecardWifiCantFind", null, null, null, null, false, null, viewModel, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.connectButton, null, "gamecardWifiButton", null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Here the action text listener itself fills the key position, so a change to it or to
            // the view model (mask 0x38) rebinds this view.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.actionView, null, actionText, null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidation, because they depend on no
            // variable and onClick reads the fields when a click happens.
            this.actionView.setOnClickListener(mCallback17);
            this.connectButton.setOnClickListener(mCallback18);
        }
    }

}
