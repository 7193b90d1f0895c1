/*
 * Maps layout ids to their binding classes by hand. It inflates the layout without a parent and
 * wraps the resulting root view.
 */
package com.evtetec.play.ui.binding

import android.app.Activity
import com.evtetec.play.ui.R
import com.evtetec.play.ui.databinding.ActivityExpansionDownloadBinding
import com.evtetec.play.ui.databinding.ActivityShopBinding

/**
 * Inflates the play screens' layouts with the binding each layout stands for.
 */
object PlayDataBindingUtil {
    /**
     * The caller's T must match the binding for that layout, or the value fails with
     * ClassCastException where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> inflate(activity: Activity, layoutId: Int): T {
        // With no parent, the root's XML layout params are not applied here.
        val root = activity.layoutInflater.inflate(layoutId, null)
        // An unknown id throws, naming the layout resource.
        return when (layoutId) {
            R.layout.activity_expansion_download -> ActivityExpansionDownloadBinding(root)
            R.layout.activity_shop -> ActivityShopBinding(root)
            else -> throw IllegalArgumentException("No binding for layout ${activity.resources.getResourceName(layoutId)}")
        } as T
    }
}
