package com.evtetec.wdpro.commons.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.evtetec.wdpro.commons.BaseFragment

import javax.inject.Inject

/**
 * Standard fragment base class that works with a view model obtained through an injected factory.
 *
 * This class takes a generic parameter that represents the type of view model this fragment will be working with.
 * You only need to call [viewModel] to get the instance once the fragment is attached.
 *
 * Subclasses must implement [getOrCreateViewModel] to use the injected factory to either get or
 * instantiate a view model.
 */
abstract class ViewModelFragment<V : Any> : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModelImpl: V

    /**
     * Reading this before onAttach has run throws UninitializedPropertyAccessException.
     */
    val viewModel: V get() = viewModelImpl

    abstract fun getOrCreateViewModel(viewModelFactory: ViewModelProvider.Factory): V

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first: viewModelFactory is lateinit, so passing it on before it is
        // injected throws.
        injectThis()
        viewModelImpl = getOrCreateViewModel(viewModelFactory)
    }

    open fun injectThis() {
        // Subclasses perform their injection here, before the factory is used
    }
}
