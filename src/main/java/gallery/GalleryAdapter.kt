/*
 * Pager adapter that shows one inflated thumbnail binding per item and forwards clicks on its
 * image to an optional listener. replaceItems swaps the list, stores the CompositeDisposable that
 * each binding is given, and calls notifyDataSetChanged. Subclasses supply the image URL and can
 * bind extra views or adjust the image view through two hooks.
 */
package gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.rx.transform.LocalizationManager
import app.ui.binding2.AbstractThumbnailBinding
import com.evtetec.play.R
import io.reactivex.disposables.CompositeDisposable
abstract class GalleryAdapter<T>(localizationManager: LocalizationManager,
                                 private val assetsFolder: String,
                                 private val listener: ItemSelectListener<T>?) : PagerAdapter() {
    /**
     * Assigned only by replaceItems; instantiateItem reads it, so replaceItems must run before any
     * page is created or access throws UninitializedPropertyAccessException.
     */
    protected lateinit var disposable: CompositeDisposable

    private val items: MutableList<T> = ArrayList()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes ViewPager drop and recreate every page on
        // notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context

        val binding = DataBindingUtil.inflate<AbstractThumbnailBinding>(
                LayoutInflater.from(context), R.layout.item_gallery_image_item, container, false
        )

        binding.setSubtitle(getImageUrl(items[position]))

        binding.setTitle(assetsFolder)
        binding.setViewModel(disposable)
        // Runs after the shared fields are set, so subclasses can override or add to them.
        onBindItem(binding, position)

        // The item is looked up when the click happens, not when the page is bound.
        binding.imageView.setOnClickListener { listener?.onItemSelected(items[position]) }

        onImageBound(binding.imageView)

        container.addView(binding.root)
        // The root view is the page key that isViewFromObject and destroyItem work with.
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view.equals(obj)
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    protected fun getItems(): List<T> {
        // Returns the backing list itself, typed read-only.
        return items
    }

    fun indexOf(item: T): Int {
        return items.indexOf(item)
    }

    fun getItemList(): List<T> {
        return items
    }

    fun replaceItems(newItems: List<T>, disposable: CompositeDisposable) {
        items.clear()
        items.addAll(newItems)
        this.disposable = disposable

        notifyDataSetChanged()
    }

    abstract fun getImageUrl(item: T): String?

    /**
     * Override this method to bind other views than the image view.
     */
    protected open fun onBindItem(binding: AbstractThumbnailBinding, position: Int) {}

    protected open fun onImageBound(item: ImageView) {}

    interface ItemSelectListener<in T> {
        fun onItemSelected(item: T)
    }
}
