/*
 * Binds a merch achievement row whose handler is the given DeepLinkListener, attached once when
 * the binding is created rather than on every bind. Each bind pushes the achievement, its action
 * context and the icon and color resource ids. It then looks up an external app name from the deep
 * link's park id to decide the tint binding.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementItem
import app.adapter.ListItem
import app.download.GameBoardUtils
import about.AboutCard
import remotetext.BindingListener
import app.notification2.BindingDelegate
import app.ui.binding2.BaseAchievementItemBinding

internal class DeepLinkDelegate(private val deepLinkListener: DeepLinkListener,
                                private val iconRes: Int = R.drawable.deep_link_icon,
                                private val colorRes: Int = R.color.deep_link_text) :
  BindingDelegate(R.layout.item_achievement_merch) {

  override fun onCreateBinding(binding: ViewDataBinding) {
    with(binding as BaseAchievementItemBinding) {
      setHandler(deepLinkListener)
    }
  }

  override fun bindItemData(
    binding: ViewDataBinding,
    item: ListItem
  ) {
    with(binding as BaseAchievementItemBinding) {
      item as AchievementItem
      setAchievement(item.achievement)
      setViewModel(item.actionContext)
      setIndex(iconRes)
      setCount(colorRes)

      // A null achievement merchData or deepLink gives a null park id to getAppName through the
      // safe calls.
      val app = GameBoardUtils.getAppName(item.achievement.merchData?.deepLink?.parkId)
      // The external app label is set only when an app name is found; otherwise tint is
      // cleared here.
      if (app != null) {
        setTint(BindingListener("gamecardExternalApp", listOf(AboutCard(app))))
      } else {
        setTint(null)
      }

    }
  }

  interface DeepLinkListener
}
