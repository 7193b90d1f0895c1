/*
 * Navigation animation that passes the pull_up_from_bottom and do_nothing resources to
 * NavigationEntry.CustomAnimations.
 */
package com.evtetec.wdpro.profile_ui.ui.anim;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.profile_ui.R;

public class SlidingUpAnimation extends NavigationEntry.CustomAnimations {

    public SlidingUpAnimation() {
        super(R.anim.pull_up_from_bottom, R.anim.do_nothing);
    }
}
