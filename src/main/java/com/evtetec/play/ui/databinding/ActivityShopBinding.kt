package com.evtetec.play.ui.databinding

import android.view.View
import android.widget.FrameLayout
import com.evtetec.play.ui.R

/**
 * The views of activity_shop: the container the shop is shown in.
 */
class ActivityShopBinding(val root: View) {
    val mainContainer: FrameLayout = root.findViewById(R.id.mainContainer)
}
