package com.evtetec.wdpro.service.util;

import com.evtetec.wdpro.service.model.Card;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Util class for credit card validation
 */
public final class CreditCardUtils {

	/**
	 * Calendars month is zero based. 1 is +1 to compensate
	 */
    public static final int CALENDAR_MONTH_ADJUSTMENT_CONSTANT = 1;

    public static final String CENTURY_FIRST_TWO_DIGITS = "20";

    public static final String EXPIRATION_DATE_FORMAT = "MMMM yyyy";

    /**
     * String.matches requires the whole string to match, so "XXXXXXXXXXXX1234" matches but "1234"
     * does not.
     */
    public static final String MASKED_CARD_ERGEXP = "[x,X]+(\\d+)";

    /**
     * Matches 13 or 16 digits starting with 4.
     */
    public static final String VISA_REGEX_PATTERN = "^4[0-9]{12}(?:[0-9]{3})?$";

    public static final String MASTERCARD_REGEX_PATTERN = "^[2,5][1-5][0-9]{14}$";

    public static final String DISCOVER_REGEX_PATTERN = "^6(?:011|5[0-9]{2})[0-9]{12}$";

    public static final String AMEX_REGEX_PATTERN = "^3[47][0-9]{13}$";

    public static final String DINERS_CLUB_REGEX_PATTERN = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";

    public static final String JCB_REGEX_PATTERN = "^(?:2131|1800|35\\d{3})\\d{11}$";

    /**
     * These prefixes with 13 or 16 digits also match VISA_REGEX_PATTERN, which is why
     * getTypeByNumber tests this pattern after a match.
     */
    public static final String VISA_DISNEY_REGEX_PATTERN = "^(?:434769|426690)[0-9]{7}(?:[0-9]{3})?$";

    public static final String VISA_NAME = "Visa";

    public static final String MASTERCARD_NAME = "Master Card";

    public static final String DISCOVER_NAME = "Discover";

    public static final String AMEX_NAME = "American Express";

    public static final String DINERS_CLUB_NAME = "Diners Club";

    public static final String JCB_NAME = "JCB";

    /**
     * Validation algorithm according to Luhn formula
     * 
     * @param digits
     * @return
     */
    public static boolean checkNumber(int... digits) {

        // Digits are read from the right, so the rightmost is never doubled. Example {5, 9}: 9 +
        // (5*2 - 9 = 1) = 10, so the result is true. An empty array sums to 0 and also passes.
        int sum = 0;
        int length = digits.length;
        for (int i = 0; i < length; i++) {

            // get digits in reverse order
            int digit = digits[length - i - 1];

            // every 2nd number multiply with 2
            if (i % 2 == 1) {
                digit *= 2;
            }

            // special check if double-digit result of digits*2
            if (digit > 9) {
                // Subtracting 9 from a doubled digit of 10 to 18 gives the same result as adding
                // its two digits, e.g. 14 becomes 5 (1 + 4).
                digit -= 9;
            }

            sum += digit;
        }

        return sum % 10 == 0;
    }

    /**
     * Ensures a 4 digit year
     * 
     * @param twoDigitYear
     * @return
     */
    public static String ensureFourDigitYear(final String twoDigitYear) {

        Preconditions.checkNotNull(twoDigitYear, "year == null");
        String maybeTwoDigitYear = twoDigitYear.trim();
        Preconditions.checkArgument(maybeTwoDigitYear.length() > 0, "empty year");

        // Throws NumberFormatException for non-numeric text.
        int year = Integer.parseInt(maybeTwoDigitYear);

        // Two-digit year, so interpret in context of current
        // 200(0,5,10,15, etc.)
        if (maybeTwoDigitYear.length() < CENTURY_FIRST_TWO_DIGITS.length() + CENTURY_FIRST_TWO_DIGITS.length()) {
            year += 2000;
            maybeTwoDigitYear = String.valueOf(year);
        }

        return maybeTwoDigitYear;
    }

    public static String ensureTwoDigitYear(final String fourDigitYear) {

        Preconditions.checkNotNull(fourDigitYear, "year == null");
        final String maybeFourDigitYear = fourDigitYear.trim();
        Preconditions.checkArgument(maybeFourDigitYear.length() > 0, "empty year");

        final SimpleDateFormat twoDigitYearFormat = new SimpleDateFormat("yy", Locale.US);

        final Calendar calendar = Calendar.getInstance();
        // Month 0 is January. Only the year reaches the "yy" output, so 2027 gives "27".
        calendar.set(Integer.parseInt(maybeFourDigitYear), 0, 1);

        return twoDigitYearFormat.format(calendar.getTime());
    }

    /**
     * Formats the expiration month and two-digit year as "MMMM yyyy".
     * 
     * @param month
     * @param year
     * @return
     */
    public static String formatExpirationDateToString(final String month, final String year) {
        final Calendar cal = Calendar.getInstance();
        // avoid rolling into the next month when today's day does not exist in the target month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Converts the month from 1-based to Calendar's 0-based value, so "3" becomes
        // Calendar.MARCH.
        cal.set(Calendar.MONTH, Integer.valueOf(month) - CALENDAR_MONTH_ADJUSTMENT_CONSTANT);
        // Expects a two-digit year: month "3" and year "27" produce "March 2027".
        cal.set(Calendar.YEAR, Integer.valueOf("20" + year));

        return new SimpleDateFormat(EXPIRATION_DATE_FORMAT, Locale.US).format(cal.getTime());
    }

