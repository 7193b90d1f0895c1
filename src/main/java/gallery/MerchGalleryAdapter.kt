/*
 * Gallery adapter for merch items, with no click listener, whose pages show the item's gallery
 * image. Each page also gets a caption of the item's location name and a 1-based image counter.
 */
package gallery

import app.rx.transform.LocalizationManager
import app.ui.binding2.AbstractThumbnailBinding
import about.AboutCard
import com.evtetec.play.api.database.achievement.model.MerchPinPointSale
import app.util2.LocationLookup

class MerchGalleryAdapter(localizationManager: LocalizationManager, assetsFolder: String) : GalleryAdapter<MerchPinPointSale>(localizationManager, assetsFolder, null) {
    override fun getImageUrl(item: MerchPinPointSale): String? {
        return item.galleryImage
    }

    override fun onBindItem(binding: AbstractThumbnailBinding, position: Int) {
        with(LocationLookup) {
            // An unknown location id yields a null location, and the caption starts with an empty
            // name.
            val location = findLocation(getItems()[position].locationId)

            binding.setItems(arrayListOf(
                    AboutCard((location?.name ?: "") + ",  ", false),
                    AboutCard("accessibilityImageCounter", true, arrayListOf(
                            AboutCard(position + 1, false),
                            AboutCard(getItems().size, false)
                    ))
            ))
        }
    }
}
