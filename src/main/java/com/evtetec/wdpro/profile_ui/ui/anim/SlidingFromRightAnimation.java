/*
 * Navigation animation that passes the slide_from_right and do_nothing resources to
 * NavigationEntry.CustomAnimations.
 */
package com.evtetec.wdpro.profile_ui.ui.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.profile_ui.R;

public class SlidingFromRightAnimation extends NavigationEntry.CustomAnimations {

    public SlidingFromRightAnimation() {
        super(R.anim.slide_from_right, R.anim.do_nothing);
    }
}
