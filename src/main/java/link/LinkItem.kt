package link

import io.reactivex.disposables.CompositeDisposable
import viewtype.BaseViewType

/**
 * A title row of a delegate list (ItemBinder's): its view type and the view model its binding
 * resolves the row's remote texts against.
 */
class LinkItem(viewType: Int, private val vm: CompositeDisposable?) : BaseViewType(viewType) {
    fun getVm(): CompositeDisposable? = vm
}
