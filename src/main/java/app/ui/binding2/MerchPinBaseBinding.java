/*
 * Declares the views and variables of a merch pin card binding, leaving dirty tracking and view
 * updates to a subclass. The constructor keeps sixteen of the passed views in public final fields.
 * Seven abstract setters feed the protected fields that the subclass's executeBindings reads.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.api.database.achievement.model.MerchPinData;

import java.util.ArrayList;

public abstract class MerchPinBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout cardView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView disclaimerView;
    @NonNull
    public final ConstraintLayout findOnMap;
    @NonNull
    public final TextView findOnMapButton;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout pinLayout;
    @NonNull
    public final TextView pinDescriptionView;
    @NonNull
    public final TextView pinNameView;
    @NonNull
    public final ConstraintLayout pinUnearnedLayout;
    @NonNull
    public final TextView pointOfSaleView;
    @NonNull
    public final View pointOfSaleView2;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView priceView2;
    @NonNull
    public final TextView priceView3;
    // variables
    @Nullable
    protected CompositeDisposable strings;
    /**
     * pins is the list handed, with strings, to the icon's remote text binding.
     */
    @Nullable
    protected ArrayList<Object> pins;
    /**
     * achievement decides the earned visibility and supplies the theme's container color.
     */
    @Nullable
    protected Achievement achievement;
    /**
     * colorRes holds the drawable resource id set through setBackgroundRes.
     */
    protected int colorRes;
    /**
     * theme holds the value set through setDefaultColor and is passed to tintBackground alongside
     * the container color.
     */
    protected int theme;
    /**
     * total holds the color resource id set through setTextColorRes, applied to every text view.
     */
    protected int total;
    /**
     * merchPinData supplies the remote text keys, the image name and the price.
     */
    protected MerchPinData merchPinData;

    /**
     * Views arrive already cast from the subclass's mapped slots; fieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected MerchPinBaseBinding(@NonNull Object localObject, @NonNull View localView, int fieldCount, @NonNull ConstraintLayout extraLayout, @NonNull ConstraintLayout cardView, @NonNull TextView descriptionView, @NonNull TextView disclaimerView, @NonNull ImageView extraImage, @NonNull ConstraintLayout findOnMap, @NonNull TextView findOnMapButton, @NonNull TextView headerView, @NonNull View extraView, @NonNull ImageView iconImage, @NonNull View extraView2, @NonNull ConstraintLayout pinLayout, @NonNull TextView pinDescriptionView, @NonNull TextView pinNameView, @NonNull ConstraintLayout pinUnearnedLayout, @NonNull TextView pointOfSaleView, @NonNull View pointOfSaleView2, @NonNull TextView priceView, @NonNull TextView priceView2, @NonNull TextView priceView3, @NonNull ConstraintLayout extraLayout2) {
        super(localObject, localView, fieldCount);
        this.cardView = cardView;
        this.descriptionView = descriptionView;
        this.disclaimerView = disclaimerView;
        this.findOnMap = findOnMap;
        this.findOnMapButton = findOnMapButton;
        this.headerView = headerView;
        this.iconImage = iconImage;
        this.pinLayout = pinLayout;
        this.pinDescriptionView = pinDescriptionView;
        this.pinNameView = pinNameView;
        this.pinUnearnedLayout = pinUnearnedLayout;
        this.pointOfSaleView = pointOfSaleView;
        this.pointOfSaleView2 = pointOfSaleView2;
        this.priceView = priceView;
        this.priceView2 = priceView2;
        this.priceView3 = priceView3;
    }

    public abstract void setAchievement(Achievement value);
    public abstract void setDefaultColor(int value);
    public abstract void setStrings(CompositeDisposable value);
    public abstract void setBackgroundRes(int value);
    public abstract void setMerchPinData(MerchPinData value);
    public abstract void setPins(ArrayList<Object> value);
    public abstract void setTextColorRes(int value);

}
