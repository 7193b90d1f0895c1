/*
 * Backs a tutorial pager with a list of page models. getItem binds a new fragment to a page, and
 * setPages replaces the list and notifies the pager.
 */
package ui.tutorial

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.tutorial.TutorialPageFragment
import tutorial.TutorialPageViewModel

class TutorialPagerAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    private val pages = ArrayList<TutorialPageViewModel>()

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = TutorialPageFragment()
        fragment.tutorialPage = pages[position]
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        val fragment = obj as TutorialPageFragment
        // indexOf uses equals, so a kept page that moved returns its new index.
        var index = pages.indexOf(fragment.tutorialPage)
        // A page that is no longer listed makes the pager remove its fragment.
        if (index < 0) {
            index = POSITION_NONE
        }

        return index
    }

    fun setPages(pages: List<TutorialPageViewModel>) {
        this.pages.clear()
        this.pages.addAll(pages)
        notifyDataSetChanged()
    }

}
