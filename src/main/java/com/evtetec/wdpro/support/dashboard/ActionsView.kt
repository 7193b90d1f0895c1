/*
 * Inflates a two-slot action template into this layout and fills the primary and secondary slots
 * from optional CTA models. setActions hides each slot whose CTA is null with GONE. It passes each
 * present CTA to setupAction, which sets its text and accessibility description and attaches a
 * debounced click that forwards the CTA's action and analytics to the given ActionHandler. It also
 * re-anchors the secondary slot horizontally, depending on whether a primary is shown. The view
 * getters look up ids on every access, so they only work once init has inflated the template.
 */
package com.evtetec.wdpro.support.dashboard

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.views.DebouncedOnClickListener


class ActionsView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
  init {
    LayoutInflater.from(context).inflate(R.layout.template_sub_actions, this, true)
  }

  /**
   * Each getter calls findViewById on every access, so it resolves against the template inflated
   * in init rather than caching a reference.
   */
  private val tmpsubacts_root: ConstraintLayout get() = findViewById(R.id.tmpsubacts_root)
  private val tmpsubacts_primary: TextView get() = findViewById(R.id.tmpsubacts_primary)
  private val tmpsubacts_secondary: TextView get() = findViewById(R.id.tmpsubacts_secondary)

  private fun setupAction(vw: TextView, cta: CTA, actionHandler: ActionHandler) {
    vw.visibility = View.VISIBLE
    vw.text = cta.text.text
    if (vw is Button) {
      // For a Button the description is the accessibility text, or the visible text when that is
      // null, with no wrapping.
      vw.contentDescription = cta.text.accessibilityText ?: cta.text.text
    } else {
      // A plain text view has no button role, so the label is wrapped in the button string and the
      // hint, when given, is appended, comma-separated.
      vw.contentDescription = listOfNotNull(context.getString(R.string.accessibility_dashboard_button, cta.text.accessibilityText ?: cta.text.text), cta.accessibleHint).joinToString()
    }

    // The 1000 ms window goes to DebouncedOnClickListener, and only onDebouncedClick forwards the
    // CTA's action and analytics to the handler.
    vw.setOnClickListener(object: DebouncedOnClickListener(1000L) {
      override fun onDebouncedClick(v: View) {
        actionHandler.handleAction(cta.action, cta.analytics)
      }

    })
  }

  /**
   * Four cases: with both CTAs, both are shown and the secondary is pinned right. With only
   * primary, the secondary is GONE. With only secondary, primary is GONE and the secondary is
   * pinned left. With neither, both are GONE.
   */
  fun setActions(dataModelPrimary: CTA?, dataModelSecondary: CTA?, actionHandler: ActionHandler) {
    if (dataModelPrimary != null) {
      val primary = this.tmpsubacts_primary
      setupAction(primary, dataModelPrimary, actionHandler)
      if (dataModelSecondary != null) {
        val secondary = this.tmpsubacts_secondary
        setupAction(secondary, dataModelSecondary, actionHandler)
        // Pin the secondary action to the parent's right edge
        val root = this.tmpsubacts_root
        val constraintSet = ConstraintSet()
        // Cloning copies the root's current constraints, so only the secondary view's horizontal
        // anchor is changed when the set is applied.
        constraintSet.clone(root)
        constraintSet.clear(tmpsubacts_secondary.id, ConstraintSet.LEFT)
        constraintSet.connect(tmpsubacts_secondary.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        constraintSet.applyTo(root)
        root.setConstraintSet(null)
      } else {
        this.tmpsubacts_secondary.visibility = View.GONE
      }
    } else {
      this.tmpsubacts_primary.visibility = View.GONE
      if (dataModelSecondary != null) {
        val secondary = this.tmpsubacts_secondary
        setupAction(secondary, dataModelSecondary, actionHandler)
        // Pin the secondary action to the parent's left edge
        val root = this.tmpsubacts_root
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        // Clearing the right anchor first leaves the view held only by the parent's left edge; the
        // two-CTA branch clears left instead.
        constraintSet.clear(tmpsubacts_secondary.id, ConstraintSet.RIGHT)
        constraintSet.connect(tmpsubacts_secondary.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.applyTo(root)
        root.setConstraintSet(null)
      } else {
        this.tmpsubacts_secondary.visibility = View.GONE
      }
    }
  }
}
