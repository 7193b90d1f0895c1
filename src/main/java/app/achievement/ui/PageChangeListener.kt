package app.achievement.ui

import androidx.viewpager.widget.ViewPager

/**
 * Tells the pin gallery's listener which point of sale the gallery shows as its pages turn.
 */
internal class PageChangeListener(private val delegate: PinGalleryDelegate) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        delegate.pointsOfSale?.getOrNull(position)?.let {
            delegate.listener?.onPointOfSaleReady(it.order, it.galleryImage)
        }
    }
}
