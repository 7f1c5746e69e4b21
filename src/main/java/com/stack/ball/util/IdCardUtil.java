/*
 * Validates ID numbers and derives an age from them: isValid checks the format, a real birth date
 * that is not in the future, and the check character, and getAge counts years from the same parsed
 * date.
 */
package com.stack.ball.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Checks 18-character resident ID numbers: 17 digits, a birth date at characters 7 to 14, and a
 * MOD 11-2 check character.
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    public static boolean isValid(String id) {
        // A lower-case x passes here and is upper-cased at the check.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        Date birth = birthDate(id);
        if (birth == null || birth.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted digit sum mod 11 indexes CHECK_CHARS: a sum of 167 leaves 2, so the last
        // character must be X.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * Whole years from the birth date to today; the caller checks the number first.
     */
    public static int getAge(String id) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate(id));
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month*100+day orders dates within a year (31 Dec is 1131, as months count from 0); if
        // today comes before the birthday, one year comes off.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    private static Date birthDate(String id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates that don't exist instead of rolling them over.
        format.setLenient(false);
        try {
            return format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }
}
