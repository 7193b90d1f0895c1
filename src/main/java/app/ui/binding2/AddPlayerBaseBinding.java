/*
 * Declares the views and the strings variable of the add-player screen's binding, leaving the
 * binding work to a subclass. The constructor stores thirteen of the passed views in public final
 * fields for callers to reach directly. setStrings is the one abstract setter a subclass must
 * supply.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.widget.SnowballHeader;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddPlayerBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FloatLabelTextField confirmationField;
    @NonNull
    public final TextView tagHelp;
    @NonNull
    public final TextView connectDescription;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FloatLabelTextField emailField;
    @NonNull
    public final EditText tagInput;
    @NonNull
    public final TextInputLayout tagLayout;
    /**
     * infoLayout is found by view id rather than by a binding tag, as the subclass's id table
     * shows.
     */
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextView infoDescription;
    @NonNull
    public final TextView infoTitle;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final SnowballHeader snowballHeader;
    @NonNull
    public final TextView emailTitle;
    // variables
    @Nullable
    protected CompositeDisposable strings;

    /**
     * Views arrive already cast from the subclass's mapped slots; fieldCount goes to
     * ViewDataBinding unchanged, and the subclass passes 0 because it observes no fields.
     */
    protected AddPlayerBaseBinding(@NonNull Object localObject, @NonNull View localView, int fieldCount, @NonNull FloatLabelTextField confirmationField, @NonNull TextView tagHelp, @NonNull TextView connectDescription, @NonNull LinearLayout contentLayout, @NonNull FloatLabelTextField emailField, @NonNull EditText tagInput, @NonNull TextInputLayout tagLayout, @NonNull RelativeLayout infoLayout, @NonNull TextView infoDescription, @NonNull TextView infoTitle, @NonNull Button saveButton, @NonNull ImageView image, @NonNull SnowballHeader snowballHeader, @NonNull TextView emailTitle) {
        super(localObject, localView, fieldCount);
        this.confirmationField = confirmationField;
        this.tagHelp = tagHelp;
        this.connectDescription = connectDescription;
        this.contentLayout = contentLayout;
        this.emailField = emailField;
        this.tagInput = tagInput;
        this.tagLayout = tagLayout;
        this.infoLayout = infoLayout;
        this.infoDescription = infoDescription;
        this.infoTitle = infoTitle;
        this.saveButton = saveButton;
        this.snowballHeader = snowballHeader;
        this.emailTitle = emailTitle;
    }

    /**
     * Implementations store the value in strings and schedule a rebind; AddPlayerBinding hands it
     * to every remote text call.
     */
    public abstract void setStrings(CompositeDisposable value);

}
