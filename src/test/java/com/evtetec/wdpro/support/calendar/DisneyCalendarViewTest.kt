package com.evtetec.wdpro.support.calendar

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.wdpro.support.calendar.configurations.StandardCalendarConfiguration
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DisneyCalendarViewTest {

    @Test
    fun picksADateInsideItsRangeAndIgnoresOneOutside() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calendarView = DisneyCalendarView(activity)
        activity.setContentView(calendarView)
        // Days before today are never selectable, so the range starts today.
        fun daysFromToday(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        calendarView.configure(StandardCalendarConfiguration.Builder()
            .startDate(daysFromToday(0))
            .endDate(daysFromToday(90))
            .build())
        val picked = mutableListOf<Calendar>()
        calendarView.setOnDateSelectedListener(object : DisneyCalendarView.OnDateSelectedListener {
            override fun onDateSelected(date: Calendar, attributes: CalendarCategoryInformation?): Boolean {
                picked.add(date)
                return true
            }
            override fun onNonSelectableDateTapped() {}
            override fun onSelectionCleared() {}
        })
        shadowOf(Looper.getMainLooper()).idle()

        val wanted = daysFromToday(40)
        calendarView.setSelectedDate(wanted)
        // The month cell is selected once the calendar has scrolled to its month.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        calendarView.setSelectedDate(daysFromToday(120))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val date = picked.single()
        assertEquals(listOf(wanted.get(Calendar.YEAR), wanted.get(Calendar.MONTH), wanted.get(Calendar.DAY_OF_MONTH)), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
        assertTrue(calendarView.findViewById<android.widget.TextView>(com.evtetec.wdpro.support.R.id.calendar_month_header)!!.text.isNotEmpty())
    }
}
