package com.teldabex.app.libbusiness.common.utils;

import java.util.regex.Pattern;

public class VerifyUtils {

    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhoneNumber(String mobile) {
        return mobile != null && PHONE.matcher(mobile.trim()).matches();
    }

    /**
     * A bank card number is 13 to 19 digits (spaces ignored) whose last digit is the Luhn check
     * digit of the others.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String digits = cardNo.replace(" ", "");
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
