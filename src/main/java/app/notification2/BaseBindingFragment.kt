package app.notification2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A fragment whose view is inflated from [layoutId] through data binding and handed to
 * [bindBinding] once per created view.
 */
abstract class BaseBindingFragment(private val layoutId: Int) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        bindBinding(binding)
        return binding.root
    }

    open fun bindBinding(binding: ViewDataBinding) {}

    /** Loaded while the subscriptions of the current start are live and following their data. */
    fun loadState(): LoadState = LoadState((actionContext()?.size() ?: 0) > 0)

    class LoadState(private val loaded: Boolean) {
        fun isLoaded(): Boolean = loaded
    }
}
