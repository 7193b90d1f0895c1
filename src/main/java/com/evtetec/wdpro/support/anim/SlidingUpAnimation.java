package com.evtetec.wdpro.support.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.support.R;

/**
 * Animation of view sliding up from bottom
 */
public class SlidingUpAnimation extends NavigationEntry.CustomAnimations {

    /**
     * The entering view rises from the bottom while the exiting view stays still.
     */
    public SlidingUpAnimation(){
        super(R.anim.pull_up_from_bottom, R.anim.do_nothing);
    }
}
