/*
 * Binds a card that shows a Lottie animation with a title and subtitle. It uses a content object
 * for the texts, a disposable passed on to text binding, and a message row listener for clicks.
 * The setters set dirty bits (palette 1, listener 2, item 4, full pass 8) and request a rebind.
 * executeBindings clears the bits and updates the text, subtitle visibility, title line count and
 * card content description. A click on the card calls the listener's onCardClicked.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lottie.LottieCardContent;
import app.messages.MessageRow;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class LottieCardBinding extends LottieBinding implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    /**
     * Views without a binding tag are found by resource id and stored at these indices of the
     * bindings array: two guidelines and the animation view.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.subtitleTopGuideline, 4);
        VIEWS_WITH_IDS.put(R.id.animation, 5);
        VIEWS_WITH_IDS.put(R.id.animationTopGuideline, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public LottieCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the card, 1 is the constraint root, 2 is the subtitle, 3 is the title,
        // and 4 to 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }
    private LottieCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the animation, both guidelines and both text views to the parent binding, which
        // owns the titleText and subtitleText fields used below.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // Fails during construction if no binding component exists, because executeBindings needs
        // its ViewBinder.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickListener = new app.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is included in every mask tested in executeBindings (0xd, 0x9 and 0x8),
                // so a full pass rewrites every view.
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable io.reactivex.disposables.CompositeDisposable Item) {
        // Bit 0x4 is part of mask 0xd only, so a new disposable rebinds both texts but leaves
        // visibility, line count and content description as they are.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPalette(@Nullable LottieCardContent Palette) {
        // Bit 0x1 reaches both masks 0xd and 0x9, so changing the palette refreshes the texts and
        // the layout-related properties.
        this.palette = Palette;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable MessageRow.Listener Listener) {
        // Bit 0x2 is not in any mask, so nothing is redrawn. onClick reads the listener when the
        // click happens.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setItem((io.reactivex.disposables.CompositeDisposable) variable);
        } else if (67 == variableId) {
            setPalette((LottieCardContent) variable);
        } else if (68 == variableId) {
            setListener((MessageRow.Listener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The local copy is taken and the field cleared under the lock, so changes made during
        // binding wait for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LottieCardContent palette = this.palette;
        io.reactivex.disposables.CompositeDisposable item = this.item;
        java.lang.String paletteTitle = null;
        java.lang.String paletteSubtitle = null;
        java.lang.String contentDescription = null;
        int subtitleVisibility = 0;
        int titleMaxLines = 0;

        // A null palette leaves both texts null, which then counts as a missing subtitle.
        if ((dirtyFlags & 0xdL) != 0) {
            if (palette != null) {
                paletteSubtitle = palette.getSubtitle();
                paletteTitle = palette.getTitle();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                boolean subtitleIsNull = paletteSubtitle == null;
                if ((dirtyFlags & 0x9L) != 0) {
                    if (subtitleIsNull) {
                        dirtyFlags |= 0x20L | 0x80L;
                    } else {
                        dirtyFlags |= 0x10L | 0x40L;
                    }
                }
                // a missing subtitle is hidden and lets the title use two lines
                subtitleVisibility = subtitleIsNull ? View.GONE : View.VISIBLE;
                // For example, a null subtitle gives GONE and 2 lines, and a subtitle of "x" gives
                // VISIBLE and 1 line.
                titleMaxLines = subtitleIsNull ? 2 : 1;
                // Joins the subtitle, the title and the card_label string with commas, in that
                // order, to form the card's spoken description.
                contentDescription = paletteSubtitle + "," + paletteTitle + "," + this.rootLayout.getResources().getString(R.string.card_label);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setMaxLines(titleMaxLines);
            this.subtitleText.setVisibility(subtitleVisibility);
            // setContentDescription needs API level 4.
            if(getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(contentDescription);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, paletteTitle, null, null, null, null, false, null, item, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.subtitleText, null, paletteSubtitle, null, null, null, null, false, null, item, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is final, so it is attached once, on a full pass.
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    // callback impls
    @Override
    public final void onClick(int id, android.view.View aView) {
        // listener impl
        MessageRow.Listener listener = this.listener;
        // Only the listener is checked. The palette and item play no part in a click.
        boolean itemNotNull = (listener) != (null);
        if (itemNotNull) {

            listener.onCardClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): palette
        flag 1 (0x2L): listener
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
