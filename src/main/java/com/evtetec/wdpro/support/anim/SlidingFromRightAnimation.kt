package com.evtetec.wdpro.support.anim

import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.support.R

/**
 * This is a way to encapsulate the Android resources needed to handle Slide in from right view
 * animation.
 */
class SlidingFromRightAnimation : NavigationEntry.CustomAnimations(R.anim.slide_in_from_right,
        R.anim.do_nothing/*sub component to stay in place*/)
