package app.achievement.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.achievement.viewtype.AchievementItem
import app.adapter.ListItem
import about.AboutCard
import app.notification2.BindingDelegate
import app.rx.transform.LocalizationManager
import app.ui.binding2.MerchPinBaseBinding
import app.view.setVisible
import com.evtetec.play.api.database.achievement.model.MerchPinPointSale
import com.google.android.material.tabs.TabLayout
import gallery.MerchGalleryAdapter

/**
 * Shows a merch pin achievement with a gallery of its points of sale and a button to find
 * the current one on the map.
 */
internal class PinGalleryDelegate(internal val listener: PinGalleryListener?,
                                  private val localizationManager: LocalizationManager,
                                  private val iconRes: Int = R.drawable.pin_gallery_icon,
                                  private val titleRes: Int = R.color.pin_title_text,
                                  private val colorRes: Int = R.color.deep_link_text) :
  BindingDelegate(R.layout.item_achievement_merch_pin) {
  /**
   * Each row gets its own gallery adapter, and its map button looks up the tapped page in the
   * points-of-sale list kept on that button when the row was bound. This field keeps the last
   * bound row's list, which the page listener reads.
   */
  internal var pointsOfSale: List<MerchPinPointSale>? = null

  override fun onCreateBinding(binding: ViewDataBinding) {
    with(binding as MerchPinBaseBinding) {
      val rowGallery = MerchGalleryAdapter(localizationManager, "promo-gallery")
      pointOfSaleView2.findViewById<ViewPager>(R.id.pointOfSaleGallery).adapter = rowGallery
      // The handler reads the pager's page when tapped, not when bound.
      findOnMap.setOnClickListener { onMapButtonClick(this, this@PinGalleryDelegate, it) }
      with(pointOfSaleView2) {
        findViewById<ViewPager>(R.id.pointOfSaleGallery).adapter = rowGallery
        // Linking the tabs to the pager keeps the tab indicator in step with the shown page.
        findViewById<TabLayout>(R.id.pointOfSaleGalleryTabs).setupWithViewPager(findViewById<ViewPager>(R.id.pointOfSaleGallery))
        findViewById<ViewPager>(R.id.pointOfSaleGallery).addOnPageChangeListener(PageChangeListener(this@PinGalleryDelegate))
      }
    }
  }

  override fun bindItemData(
    binding: ViewDataBinding,
    item: ListItem
  ) {
    with(binding as MerchPinBaseBinding) {
      item as AchievementItem
      setAchievement(item.achievement)
      setMerchPinData(item.achievement.merchPinData)
      setStrings(item.actionContext)
      setBackgroundRes(iconRes)
      setTextColorRes(titleRes)
      setDefaultColor(colorRes)

      // A missing pin name becomes an empty string, so the label always has three parts.
      val pinName = item.achievement.merchPinData?.pinName ?: ""
      setPins(arrayListOf(AboutCard(pinName, true), AboutCard(", ", false), AboutCard("accessibilityImage")))

      if (item.achievement.earned) {
        // Only points of sale with a gallery image are kept, so pager positions index this
        // filtered list and the map button relies on that.
        pointsOfSale = item.achievement.merchPinData?.pointsOfSale?.filter { it.galleryImage.isNotEmpty() }
        findOnMap.tag = pointsOfSale

        // The list may be null here; isNullOrEmpty treats null and empty alike.
        pointsOfSale.let {

          // Hide the gallery and the map button when there are no images to show
          if (it.isNullOrEmpty()) {
            pointOfSaleView2.setVisible(false)
            findOnMap.setVisible(false)

          } else {

            pointOfSaleView2.setVisible(true)
            findOnMap.setVisible(true)

            // load up the data
            item.actionContext?.let { context ->
              (pointOfSaleView2.findViewById<ViewPager>(R.id.pointOfSaleGallery).adapter as MerchGalleryAdapter).replaceItems(it, context)
            }

            // The listener hears about the first kept point of sale only, once per bind.
            it.firstOrNull()?.let {
              listener?.onPointOfSaleReady(it.order, it.galleryImage)
            }
          }

        }
      } else {
        // Merch pin was not earned so we don't show the map button
        findOnMap.setVisible(false)
      }
    }
  }

  companion object {
    /**
     * The pager's current page is used as an index into the filtered list; a null list makes the
     * tap do nothing.
     */
    fun onMapButtonClick(binding: MerchPinBaseBinding, delegate: PinGalleryDelegate, view: View) {
      val currentPosition = binding.pointOfSaleView2.findViewById<ViewPager>(R.id.pointOfSaleGallery).currentItem
      ((view.tag as? List<*>)?.getOrNull(currentPosition) as? MerchPinPointSale)?.let {
        delegate.listener?.onGalleryImageClicked(it.deepLinkUrl, it.galleryImage)
      }
    }
  }

  /**
   * Used to communicate pin gallery events to the host.
   */
  interface PinGalleryListener {

    /**
     * Called when the PinGalleryDelegate binds its data, with the first point of sale.
     *
     * @param order order of the point of sale
     */
    fun onPointOfSaleReady(order: Int,
                           galleryImage: String)

    /**
     * Called when the map button is tapped for the point of sale shown in the gallery.
     */
    fun onGalleryImageClicked(deepLinkUrl: String?,
                              galleryImage: String)

    fun onPinSelected(pinName: String)
  }
}