    /**
     * Returns the {@link CreditCardType} of a credit card number, based on the credit card numbers format
     * 
     * @param ccNumber
     * @return {@link CreditCardType}
     */
    public static CreditCardType getTypeByNumber(String ccNumber) {
        if (Strings.isNullOrEmpty(ccNumber)) {
            return null;
        }
        // Types are tried in declaration order and the first match wins, so VISA is checked before
        // VISA_DISNEY.
        for (CreditCardType ccType : CreditCardType.values()) {
            // Non-digits are removed first, so "4111-1111-1111-1111" is tested as 16 digits.
            final String ccNumberToValidate = ccNumber.replaceAll("\\D", "");
            if (ccNumberToValidate.matches(ccType.getNumRegexPattern())) {
                // A Disney Visa number also matches the generic VISA pattern. This check is what
                // turns that first VISA match into VISA_DISNEY.
                if (ccNumberToValidate.matches(VISA_DISNEY_REGEX_PATTERN)) {
                    return CreditCardType.VISA_DISNEY;
                }
                return ccType;
            }
        }
        return null;
    }

    /**
     * Return true if the card number is masked with x characters followed by digits
     * 
     * @param ccNumber
     *            self explained
     * @return boolean self explained
     */
    public static boolean isCardMasked(String ccNumber) {
        // Throws NullPointerException when ccNumber is null.
        return ccNumber.matches(MASKED_CARD_ERGEXP);
    }

    /**
     * Checks if the input CVV is valid.<br>
     * A CVV from credit card is valid if: <br>
     * - CVV contains the number of digits according to the card type<br>
     * 
     * @param ccType
     *            Credit Card Type of which the CVV is being checked
     * @param cvvToValidate
     *            CVV to check
     * 
     */
    public static boolean isCvvValid(final CreditCardType ccType, final String cvvToValidate) {
        if (ccType == null) {
            throw new NullPointerException();
        }
        if (cvvToValidate == null) {
            throw new NullPointerException();
        }

        boolean result = false;
        // Only the length is checked, not whether the characters are digits. A type not listed
        // here yields false.
        switch (ccType) {
        case VISA:
        case MASTERCARD:
        case DISCOVER:
        case DINERS_CLUB:
        case VISA_DISNEY:
        case JCB:
            if (cvvToValidate.length() == 3) {
                result = true;
            }
            break;
        case AMERICAN_EXPRESS:
            if (cvvToValidate.length() == 4) {
                result = true;
            }
            break;
        }
        return result;
    }

