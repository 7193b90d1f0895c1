// Stand-in for the Kotlin Android Extensions views of layout template_sub_actions on a View (that compiler plugin is not served): found by the layout's ids.
package kotlinx.android.synthetic.main.template_sub_actions.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.wdpro.support.R

val View.tmpsubacts_root: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.tmpsubacts_root)!!

val View.tmpsubacts_primary: TextView
    get() = findViewById<TextView>(R.id.tmpsubacts_primary)!!

val View.tmpsubacts_secondary: TextView
    get() = findViewById<TextView>(R.id.tmpsubacts_secondary)!!
