/*
 * Runs a paged tutorial screen. onCreate inflates the layout, sets this activity as the click
 * listener, attaches a pager adapter to the ViewPager and links the tab layout to it. A
 * page-change listener switches the button label, title weight and an icon's visibility when the
 * last page is reached. The navigation button advances one page, or finishes the activity on the
 * last page. Subclasses supply tutorialPages and call updatePages, which depends on onCreate
 * having created the adapter first.
 */
package app.tutorial

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.notification2.BaseActivity
import app.ui.binding2.TabbedPagerBaseBinding
import com.evtetec.play.R
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import tutorial.TutorialPageViewModel
import ui.tutorial.TutorialPagerAdapter

abstract class TutorialPagerBaseActivity : BaseActivity(), View.OnClickListener {
    private lateinit var activityTutorialBinding: TabbedPagerBaseBinding
    private lateinit var tutorialCasePageAdapter: TutorialPagerAdapter

    @Inject
    lateinit var tutorialHelper: TutorialRepository

    /**
     * Both last-page checks read this list. updatePages passes its argument to the adapter without
     * assigning this property, so a subclass must keep it matching the pages it hands over.
     */
    protected var tutorialPages: List<TutorialPageViewModel> = listOf()

    /**
     * Built lazily from the title's current typeface, so it can only be read after onCreate has
     * set the binding.
     */
    private val typefaceBold by lazy {
        Typeface.create(activityTutorialBinding.titleView.typeface, Typeface.BOLD)
    }

    private val typefaceNormal by lazy {
        Typeface.create(activityTutorialBinding.titleView.typeface, Typeface.NORMAL)
    }

    fun updatePages(tutorialPages: List<TutorialPageViewModel>) {
        tutorialCasePageAdapter.setPages(tutorialPages)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.closeTutorialButton ->
                finish()
            R.id.tutorialNavigationButtonHolder ->
                when (findViewById<ViewPager>(R.id.avatar).currentItem) {
                    // With 3 pages, index 2 equals size - 1 and finishes the activity, while index
                    // 0 or 1 moves one page forward. An empty list gives -1, which no current item
                    // matches.
                    tutorialPages.size - 1 -> finish()
                    else -> findViewById<ViewPager>(R.id.avatar).setCurrentItem(findViewById<ViewPager>(R.id.avatar).currentItem + 1)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PlayUiComponentProvider).component.inject(this)

        activityTutorialBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_tutorial, null, false
        )

        setContentView(activityTutorialBinding.root)

        activityTutorialBinding.setClickListener(this)
        activityTutorialBinding.setLabel(TUTORIAL_NEXT_BUTTON)
        tutorialCasePageAdapter = TutorialPagerAdapter(supportFragmentManager!!)
        findViewById<ViewPager>(R.id.avatar).adapter = tutorialCasePageAdapter

        findViewById<ViewPager>(R.id.avatar).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The final page hides icon4, bolds the title and shows the let's-play label.
                    // Any other page restores the icon, the normal weight and the next label.
                    if (position == tutorialPages.size - 1) {
                        findViewById<ImageView>(R.id.icon4).visibility = View.GONE
                        activityTutorialBinding.titleView.typeface = typefaceBold
                        activityTutorialBinding.setLabel(TUTORIAL_LETS_PLAY_LABEL)
                    } else {
                        findViewById<ImageView>(R.id.icon4).visibility = View.VISIBLE
                        activityTutorialBinding.titleView.typeface = typefaceNormal
                        activityTutorialBinding.setLabel(TUTORIAL_NEXT_BUTTON)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        findViewById<TabLayout>(R.id.toolbar).setupWithViewPager(findViewById<ViewPager>(R.id.avatar))
    }

    override fun onStart() {
        super.onStart()
        // Rebinds the activity's disposables as the layout model each time the activity starts.
        activityTutorialBinding.setModel(disposables)

    }
}

/**
 * Label keys passed to setLabel. The next key is set first in onCreate and on every page except
 * the last.
 */
const val TUTORIAL_NEXT_BUTTON = "tutorialNextButton"
const val TUTORIAL_LETS_PLAY_LABEL = "tutorialLetsPlayButton"
