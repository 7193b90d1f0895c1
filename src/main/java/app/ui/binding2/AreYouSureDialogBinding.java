/*
 * Binds a confirmation dialog layout whose only dynamic part is the confirmation panel. On each
 * full refresh it gives the panel four text keys: description, primary action, secondary action
 * and title. There are no variables, so invalidateAll is the only source of bit 1 and the only way
 * executeBindings does work.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.wdpro.support.widget.Loader;
import com.evtetec.play.ui.util.ConfirmationPanelView;
import com.evtetec.play.R;

public class AreYouSureDialogBinding extends ConfirmationBaseBinding {

    /**
     * Maps layout view ids to slots 2 to 9 of the ten-slot array from mapBindings. Slot 0 is the
     * root FrameLayout and slot 1 the confirmation panel, both found by tag instead.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.previewView, 2);
        VIEW_IDS.put(R.id.frameLayout, 3);
        VIEW_IDS.put(R.id.linearLayout, 4);
        VIEW_IDS.put(R.id.frameLayout2, 5);
        VIEW_IDS.put(R.id.imageView2, 6);
        VIEW_IDS.put(R.id.webView, 7);
        VIEW_IDS.put(R.id.relativeLayout, 8);
        VIEW_IDS.put(R.id.loader, 9);
    }

    public AreYouSureDialogBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, VIEW_IDS));
    }

    private AreYouSureDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The slots reach the base constructor in the order it declares, not in slot order; for
        // example slot 3 comes before slot 2.
        super(component, view, 0, (FrameLayout)bindings[3], (PreviewView)bindings[2], (FrameLayout)bindings[5], (ConfirmationPanelView)bindings[1], (ImageView)bindings[6], (WebView)bindings[7], (Loader)bindings[9], (RelativeLayout)bindings[8], (LinearLayout)bindings[4]);
        // Clears the tag that mapBindings used to locate the panel.
        this.confirmationPanel.setTag(null);
        ((FrameLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    /**
     * Returns true for any id, so from the result alone a caller cannot tell that nothing was
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        // Take and clear the flags in one locked step, matching the locked write in invalidateAll.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs once per invalidateAll; the constructor's own call covers the first display.
        if ((l & 1L) != 0L) {
            this.confirmationPanel.setDescription("playwebcontrollerAreYouSureDescription");
            this.confirmationPanel.setPrimaryAction("alertActionKeepPlaying");
            this.confirmationPanel.setSecondaryAction("alertActionQuit");
            this.confirmationPanel.setTitle("playwebcontrollerAreYouSureTitle");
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
