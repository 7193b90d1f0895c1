package com.evtetec.wdpro.support.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.support.R;

/**
 * Animation of view sliding in/out from right to left
 */
public class SlideInOutFromRightAnimation extends NavigationEntry.CustomAnimations {

    /**
     * Enter slides in from the right, and exit slides out to the left.
     */
    public SlideInOutFromRightAnimation() {
        super(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

}
