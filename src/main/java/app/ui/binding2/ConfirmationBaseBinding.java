/*
 * Base for confirmation dialog bindings that exposes one view, the confirmation panel. The
 * constructor accepts eight more views but stores none of them, so subclasses such as
 * AreYouSureDialogBinding bind only the panel through this class.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.evtetec.wdpro.support.widget.Loader;
import com.evtetec.play.ui.util.ConfirmationPanelView;

public abstract class ConfirmationBaseBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor; AreYouSureDialogBinding writes its text keys to it.
     */
    public final ConfirmationPanelView confirmationPanel;

    protected ConfirmationBaseBinding(Object object, View view, int n, FrameLayout frameLayout, PreviewView previewView, FrameLayout frameLayout2, ConfirmationPanelView confirmationPanelView, ImageView imageView, WebView webView, Loader loader, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        super(object, view, n);
        this.confirmationPanel = confirmationPanelView;
    }
}
