package com.evtetec.wdpro.support.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.support.R;

/**
 * Animation of view sliding in from the right and out to the left; going back slides in from the left and out to the right
 */
public class SnowballNextFlowAnimation extends NavigationEntry.CustomAnimations{

    /**
     * The four ids are enter and exit going forward, then enter and exit when going back.
     */
    public SnowballNextFlowAnimation(){
        super(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

}
