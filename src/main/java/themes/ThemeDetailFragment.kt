package themes

import app.notification2.BaseFragment
import javax.inject.Inject
import theme.ThemeManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class ThemeDetailFragment : BaseFragment() {

    @Inject
    lateinit var detailThemeManager: ThemeManager
}
