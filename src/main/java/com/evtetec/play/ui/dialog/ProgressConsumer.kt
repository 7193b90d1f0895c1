package com.evtetec.play.ui.dialog

import com.evtetec.play.core.data.localization.model.ItemGroup
import com.evtetec.play.ui.expansion.ExpansionDownloadActivity
import io.reactivex.functions.Consumer

/**
 * Shows a localized progress group (its title, then its texts) as the download's message, still
 * loading.
 */
class ProgressConsumer(private val activity: ExpansionDownloadActivity) : Consumer<ItemGroup> {
    override fun accept(group: ItemGroup) {
        val texts = listOf(group.itemGroupTitle) + group.items.map { it.text }
        activity.setDownloadState(true, texts.filter { it.isNotEmpty() }.joinToString(" "))
    }
}
