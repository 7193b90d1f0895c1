/*
 * Binds a row with two link text views, an about link and a privacy/legal link. Each setter stores
 * its value, ORs a bit into dirtyFlags and requests a rebind, and executeBindings later does only
 * the work those bits select. Bit 1 marks the listener, bit 2 the action context, and bit 4 is set
 * by invalidateAll. Clicks on both links go through two numbered OnClickListener wrappers into
 * onClick, which reads linkListener at click time, so a new listener takes effect without any view
 * update.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.generated.callback.OnClickListener;
import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import app.rows.AboutRowDelegate;
import com.evtetec.play.R;

public class AboutLinksBinding extends TwoLinkBinding implements OnClickListener.ClickActionCallback {

    private final View.OnClickListener privacyLegalClickListener;
    private final View.OnClickListener aboutClickListener;
    /**
     * Pending-change bits: 1 for the listener, 2 for the action context, 4 for a full refresh. The
     * constructor's call to invalidateAll replaces this starting value with 4.
     */
    private long dirtyFlags = -1L;

    public AboutLinksBinding(DataBindingComponent component, View view) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, slot 1 the about
        // link and slot 2 the privacy link.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private AboutLinksBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView)bindings[1], (TextView)bindings[2]);
        // Throws at construction if the component cannot supply a ViewBinder, which
        // executeBindings needs for every remote-text call.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.aboutLink.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        this.privacyLegalLink.setTag(null);
        // Lets the library find this binding again from its root view.
        view.setTag(R.id.dataBinding, this);
        // The ids 2 and 1 are what onClick receives, and they choose between onLinkClick and
        // onDetailsClick.
        this.privacyLegalClickListener = new OnClickListener(this, 2);
        this.aboutClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void setPlayFile(CompositeDisposable actionContext) {
        this.playFile = actionContext;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(34);
        this.requestRebind();
    }

    @Override
    public void setLinkState(AboutRowDelegate.AboutListener aboutListener) {
        this.linkListener = aboutListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    /**
     * Returns false for any id other than 34 and 68, telling the caller that this layout does not
     * use that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setPlayFile((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setLinkState((AboutRowDelegate.AboutListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        // Snapshot and clear the flags under the lock, so a setter running during this pass sets
        // its bit on a fresh word and schedules another pass instead of being lost.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompositeDisposable actionContext = this.playFile;
        // Bit 4 comes only from invalidateAll, so content descriptions and click listeners are set
        // once per full refresh.
        if ((l & 4L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The about link formats link_format with 1 and 2, and the privacy link with 2 and
                // 2; each result is appended after that link's own label and a comma.
                Object[] arrobject = new Object[]{1, 2};
                this.aboutLink.setContentDescription(this.aboutLink.getResources().getString(R.string.about_link) + ", " + String.format(this.aboutLink.getResources().getString(R.string.link_format), arrobject));
                arrobject = new Object[]{2, 2};
                this.privacyLegalLink.setContentDescription(this.privacyLegalLink.getResources().getString(R.string.privacy_legal) + ", " + String.format(this.privacyLegalLink.getResources().getString(R.string.link_format), arrobject));
            }
            this.aboutLink.setOnClickListener(this.aboutClickListener);
            this.privacyLegalLink.setOnClickListener(this.privacyLegalClickListener);
        }
        // Mask 6 reruns the remote text when the action context changes (2) or on a full refresh
        // (4). A listener change alone (1) skips it.
        if ((l & 6L) != 0L) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.aboutLink, null, "playfileAboutLink", null, null, null, null, false, null, actionContext, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.privacyLegalLink, null, "playfilePrivacyLegalLink", null, null, null, null, false, null, actionContext, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean bl = this.dirtyFlags != 0L;
            return bl;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Id 1 calls onDetailsClick and id 2 calls onLinkClick. Any other id, or a null listener, does
     * nothing.
     */
    @Override
    public final void onClick(int n, View view) {
        boolean bl = true;
        if (n != 1) {
            AboutRowDelegate.AboutListener aboutListener;
            if (n == 2) {
                aboutListener = this.linkListener;
                if (aboutListener == null) {
                    bl = false;
                }
                if (bl) {
                    aboutListener.onLinkClick();
                }
            }
        } else {
            AboutRowDelegate.AboutListener aboutListener = this.linkListener;
            boolean bl2 = aboutListener != null;
            if (bl2) {
                aboutListener.onDetailsClick();
            }
        }
    }

}
