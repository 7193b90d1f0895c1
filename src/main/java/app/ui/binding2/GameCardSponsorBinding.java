/*
 * Binds a sponsor game card: its root layout receives the player list and view model through the
 * binding component's ViewBinder, and its title view gets remote text under a fixed sponsor key.
 * setViewModel sets bit 1, setPlayerList bit 2 and invalidateAll bit 4. executeBindings rebinds
 * only the views whose masks match.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import com.evtetec.play.R;

public class GameCardSponsorBinding extends BaseGameCardItemBinding  {

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public GameCardSponsorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mViewsWithIds is declared lower in the class, but as a static field it is filled when
        // the class loads, before any constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, mViewsWithIds));
    }

    private GameCardSponsorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // The root RelativeLayout from slot 0 is kept here because the player list binding targets
        // it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and title lose their binding tags; icon3 and subtitleView are located by
        // id into slots 2 and 3.
        this.titleView.setTag(null);
        // marks the root view as owned by this binding
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setViewModel(CompositeDisposable strings) {
        this.viewModel = strings;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    @Override
    public void setPlayerList(ArrayList<Object> bindings) {
        this.playerList = bindings;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(111);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (111 == variableId) {
            setPlayerList((ArrayList<Object>) variable);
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
        final CompositeDisposable viewModel = this.viewModel;
        final ArrayList<Object> bindings = playerList;

        // 7 is 1|2|4, so the root is rebound on any change. 5 is 1|4, so after only setPlayerList
        // (dirtyFlags 2) the sponsor title is left as is.
        if((dirtyFlags & 7L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView0, bindings, null, null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 5L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, "gamecardSponsorPresentedBy", null, null, null, null, false, null, viewModel, false);
        }
    }

    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    static {
        mViewsWithIds.put(R.id.icon3, 2);
        mViewsWithIds.put(R.id.subtitleView, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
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
