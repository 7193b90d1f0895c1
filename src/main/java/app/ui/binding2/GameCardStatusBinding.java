/*
 * Binds a game card status row with an icon and a title under a LinearLayout, using a wide
 * dirty-bit word even though only invalidateAll ever sets a bit. It sets 0x20, and setVariable
 * stores nothing. executeBindings derives values from that word and ORs helper bits into its local
 * copy. It then runs four view updates whose masks all include 0x20, so each full refresh shows
 * the container, sets the title to "0", applies a top margin from a dimension resource and runs
 * two remote-text bindings.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class GameCardStatusBinding extends CardTextBinding {

    /**
     * Only icon2 needs an id lookup (slot 2); slot 0, the root container, and slot 1, the title,
     * are found by tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout container;

    static {
        VIEW_IDS.put(R.id.icon2, 2);
    }

    public GameCardStatusBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_IDS));
    }

    private GameCardStatusBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView)bindings[2], (TextView)bindings[1]);
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        // Kept in a field because executeBindings reads its resources and changes its visibility
        // and margin.
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    /**
     * Returns true for any id while storing nothing, so no setter can ever dirty this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        float f = 0.0f;
        String string = null;
        boolean bl;
        String string2;
        // Trace with l = 0x20: this block runs, adds 0x100, 0x40 and 0x2000 to l, sets bl to true
        // and picks the title's remote-text key.
        if ((l & 0x35L) != 0L) {
            long l2 = l & 0x21L;
            if (l2 != 0L && l2 != 0L) {
                l |= 0x100L;
            }
            if ((l & 0x35L) != 0L) {
                l |= 0x40L;
            }
            long l3 = l & 0x21L;
            if (l3 != 0L) {
                bl = true;
                if (l3 != 0L) {
                    l |= 0x2000L;
                }
            } else {
                bl = false;
            }
            string2 = "gamecardFullScreenNumPlayers";
        } else {
            bl = false;
            string2 = null;
        }
        long l4 = l & 0x22L;
        // When 0x20 is present, the margin is the gamecard_players_margin dimension in pixels;
        // otherwise f stays 0.
        if (l4 != 0L) {
            if (l4 != 0L) {
                l |= 0x400L;
            }
            f = this.container.getResources().getDimension(R.dimen.gamecard_players_margin);
        }
        // 0x2000 was set above exactly when 0x21 matched, which yields the text "0"; otherwise
        // string3 stays null.
        String string3 = (l & 0x2000L) != 0L ? String.valueOf(0) : null;
        long l5 = l & 0x21L;
        if (l5 != 0L) {
            // string becomes "0" only when bl is true, and bl is set under the same 0x21 test.
            if (bl) {
                string = string3;
            }
            if (l5 != 0L) {
                l |= 0x4000L;
            }
        }
        long l6 = l & 0x21L;
        if (l6 != 0L && l6 != 0L) {
            l |= 0x10000L;
        }
        // The plain text "0" is set before the remote-text binding at the end, so anything that
        // binding applies to the title comes after it.
        if ((l & 0x21L) != 0L) {
            this.container.setVisibility(View.VISIBLE);
            TextViewBindingAdapter.setText(this.titleView, string);
        }
        if ((l & 0x22L) != 0L) {
            this.mBindingComponent.getViewBinder().setMarginTop(this.container, f);
        }
        if ((l & 0x24L) != 0L) {
            // Every argument except the container is null: no key and no action context.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.container, null, null, null, null, null, null, false, null, null, false);
        }
        if ((l & 0x35L) != 0L) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, string2, null, null, null, null, false, null, null, false);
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
            // Apart from the starting value that the constructor replaces, 0x20 is the only bit
            // this class ever sets, and it makes every mask in executeBindings match.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }
}
