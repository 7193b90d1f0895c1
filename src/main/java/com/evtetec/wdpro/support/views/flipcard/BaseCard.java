package com.evtetec.wdpro.support.views.flipcard;

import android.content.Context;
import androidx.cardview.R;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evtetec.wdpro.support.views.flipcard.interfaces.Flippable;

/**
 * Class to hold the base implementation for most cards, to ensure base attributes are added only once in this class.
 * <p>
 * For creating Non-Flipping cards use inherit from this class to define your cards.
 *
 * @see com.evtetec.wdpro.support.views.flipcard.interfaces.Flippable
 * <p>
 * Used with custom parsing by {@link com.evtetec.wdpro.support.views.flipcard.FlippableView}
 */
public class BaseCard extends CardView implements Flippable {

    /**
     * Inflates layoutId straight into this card, so the layout's root becomes its child;
     * FlippableView builds its front and back cards this way.
     */
    public BaseCard(final Context context, final int layoutId) {
        super(context);
        FrameLayout.inflate(context, layoutId, this);
    }

    public BaseCard(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the CardView style attribute as the default, so cards declared in XML keep CardView
     * styling.
     */
    public BaseCard(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.attr.cardViewStyle);
    }

    @Override
    public View getRotationView() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

}
