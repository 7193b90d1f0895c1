package app.achievement.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementItem
import app.adapter.ListItem
import app.util2.DateParser
import about.AboutCard
import remotetext.BindingListener
import app.notification2.BindingDelegate
import app.result.Breadcrumb
import app.result.ErrorReporter
import app.notification2.localizeBinding
import app.rx.transform.LocalizationManager
import app.ui.binding2.ListItemBinding
import app.util2.computationToMainFlowable
import app.util2.isToday
import app.util2.isYesterday
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows a date label and icon for when the [Achievement] was issued. Also handles date formatting.
 */
internal class IssuedDateDelegate(private val showDate: Boolean,
                                  private val localizationManager: LocalizationManager,
                                  private val titleRes: Int,
                                  private val subtitleRes: Int,
                                  private val listener: IssuedDateListener) :
  BindingDelegate(R.layout.item_achievement_sharing, false) {

  /**
   * The listener is set once per view, not per item.
   */
  override fun onCreateBinding(binding: ViewDataBinding) {
    with(binding as ListItemBinding) {
      setListener(this@IssuedDateDelegate.listener)
    }
  }

  override fun bindItemData(
    binding: ViewDataBinding,
    item: ListItem
  ) {
    with(binding as ListItemBinding) {
      item as AchievementItem
      setViewModel(item.actionContext)
      setItem(item)
      setIconRes(titleRes)
      setTextColorRes(subtitleRes)

      // A ParseException from the last parse or reformat attempt ends up here and is reported
      // instead of failing the bind.
      try {
        // Hide the icon unless showDate is set.
        iconView.visibility = if (showDate) View.VISIBLE else View.GONE

        // Null when there is no issued date, parsing gives null, or a today or yesterday date has
        // no actionContext; the long-format branch ends in Unit so it counts as handled.
        val formattedDate = item.achievement.issuedDate?.let { issued ->
          // Issued dates come with or without fractional seconds and a numeric zone.
          val parsed = try {
            DateParser.parseDate(issued, "yyyy-MM-dd'T'HH:mm:ss'Z'")
          } catch (e: ParseException) {
            try {
              DateParser.parseDate(issued, "yyyy-MM-dd'T'HH:mm:ss.SSSSS'Z'")
            } catch (e1: ParseException) {
              // The unquoted Z here expects a numeric offset such as +0100; its ParseException is
              // caught only by the outer try.
              DateParser.parseDate(issued, "yyyy-MM-dd'T'HH:mm:ss.SSSSSZ")
            }
          }
          parsed?.let { date ->
            val today = isToday(date)
            // The date is today or yesterday so we'll format these strings.
            if (today || isYesterday(date)) {
              // Today is checked before yesterday; the key picks the word placed before the time.
              val dateOffset = if (today) "datesToday" else "datesYesterday"
              // Locale.US keeps a 12-hour time with an English AM or PM marker, for example 09:05
              // PM.
              val formattedTime = SimpleDateFormat("hh:mm aa", Locale.US).format(date)
              // The localized label arrives later through the subscription, which is handed to
              // actionContext; the label is not set during this bind.
              item.actionContext?.let {
                it.add(localizationManager
                  .localizeBinding(BindingListener("datesFormat", listOf(AboutCard(dateOffset), AboutCard(formattedTime, false))))
                  .computationToMainFlowable()
                  // The breadcrumb is created here so an error points back to this call.
                  .onErrorResumeNext(
                    BreadcrumbErrorMapper<Nothing, Nothing>(Breadcrumb()))
                  .subscribe { formatted -> if (getItem() === item) setLabel(formatted.resultValue) })
              }
            } else {
              // Any other date is shown in a long date format.
              setLabel(item.achievement.issuedDate?.let { value ->
                try {
                  // The same three input patterns are retried on the raw string; the output has a
                  // full month name, unpadded day and four-digit year.
                  DateParser.reformatDate(value, "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMMM d, yyyy")
                } catch (e: ParseException) {
                  try {
                    DateParser.reformatDate(value, "yyyy-MM-dd'T'HH:mm:ss.SSSSS'Z'", "MMMM d, yyyy")
                  } catch (e1: ParseException) {
                    DateParser.reformatDate(value, "yyyy-MM-dd'T'HH:mm:ss.SSSSSZ", "MMMM d, yyyy")
                  }
                }
              })
              // Returning Unit makes this branch non-null so it is not reported as a formatting
              // error.
              Unit
            }
          }
        }

        // We should have updated the label text by now.
        if (formattedDate == null) {
          ErrorReporter.reportError(binding::class.java.simpleName, "Error formatting date", null)
        }
      } catch (e: ParseException) {
        ErrorReporter.reportError(binding::class.java.simpleName, "timeToString error while parsing date: $e}", null)
      }
    }
  }

  interface IssuedDateListener {

    fun onItemSelected(earnedItem: AchievementItem,
                       selection: String)
  }
}
