/*
 * Abstract base for a trophy tile that exposes its container, image, label and masked animation
 * view as public fields. Subclasses implement four setters: the trophy item, its color palette,
 * the action context, and the achievement action listener, which setTrophyCase receives. Three of
 * these have protected fields here; the action context has none, so a subclass keeps it itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette;
import com.evtetec.play.ui.MaskedLottieAnimationView;

import app.achievement.viewtype.AchievementItem;
import io.reactivex.disposables.CompositeDisposable;
import app.achievement.adapter.AchievementActions;

public abstract class TrophyCaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView image;
    public final TextView label;
    public final MaskedLottieAnimationView animation;
    protected AchievementActions.AchievementActionListener listener;
    protected AchievementItem trophy;
    protected TrophyCaseColorPalette colorPalette;

    /**
     * Views are stored in argument order: container, image, label, animation.
     */
    protected TrophyCaseBinding2(Object object, View view, int n, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, MaskedLottieAnimationView animationView) {
        super(object, view, n);
        this.container = constraintLayout;
        this.image = imageView;
        this.label = textView;
        this.animation = animationView;
    }

    public abstract void setTrophy(AchievementItem trophy);

    public abstract void setColorPalette(TrophyCaseColorPalette colorPalette);

    public abstract void setPlayFile(CompositeDisposable playFile);

    public abstract void setTrophyCase(AchievementActions.AchievementActionListener listener);
}
