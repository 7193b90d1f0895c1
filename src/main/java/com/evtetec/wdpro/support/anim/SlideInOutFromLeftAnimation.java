package com.evtetec.wdpro.support.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.support.R;

/**
 * Animation of view sliding in/out from left to right
 */
public class SlideInOutFromLeftAnimation extends NavigationEntry.CustomAnimations {

    /**
     * Enter slides in from the left, and exit slides out to the right.
     */
    public SlideInOutFromLeftAnimation() {
        super(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

}
