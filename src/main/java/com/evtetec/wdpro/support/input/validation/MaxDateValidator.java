package com.evtetec.wdpro.support.input.validation;

import com.evtetec.wdpro.dlog.DLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MaxDateValidator extends AbstractValidator {

    /*
     * Input dates must be before this date
     */
    public Date maxDate;

    /*
     * Date formatter to compare dates
     */
    public SimpleDateFormat simpleDateFormat;

    /**
     * Constructor Method
     * @param maxDate limit date; dates on or after it are denied
     */
    public MaxDateValidator(Date maxDate) {
        this.maxDate=maxDate;
        this.simpleDateFormat= new SimpleDateFormat("MMMM dd, yyyy", Locale.US );
    }

    /**
     * Constructor Method that allow customize SimpleDateFormat
     * @param maxDate limit date; dates on or after it are denied
     * @param simpleDateFormat formatter used to parse inputs and dates
     */
    public MaxDateValidator(Date maxDate, SimpleDateFormat simpleDateFormat) {
        this.maxDate=maxDate;
        this.simpleDateFormat=simpleDateFormat;
    }

    @Override
    public boolean validate(String value) {
        // An empty input passes, leaving the required check to another validator.
        if(value.isEmpty()) return true;

        Date date;

        try {
            // SimpleDateFormat is lenient by default, so out-of-range days roll over. Trailing
            // text after a parsed date is ignored. The shared formatter is not thread-safe.
            date =  simpleDateFormat.parse(value);
        } catch (ParseException exception) {
            DLog.e(exception, "Check Date Input");
            return false;
        }

        // Strictly before: a date equal to maxDate fails.
        return date.before(maxDate);
    }
}
