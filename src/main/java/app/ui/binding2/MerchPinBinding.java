/*
 * Binds a merch pin card whose look depends on whether the achievement is earned, on resource ids
 * for text color and background, and on remote text keys carried in merchPinData. Each of the
 * seven setters stores its value, ORs one bit into mDirtyFlags, notifies its property id and
 * requests a rebind; invalidateAll sets bit 128. executeBindings takes and clears the flags under
 * the lock and loads only the values whose masks are dirty. It then applies each value under the
 * same mask, so a view is written only when one of its inputs changed.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.api.database.achievement.model.MerchPinData;
import com.evtetec.play.api.database.theme.model.AchievementTheme;

import java.util.ArrayList;
import com.evtetec.play.R;

/**
 * Dirty bits: 1 pins, 2 text color (total), 4 background (colorRes), 8 strings, 16 default color
 * (theme), 32 merchPinData, 64 achievement, 128 full rebind.
 */
public class MerchPinBinding extends MerchPinBaseBinding  {

    // variables
    private long mDirtyFlags = -1L;

    public MerchPinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots; slots 14 to 20 are views found by id through mViewsWithIds rather than by
        // binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, mViewsWithIds));
    }

    private MerchPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (ImageView) bindings[20]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (View) bindings[16]
                , (ImageView) bindings[1]
                , (View) bindings[17]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[11]
                , (View) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[15]
        );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // Tags are cleared only on tag-mapped views; id-mapped ones such as findOnMap are left as
        // they are.
        this.cardView.setTag(null);
        this.descriptionView.setTag(null);
        this.disclaimerView.setTag(null);
        this.findOnMapButton.setTag(null);
        this.headerView.setTag(null);
        this.iconImage.setTag(null);
        this.pinLayout.setTag(null);
        this.pinDescriptionView.setTag(null);
        this.pinNameView.setTag(null);
        this.pinUnearnedLayout.setTag(null);
        this.pointOfSaleView.setTag(null);
        this.priceView.setTag(null);
        this.priceView2.setTag(null);
        this.priceView3.setTag(null);
        // marks the root view as owned by this binding
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Bit 64 recomputes the earned visibility and the container color used by the tint.
     */
    @Override
    public void setAchievement(Achievement merchPin) {
        this.achievement = merchPin;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setDefaultColor(int total) {
        this.theme = total;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }
    @Override
    public void setStrings(CompositeDisposable strings) {
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    /**
     * colorRes is later read as a drawable resource id for the card background (bit 4).
     */
    @Override
    public void setBackgroundRes(int colorRes) {
        this.colorRes = colorRes;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
    /**
     * Bit 32 reloads the text keys, the image and the price together.
     */
    @Override
    public void setMerchPinData(MerchPinData merchPinData) {
        this.merchPinData = merchPinData;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }
    @Override
    public void setPins(ArrayList<Object> pinList) {
        this.pins = pinList;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }
    /**
     * Stores into total, which executeBindings reads as the text color resource id (bit 2).
     */
    @Override
    public void setTextColorRes(int binding) {
        this.total = binding;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    /**
     * Routes property ids 3, 31, 34, 35, 74, 91 and 114 to their setters; other ids return false.
     * A null value for an int id throws NullPointerException when unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (3 == variableId) {
            setAchievement((Achievement) variable);
        } else if (31 == variableId) {
            setDefaultColor((Integer) variable);
        } else if (34 == variableId) {
            setStrings((CompositeDisposable) variable);
        } else if (35 == variableId) {
            setBackgroundRes((Integer) variable);
        } else if (74 == variableId) {
            setMerchPinData((MerchPinData) variable);
        } else if (91 == variableId) {
            setPins((ArrayList<Object>) variable);
        } else if (114 == variableId) {
            setTextColorRes((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock; a setter that fires mid-pass leaves its bit
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // loaded values
        final ArrayList<Object> pinList = pins;
        final int textColorRes = total;
        final int backgroundRes = colorRes;
        final CompositeDisposable strings = this.strings;
        final int defaultColor = theme;
        final MerchPinData merchPinData = this.merchPinData;
        final Achievement merchPin = this.achievement;
        int descriptionVisibility = 0;
        int color;
        // 130 is 128|2, and getColor needs a valid color resource id in total. Otherwise color
        // stays 0 and is never applied, because the same mask guards setTextColor.
        if ((dirtyFlags & 130L) != 0) {
            color = getRoot().getContext().getColor(textColorRes);
        } else {
            color = 0;
        }
        // 132 is 128|4: the background drawable is loaded only when it will be applied below.
        Drawable pinBackground = (dirtyFlags & 132L) != 0 ? getRoot().getContext().getDrawable(backgroundRes) : null;
        String containerColor;
        int earnedVisibility;
        // 208 is 128|64|16. The earned check runs only under 192 (128|64), so a change to the
        // default color alone recomputes the container color for the tint but not visibility.
        if ((dirtyFlags & 208L) != 0) {
            long achievementFlags = dirtyFlags & 192L;
            if (achievementFlags != 0) {
                boolean earned;
                if (merchPin != null) {
                    earned = merchPin.getEarned();
                } else {
                    earned = false;
                }
                if (achievementFlags != 0) {
                    if (earned) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                    }
                }
                // earned pins show the pin layouts and hide the description
                earnedVisibility = earned ? View.VISIBLE : View.GONE;
                // descriptionVisibility starts at 0, which is View.VISIBLE, so the description
                // shows unless the pin is earned. Example: an earned achievement gives pin layouts
                // VISIBLE and description GONE; an unearned or null one gives pin layouts GONE and
                // description VISIBLE.
                if (earned) {
                    descriptionVisibility = View.GONE;
                }
            } else {
                earnedVisibility = View.VISIBLE;
            }
            AchievementTheme achievementTheme;
            // The container color is null when the achievement or its theme is null.
            if (merchPin != null) {
                achievementTheme = merchPin.getTheme();
            } else {
                achievementTheme = null;
            }
            containerColor = achievementTheme != null ? achievementTheme.getContainerBackgroundColor() : null;
        } else {
            earnedVisibility = View.VISIBLE;
            containerColor = null;
        }
        // 168 is 128|32|8: the text keys are reloaded when merchPinData or strings change. Image
        // and price need 160 (128|32), since a strings change alone cannot alter them.
        long merchPinFlags = dirtyFlags & 168L;
        String pinDescription;
        String header;
        String priceDisclaimer;
        String priceSuffix;
        String pointOfSaleDescription;
        String disclaimer;
        String pinName;
        String description;
        String price;
        String image;
        if (merchPinFlags != 0) {
            // A null merchPinData leaves every key null, and each text view is then bound with a
            // null key.
            if (merchPinData != null) {
                pinDescription = merchPinData.getPinDescription();
                header = merchPinData.getHeader();
                priceDisclaimer = merchPinData.getPriceDisclaimer();
                priceSuffix = merchPinData.getPriceSuffix();
                pointOfSaleDescription = merchPinData.getPointOfSaleDescription();
                disclaimer = merchPinData.getDisclaimer();
                pinName = merchPinData.getPinName();
                description = merchPinData.getDescription();
            } else {
                pinDescription = null;
                header = null;
                priceDisclaimer = null;
                priceSuffix = null;
                pointOfSaleDescription = null;
                disclaimer = null;
                pinName = null;
                description = null;
            }
            if ((dirtyFlags & 160L) != 0 && merchPinData != null) {
                image = merchPinData.getImage();
                price = merchPinData.getPrice();
            } else {
                image = null;
                price = null;
            }
        } else {
            image = null;
            pinDescription = null;
            header = null;
            priceDisclaimer = null;
            priceSuffix = null;
            pointOfSaleDescription = null;
            disclaimer = null;
            pinName = null;
            description = null;
            price = null;
        }

        // The background is set before tintBackground, so on a full rebind the tint call receives
        // the card with its new drawable already in place.
        if ((dirtyFlags & 132L) != 0) {
            this.cardView.setBackground(pinBackground);
        }
        if ((dirtyFlags & 208L) != 0) {
            // Runs on bits 64, 16 or 128; defaultColor is passed with the container color, which
            // may be null.
            mBindingComponent.getViewBinder().tintBackground(this.cardView, containerColor, defaultColor);
        }
        if((dirtyFlags & 130L) != 0) {
            descriptionView.setTextColor(color);
            disclaimerView.setTextColor(color);
            findOnMapButton.setTextColor(color);
            headerView.setTextColor(color);
            pinDescriptionView.setTextColor(color);
            pinNameView.setTextColor(color);
            pointOfSaleView.setTextColor(color);
            priceView.setTextColor(color);
            priceView2.setTextColor(color);
            priceView3.setTextColor(color);
        }
        if ((dirtyFlags & 192L) != 0) {
            // Both pin layouts get the same visibility, always the opposite of the description's.
            this.descriptionView.setVisibility(descriptionVisibility);
            this.pinLayout.setVisibility(earnedVisibility);
            this.pinUnearnedLayout.setVisibility(earnedVisibility);
        }
        if (merchPinFlags != 0) {
            // Example: after only setStrings, dirtyFlags is 8, so 8&168 rebinds these eight texts,
            // 8&136 the find-on-map title and 8&137 the icon list, while 8&160 and 8&208 are zero
            // and the image, price and tint stay.
            mBindingComponent.getViewBinder().bindRemoteText(this.descriptionView, null, description, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.disclaimerView, null, disclaimer, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.headerView, null, header, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.pinDescriptionView, null, pinDescription, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.pinNameView, null, pinName, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.pointOfSaleView, null, pointOfSaleDescription, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.priceView2, null, priceDisclaimer, null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.priceView3, null, priceSuffix, null, null, null, null, false, null, strings, false);
        }
        if ((dirtyFlags & 136L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.findOnMapButton, null, "merchPinFindOnMapButtonTitle", null, null, null, null, false, null, strings, false);
        }
        if ((dirtyFlags & 137L) != 0) {
            // 137 is 128|8|1, so the icon's list binding follows both pins and strings.
            mBindingComponent.getViewBinder().bindRemoteText(this.iconImage, pinList, null, null, null, null, null, false, null, strings, false);
        }
        if ((dirtyFlags & 160L) != 0) {
            // The image name is passed to loadAssetImage with the constant "pins", and price is
            // set as plain text rather than through a remote key.
            mBindingComponent.getViewBinder().loadAssetImage(this.iconImage, "pins", image);
            this.priceView.setText(price);
        }
    }

    /**
     * Declared after the constructor, but static initialization runs when the class loads, so the
     * table is filled before mapBindings reads it.
     */
    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    static {
        mViewsWithIds.put(R.id.pointOfSaleView2, 14);
        mViewsWithIds.put(R.id.extraLayout2, 15);
        mViewsWithIds.put(R.id.extraView, 16);
        mViewsWithIds.put(R.id.extraView2, 17);
        mViewsWithIds.put(R.id.extraLayout, 18);
        mViewsWithIds.put(R.id.findOnMap, 19);
        mViewsWithIds.put(R.id.extraImage, 20);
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
            mDirtyFlags = 128L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object localObject, int variableId) {
        return false;
    }
}
