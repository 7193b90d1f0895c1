// Stand-in for the Kotlin Android Extensions views of layout bottom_navigation_layout (that compiler plugin is not served): found by the layout's ids.
package kotlinx.android.synthetic.main.bottom_navigation_layout

import androidx.fragment.app.Fragment
import com.evtetec.wdpro.support.R
import com.google.android.material.tabs.TabLayout

val Fragment.bottomTabBar: TabLayout
    get() = requireView().findViewById<TabLayout>(R.id.bottomTabBar)!!
