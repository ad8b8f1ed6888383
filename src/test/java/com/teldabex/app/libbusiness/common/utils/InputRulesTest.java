/*
 * Plain JUnit checks of input rules: phone and bank card checks, distance labels, and how an
 * upload reply becomes a single result string.
 */
package com.teldabex.app.libbusiness.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InputRulesTest {

    @Test
    public void mobileNumbersAndBankCards() {
        // Eleven digits starting 13 pass.
        assertTrue(VerifyUtils.isValidPhoneNumber("13800138000"));
        // A second digit of 2 is rejected, and so is a number of only ten digits on the next line.
        assertFalse(VerifyUtils.isValidPhoneNumber("12800138000"));
        assertFalse(VerifyUtils.isValidPhoneNumber("1380013800"));
        // The last digit is the Luhn check digit: 6 passes (spaces ignored), 7 fails.
        assertTrue(VerifyUtils.checkBankCard("6222 0202 0000 0000 006"));
        assertFalse(VerifyUtils.checkBankCard("6222020200000000007"));
        // Five digits are too short to be a card number.
        assertFalse(VerifyUtils.checkBankCard("12345"));
    }

    @Test
    public void distancesUnderAKilometreInMetres() {
        // Under a kilometre the distance is shown in whole metres.
        assertEquals("850m", DistanceUtils.distanceFormat(850));
        // 1260 m is 1.26 km, rounded to one decimal as 1.3km.
        assertEquals("1.3km", DistanceUtils.distanceFormat(1260));
        // A negative distance gives empty text.
        assertEquals("", DistanceUtils.distanceFormat(-1));
    }

    @Test
    public void uploadRepliesBecomeUrlsOrFalseWithTheMessage() {
        // On success the URLs are joined with a bar.
        assertEquals("http://a/1.jpg|http://a/2.jpg",
                FileUploader.toResult("{\"m_status\":0,\"urls\":[\"http://a/1.jpg\",\"http://a/2.jpg\"]}"));
        // On failure the result is false, a bar, then the server's message.
        assertEquals("false|图片太大", FileUploader.toResult("{\"m_status\":1,\"m_errorMsg\":\"图片太大\"}"));
        // A success status with no URLs, and text that is not JSON, both fall back to the fixed
        // failure message.
        assertEquals("false|上传失败", FileUploader.toResult("{\"m_status\":0,\"urls\":[]}"));
        assertEquals("false|上传失败", FileUploader.toResult("<html>"));
    }
}
