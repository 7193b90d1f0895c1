/*
 * Binds a sign-in card's title, body and action texts, each from a fixed text key through the view
 * binder with the current play file, and makes the action text call the listener's
 * onSignInClicked. Setters store their value, set a bit and request a rebind. executeBindings
 * takes and clears the bits, rebinds all three texts for the play-file bit 0x1 or the full-refresh
 * bit 0x4, and sets the click listener only on a full refresh.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class SignInBinding extends TripleTextBinding implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    // listeners
    private final android.view.View.OnClickListener mCallback0;

    public SignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views, all reached through binding expressions: the card at index 0 and the three
        // texts at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root,  4, null, null));
    }
    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The view binder is required because all three texts come from it.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleText.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.actionText.setTag(null);
        this.bodyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 reaches onClick, which ignores it since the action text is the only view
        // using this listener.
        this.mCallback0 = new app.ui.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setPlayFile(@Nullable io.reactivex.disposables.CompositeDisposable PlayFile) {
        this.playFile = PlayFile;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        // 34 is routed back to this setter by setVariable.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setListener(@Nullable app.signin.SignInRow.SignInListener listener) {
        // A new listener leaves the views alone, because 0x2 is in no mask; onClick reads it at
        // tap time.
        this.listener = listener;
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        app.signin.SignInRow.SignInListener listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the tap does nothing.
        if (listenerJavaLangObjectNull) {

            listener.onSignInClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setPlayFile((io.reactivex.disposables.CompositeDisposable) variable);
        } else if (68 == variableId) {
            setListener((app.signin.SignInRow.SignInListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	synchronized(this) {
        // Snapshot and reset under the setters' lock, so a bit set after this point is kept for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        io.reactivex.disposables.CompositeDisposable playFile = null;

        playFile = this.playFile;
        // A new play file redoes all three texts together since they share it; the calls differ
        // only in the target view and the key in the third argument.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, (java.lang.String)null, "playfileSignInMessage", (java.lang.String)null, (java.lang.String)null, (java.util.ArrayList<java.lang.Object>)null, (java.lang.String)null, false, (java.lang.String)null, playFile, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.actionText, (java.lang.String)null, "playfileSignInButton", (java.lang.String)null, (java.lang.String)null, (java.util.ArrayList<java.lang.Object>)null, (java.lang.String)null, false, (java.lang.String)null, playFile, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.bodyText, (java.lang.String)null, "playfileSignInDisneyAccount", (java.lang.String)null, (java.lang.String)null, (java.util.ArrayList<java.lang.Object>)null, (java.lang.String)null, false, (java.lang.String)null, playFile, false);
        }
        // Bit 0x4 is set only by invalidateAll, so the action text gets its listener on the first
        // pass and after full refreshes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionText.setOnClickListener(this.mCallback0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between any setter or invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones starting value with 0x4, which both masks above include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PlayFile
        flag 1 (0x2L): listener
    flag mapping end*/
}
