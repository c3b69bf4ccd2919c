/*
 * Runs the checks in order and returns the first failure's message: format, region prefix, birth
 * date, then the last character.
 */
package com.draveno.detail.auth.business;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The check of a Chinese resident ID number: 18 characters, region, birth date and check digit.
 */
public class IdentifyCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String REGIONS = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * The number itself when it is valid, otherwise why it is not.
     */
    public static String validate_effective(String id) {
        // Only an uppercase X may end the number; 15-digit numbers and a lowercase x fail here.
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return "身份证号码应为18位";
        }
        // Commas on both sides make a two-digit prefix match only a whole entry.
        if (!REGIONS.contains("," + id.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects a month of 13 or a day of 32 instead of rolling it over.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                return "身份证出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        int sum = 0;
        // The regex makes characters 0 to 16 digits, so subtracting '0' gives each value. Example:
        // a weighted sum of 22 gives 22 % 11 = 0, so the last character must be '1'.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17) ? id : "身份证校验码错误";
    }
}
