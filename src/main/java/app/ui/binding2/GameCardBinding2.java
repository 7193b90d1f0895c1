/*
 * Binds a game card's single title view by handing the title key and plain title from cardInfo,
 * together with strings, to the binding component's ViewBinder. setStrings sets bit 1, setCardInfo
 * bit 2 and invalidateAll bit 4. executeBindings takes and clears these under the lock and rebinds
 * the title when any of them is set.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.challenges.model.GameTitleViewType;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class GameCardBinding2 extends GameCardBaseBinding  {

    // variables
    private long mDirtyFlags = -1L;

    public GameCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root ConstraintLayout and slot 1 the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private GameCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // marks the root view as owned by this binding
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setStrings(CompositeDisposable strings) {
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    @Override
    public void setCardInfo(GameTitleViewType cardInfo) {
        this.cardInfo = cardInfo;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setStrings((CompositeDisposable) variable);
        } else if (41 == variableId) {
            setCardInfo((GameTitleViewType) variable);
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
        // loaded values
        final CompositeDisposable strings = this.strings;
        final GameTitleViewType cardInfo = this.cardInfo;
        String titleKey = null;
        String title = null;

        // 7 is 1|2|4, so any change rebinds the title. With cardInfo null, both titleKey and title
        // stay null and are passed as null to bindRemoteText.
        if((dirtyFlags & 7L) != 0) {
            if(cardInfo != null) {
                titleKey = cardInfo.getTitleKey();
                title = cardInfo.getTitle();
            }
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, titleKey, null, title, null, null, false, null, strings, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // Bit 4 is set alone; it lies inside mask 7, so the first pass after construction binds
        // the title.
        synchronized(this) {
            // flag that forces a full rebind
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object localObject, int variableId) {
        return false;
    }
}