    /**
     * Validates the Year and Month of expiration date
     */
    public static boolean validateExpMonthYear(final int month, final int year) {
        boolean result = false;

        // A month outside 1 to 12 always yields false.
        if (month >= 1 && month <= 12) {
            final Calendar currentDate = Calendar.getInstance();
            final int currentYear = currentDate.get(Calendar.YEAR);
            /*
			 * January is zero based so we have to add 1 to get the month number of current date
			 */
            final int currentMonth = currentDate.get(Calendar.MONTH) + 1;

            // Year is compared as given, so it must be four digits. A card stays valid through its
            // whole expiry month.
            if (year > currentYear) {
                /*
				 * By not checking the month above we guarantee that card will be good for the whole month
				 */
                result = true;
            } else if ((year == currentYear) && (month >= currentMonth)) {
                /*
				 * If the year is the same we are checking months
				 */
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns if the input String represents a valid Credit Card number.
     * 
     * @param ccNumber
     *            the input String, should contain only digits
     * 
     * @return valid if the number is valid, invalid otherwise
     */
    public static boolean validateNumber(String ccNumber) {
        CreditCardType ccType = getTypeByNumber(ccNumber);
        // null means invalid type
        if (ccType == null) {
            return false;
        }

        // list of char, where every char represents a digit
        char[] arrayChar = ccNumber.toCharArray();
        // list of int, where every number represents a digit
        int[] arrayInt = new int[arrayChar.length];

        // fill list with digits
        for (int i = 0; i < arrayChar.length; i++) {
            // Converts a character to its digit value, e.g. '7' becomes 7.
            arrayInt[i] = Character.getNumericValue(arrayChar[i]);
        }

        // check number with Luhn algorithm
        return checkNumber(arrayInt);
    }

    /**
     * Enumeration of credit cards types available with their Short Name, Name. We can store the information of their number rules regex to validate a given
     * credit card number.<br>
     * If we need add a new type of credit card, we should add a new constant.
     * 
     */
    public enum CreditCardType {
        /**
         * VISA and VISA_DISNEY share short name "VI" and name "Visa". Because VISA is declared
         * first, lookups by name or short name always return VISA.
         */
        VISA("VI", VISA_NAME, VISA_REGEX_PATTERN),

        VISA_DISNEY("VI", VISA_NAME, VISA_DISNEY_REGEX_PATTERN),

        MASTERCARD("MC", MASTERCARD_NAME, MASTERCARD_REGEX_PATTERN),

        DISCOVER("DS", DISCOVER_NAME, DISCOVER_REGEX_PATTERN),

        AMERICAN_EXPRESS("AX", AMEX_NAME, AMEX_REGEX_PATTERN),

        DINERS_CLUB("DC", DINERS_CLUB_NAME, DINERS_CLUB_REGEX_PATTERN),

        JCB("JCB", JCB_NAME, JCB_REGEX_PATTERN);

        /**
         * Private constructor to avoid outside instances.
         * 
         * @param shortName
         * @param name
         */
        private CreditCardType(final String shortName, final String name, final String pattern) {
            this.shortName = shortName;
            this.name = name;
            this.numRegexPattern = pattern;
        }

        public final String shortName;

        public final String name;

        public final String numRegexPattern;

        /**
         * @return the CreditCard type name
         */
        public String getName() {
            return this.name;
        }

        /**
         * @return credit card number Format rules in regex, used to validate the credit card number
         */
        public String getNumRegexPattern() {
            return this.numRegexPattern;
        }

        /**
         * @return the CreditCard type short name
         * 
         */
        public String getShortName() {
            return shortName;
        }

        /**
         * Return the {@link CreditCardType} from a type name, returns null if not found.
         * 
         * @param name
         * @return the {@link CreditCardType} or null
         */
        public static CreditCardType getFromName(String name) {
            // Matching ignores case. A null name matches nothing, so null is returned.
            for (final CreditCardType ccType : CreditCardType.values()) {
                if (ccType.getName().equalsIgnoreCase(name)) {
                    return ccType;
                }
            }

            return null;
        }

        /**
         * Return the {@link CreditCardType} from a type short name, returns null if not found.
         * 
         * @param shortName
         * @return the {@link CreditCardType} or null
         */
        public static CreditCardType getFromShortName(String shortName) {
            for (CreditCardType ccType : CreditCardType.values()) {
                if (ccType.getShortName().equalsIgnoreCase(shortName)) {
                    return ccType;
                }
            }

            return null;
        }

        /**
         * Return the card name given the card short name, returns null if not found.
         * 
         * @param shortName
         * @return the card name or null
         */
        public static String getNameByShortName(String shortName) {
            for (CreditCardType type : CreditCardType.values()) {
                if (type.getShortName().equalsIgnoreCase(shortName)) {
                    return type.getName();
                }
            }

            return null;
        }

        /**
         * See {@link CreditCardType#getTypeFromCard(String, BrandName)}
         * 
         * @param card
         * @return
         */
        public static CreditCardType getTypeFromCard(Card card) {
            // card must not be null.
            return getTypeFromCard(card.getCardType(), card.getBrandName());
        }

        /**
         * We can identify a Disney Visa only by the combination of two properties - cardType and brandName.
         * If brandName is DISNEY and cardType VISA then will return VISA_DISNEY
         * 
         * @param cardType
         * @param brandName
         * @return
         */
        public static CreditCardType getTypeFromCard(final String cardType, final BrandName brandName) {
            // A short name such as "VI" is tried first, then a full name such as "visa".
            CreditCardType type = CreditCardType.getFromShortName(cardType);

            if (type == null) {
                type = CreditCardType.getFromName(cardType);
            }

            // Only brandName separates the two Visa types, because the lookups above never return
            // VISA_DISNEY.
            if (CreditCardType.VISA.equals(type)) {
                if (BrandName.DISNEY.equals(brandName)) {
                    type = CreditCardType.VISA_DISNEY;
                } else {
                    type = CreditCardType.VISA;
                }
            }

            return type;
        }

        /**
         * We can identify a Disney Visa only by the combination of two properties - cardType and brandName.
         * If brandName is DISNEY and cardType VISA then returns true otherwise false.
         * 
         * @param card
         * @return
         */
        public static boolean isDisneyVisaCard(Card card) {
            CreditCardType type = CreditCardType.getFromShortName(card.getCardType());

            if (type == null) {
                type = CreditCardType.getFromName(card.getCardType());
            }

            // A null brand name yields false.
            return CreditCardType.VISA.equals(type) && BrandName.DISNEY.equals(card.getBrandName());
        }

    }

    /**
     * Brand of a card; cards without a proprietary brand are GENERIC
     */
    public enum BrandName {

        GENERIC("GENERIC"), DISNEY("DISNEY");

        private BrandName(final String value) {
            this.value = value;
        }

        public String value;

        public String getValue() {
            return this.value;
        }

        public static BrandName getBrandNameFromCCType(final CreditCardType cardType) {
            // A null type yields GENERIC.
            if (cardType != null && cardType.equals(CreditCardType.VISA_DISNEY)) {
                return DISNEY;
            } else {
                return GENERIC;
            }
        }

        @Override
        public String toString() {
            return getValue();
        }
    }
}
