/*
 * Steps progress from 0 to 1 once input exceeds center; input equal to center stays 0.
 */
package com.evtetec.wdpro.support.dashboard

import android.animation.TimeInterpolator

class BinaryInterpolator(val center: Float = 0.5f): TimeInterpolator{
  override fun getInterpolation(input: Float): Float {
    return when {
      input <= center -> 0.0f
      else -> 1.0f
    }
  }
}
