package com.evtetec.wdpro.support.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.support.R;

/**
 * Animation of view sliding down to bottom
 */
public class SlidingDownAnimation extends NavigationEntry.CustomAnimations {

    /**
     * Only the entering view moves, because the exit animation does nothing.
     */
    public SlidingDownAnimation(){
        super(R.anim.pull_down_to_bottom_navigate, R.anim.do_nothing);
    }
}
