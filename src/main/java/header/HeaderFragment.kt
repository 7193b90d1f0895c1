package header

import androidx.fragment.app.Fragment

/**
 * The header fragment; the shared runnable (app.dispatch.ActionRunnable) only reads its view.
 */
class HeaderFragment : Fragment()
