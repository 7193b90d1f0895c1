package com.evtetec.wdpro.service.util;

import com.google.common.base.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfileUtils {

    public static final String BIRTH_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Calculate the current age passing the birth date (Calendar type)
     * 
     * @param fromDate
     *            Calendar with a birth date
     * @return age
     */
    public static int calculateAge(Calendar fromDate) {

        int age = 0;

        // A null date yields 0.
        if (fromDate != null) {

            Calendar today = Calendar.getInstance();

            // Year difference, reduced by one if this year's birthday has not yet come. Example:
            // born in October, today is in May, so the result is the difference minus 1.
            age = today.get(Calendar.YEAR) - fromDate.get(Calendar.YEAR);

            int todayMonth = today.get(Calendar.MONTH);
            int fromMonth = fromDate.get(Calendar.MONTH);
            if (todayMonth < fromMonth || (todayMonth == fromMonth
                    && today.get(Calendar.DAY_OF_MONTH) < fromDate.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
        }

        return age;
    }

    /**
     * Calculate the age given a date
     * 
     * @param birthDate
     *            birth date in the yyyy-MM-dd format
     * @return age, or 0 if the date is empty or cannot be parsed
     */
    public static int calculateAge(String birthDate) {
        int age = 0;

        if (!Strings.isNullOrEmpty(birthDate)) {
            // Create a Calendar object with the Date value
            Calendar birthCalendar = Calendar.getInstance();

            try {
                // Create a SimpleDateFormat and parse the String into the defined format
                final SimpleDateFormat dateFormat = new SimpleDateFormat(BIRTH_DATE_FORMAT, Locale.US);
                // DateFormat.parse(String) parses from the start of the text, so trailing
                // characters after a valid date are ignored.
                final Date birthDateValue = dateFormat.parse(birthDate);

                // Set the time of the birthCalendar to that of the birthDateValue
                birthCalendar.setTimeInMillis(birthDateValue.getTime());
                age = calculateAge(birthCalendar);
            } catch (ParseException e) {
                // an unparseable date yields an age of 0
            }
        }

        return age;
    }
}
