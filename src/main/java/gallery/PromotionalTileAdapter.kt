/*
 * Gallery adapter for promotional tiles that passes clicks to the given listener. It can also
 * place one accessibility delegate on every image view bound after the delegate is set.
 */
package gallery

import android.view.View
import android.widget.ImageView
import app.rx.transform.LocalizationManager
import com.evtetec.play.api.database.playfile.model.PromotionalTile

class PromotionalTileAdapter(localizationManager: LocalizationManager, assetsFolder: String, listener: ItemSelectListener<PromotionalTile>)
    : GalleryAdapter<PromotionalTile>(localizationManager, assetsFolder, listener) {

    private var accessibilityDelegate: View.AccessibilityDelegate? = null

    fun setAccessibilityDelegate(delegate: View.AccessibilityDelegate) {
        // Pages already bound keep whatever delegate they had; only images bound later get this
        // one.
        accessibilityDelegate = delegate
    }

    override fun getImageUrl(item: PromotionalTile): String? {
        return item.imageName
    }

    override fun onImageBound(item: ImageView) {
        // Without a delegate the image view is left unchanged.
        accessibilityDelegate?.let {
            item.accessibilityDelegate = it
        }
    }
}
