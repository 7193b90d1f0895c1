package com.evtetec.wdpro.support.views.flipcard.interfaces;

import android.view.View;

/**
 * Represents an object capable of being flipped around.
 *
 */
public interface Flippable {

    /**
     * The view that gets 'flipped' when user interacting with the card.
     *
     * Usually this is the view returned from {@link Flippable#getView()}, but it might be any subclass or ancestor of it.
     */
    View getRotationView();

    /**
     * The view that is represented by this Flippable class.
     *
     * This is the view that is inserted into the hierarchy for a FlippableView
     */
    View getView();

}
