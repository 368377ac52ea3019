package app.util;

import java.util.regex.Pattern;

public class PhoneValidator {
    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
}
