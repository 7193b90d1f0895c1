/*
 * Binds one achievement button row. The item supplies the icons, texts, description badge,
 * highlight background and theme color; the theme styles the remote texts; the position feeds the
 * background tint; a click on the button view hands the item's button to the listener. Each setter
 * stores its variable, sets one dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object lock and refreshes only the views whose inputs changed. All
 * image, text and tint work goes through the ViewBinder of the binding component.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.achievement.ui.AchievementButtonItem;
import app.notification2.ViewBinder;
import app.ui.generated.callback.OnClickListener;
import com.evtetec.play.api.database.achievement.model.AchievementButton;
import com.evtetec.play.api.database.theme.model.AchievementTheme;
import androidx.appcompat.content.res.AppCompatResources;
import io.reactivex.disposables.CompositeDisposable;
import app.achievement.viewtype.AchievementButtonViewType;

public class AchievementItemBinding extends AchievementItemBindingBase implements OnClickListener.ClickActionCallback {

    // views
    private final android.widget.FrameLayout container;
    /**
     * Holds the description badge. It is VISIBLE only when the item reports a description,
     * otherwise GONE so it takes no space.
     */
    private final android.widget.RelativeLayout badgeContainer;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public AchievementItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views are collected from the layout tree. Slots 1, 2, 3, 5 and 6 go to the base
        // class, and slots 0 (root container) and 4 (badge) are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private AchievementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
        );
        // Fails at construction if the binding component cannot supply a ViewBinder, because every
        // image, text and tint update in executeBindings goes through it.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // The tags served only to locate the views during mapBindings; clearing them leaves the
        // views untagged.
        this.iconView.setTag(null);
        this.buttonView.setTag(null);
        this.textView.setTag(null);
        this.descriptionIconView.setTag(null);
        this.descriptionView.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.badgeContainer = (android.widget.RelativeLayout) bindings[4];
        this.badgeContainer.setTag(null);
        // Stores this binding on the root view, so the data binding library can find it from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is handed back to onClick. There is only one such listener, so onClick
        // ignores the id.
        this.clickListener = new OnClickListener(this, 1);
        // Replaces the all-ones initial value with the full-refresh bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-refresh bit, means executeBindings still has work to do.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10. Every mask tested in executeBindings includes 0x10, so the next pass
            // refreshes every view and reattaches the click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable local fields, so there is never a field change
        // to report.
        return false;
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            // Position is used only by the background tint, whose mask 0x19 includes this bit.
            dirtyFlags |= 0x8L;
        }
        // Announces the change under the same id that setVariable dispatches on.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setTheme(CompositeDisposable Theme) {
        this.theme = Theme;
        synchronized (this) {
            // Theme reaches the two remote-text calls through mask 0x15.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setItem(AchievementButtonViewType Item) {
        this.item = Item;
        synchronized (this) {
            // Item is part of every mask that reads it: 0x19, 0x15 and 0x11.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void setListener(AchievementButtonItem.ButtonListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, so this bit triggers a pass but no view
            // write. onClick reads the field at click time, so a new listener takes effect on the
            // next tap.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // item
        AchievementButtonViewType item = this.item;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        AchievementButtonItem.ButtonListener listener = this.listener;
        // item != null
        boolean itemJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Both fields are read at click time. If the listener or the item is null, the tap is
        // dropped; otherwise the item's button is passed on.
        if ((listenerJavaLangObjectNull) && (itemJavaLangObjectNull)) {
            listener.onButtonClicked(item.getButton());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable id to its setter and returns false for ids this layout does not
        // declare. Id 31 unboxes its Integer, so it needs a non-null value.
        if (31 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setTheme((CompositeDisposable) variable);
        } else if (67 == variableId) {
            setItem((AchievementButtonViewType) variable);
        } else if (68 == variableId) {
            setListener((AchievementButtonItem.ButtonListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits while holding the lock. A setter called during this pass then
        // sets bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so it keeps one value for the whole pass.
        AchievementButtonViewType item = this.item;
        CompositeDisposable theme = this.theme;
        int position = this.position;

        int itemHasDescriptionViewVISIBLEViewGONE = 0;
        java.lang.String itemButtonGetDescriptionIcon = null;
        boolean itemHasDescription = false;
        android.graphics.drawable.Drawable itemShowRoundedBackgroundAndroidGraphicsDrawableDrawableNullInt = null;
        java.lang.String itemButtonGetIcon = null;
        java.lang.String itemGetText = null;
        boolean itemShowRoundedBackground = false;
        AchievementTheme itemGetTheme = null;
        AchievementButton itemButton = null;
        java.lang.String itemDescription = null;
        java.lang.String itemThemeGetContainerBackgroundColor = null;

        // 0x1d is item, theme, position and full refresh. The three inner blocks narrow this per
        // output.
        if ((dirtyFlags & 0x1dL) != 0) {
        // The background color depends on the item's theme. For example, after setPosition alone
        // (bit 0x8) this block still runs, because the tint call at the end needs the color again
        // with the new position.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.getTheme()
                    itemGetTheme = item.getTheme();
                }
                // A null item or a null theme leaves the color null, and that null is still passed
                // to tintBackground.
                if (itemGetTheme != null) {
                    // read item.getTheme().getContainerBackgroundColor()
                    itemThemeGetContainerBackgroundColor = itemGetTheme.getContainerBackgroundColor();
                }
        }
        // The texts are re-read when the theme changes too, because both remote-text calls take
        // the theme along with the strings.
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.text
                    itemGetText = item.getText();
                }
        }
        // Only the item or the full-refresh bit reaches here. A null item leaves
        // showRoundedBackground and hasDescription false, which gives no background drawable and a
        // GONE badge.
        if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    // read item.button
                    itemButton = item.getButton();
                    // read item.showRoundedBackground
                    itemShowRoundedBackground = item.getShowRoundedBackground();
                    // read item.hasDescription
                    itemHasDescription = item.getHasDescription();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(itemShowRoundedBackground) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(itemHasDescription) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // Both icon names stay null when the item has no button, and they are still passed
                // to loadAssetImage.
                if (itemButton != null) {
                    // read item.button.descriptionIcon
                    itemButtonGetDescriptionIcon = itemButton.getDescriptionIcon();
                    // read item.button.icon
                    itemButtonGetIcon = itemButton.getIcon();
                }

                // read item.showRoundedBackground ? drawable : null
                itemShowRoundedBackgroundAndroidGraphicsDrawableDrawableNullInt = itemShowRoundedBackground ? AppCompatResources.getDrawable(container.getContext(), R.drawable.achievement_row_highlight) : null;
                // read item.hasDescription ? View.VISIBLE : View.GONE
                itemHasDescriptionViewVISIBLEViewGONE = itemHasDescription ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        }
        // Icons, background and badge visibility change only with the item. The container gets the
        // highlight drawable when showRoundedBackground is true, or a null background that removes
        // it.
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getViewBinder().loadAssetImage(this.iconView, "buttons", itemButtonGetIcon);
            mBindingComponent.getViewBinder().loadAssetImage(this.descriptionIconView, "buttons", itemButtonGetDescriptionIcon);
            this.container.setBackground(itemShowRoundedBackgroundAndroidGraphicsDrawableDrawableNullInt);
            this.badgeContainer.setVisibility(itemHasDescriptionViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit reattaches the click listener, because the listener object is
        // created once in the constructor and never replaced.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The item strings and the current theme vary here; every other argument is fixed.
            mBindingComponent.getViewBinder().bindRemoteText(this.textView, null, itemGetText, null, null, null, null, false, null, theme, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.descriptionView, null, itemDescription, null, null, null, null, false, null, theme, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The tint combines the theme color with the row position, so it reruns when either
            // the item or the position changes.
            mBindingComponent.getViewBinder().tintBackground(this.container, itemThemeGetContainerBackgroundColor, position);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): theme
        flag 3 (0x8L): position
        flag 4 (0x10L): null
        flag 5 (0x20L): item.showRoundedBackground
        flag 6 (0x40L): item.showRoundedBackground
        flag 7 (0x80L): item.hasDescription
        flag 8 (0x100L): item.hasDescription
    flag mapping end*/
}
