/*
 * Plain JUnit checks of three text rules: version comparison, spacing of ID card digits and
 * cache-size labels.
 */
package com.melmera.teldabex.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TextRulesTest {

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // Parts compare as numbers: 10 beats 9, although "1.10" sorts before "1.9" as text.
        assertTrue(UpdateApp.compareVersions("1.10.0", "1.9.2") > 0);
        assertTrue(UpdateApp.compareVersions("2.0", "2.0.1") < 0);
        // A missing trailing part counts as zero.
        assertEquals(0, UpdateApp.compareVersions("3.1", "3.1.0"));
        // A null version ranks below any real one.
        assertTrue(UpdateApp.compareVersions(null, "1.0") < 0);
    }

    @Test
    public void idCardNumbersAreGroupedSixFourFourFour() {
        AddSpaceTextWatcher.SpaceType id = AddSpaceTextWatcher.SpaceType.IDCardNumberType;
        assertEquals("110101 1990 0101 123X", AddSpaceTextWatcher.format("11010119900101123X", id));
        // Text that already holds a space is left as typed.
        assertEquals("110101 19", AddSpaceTextWatcher.format("110101 19", id));
        assertEquals("110101 1990", AddSpaceTextWatcher.format("1101011990", id));
    }

    @Test
    public void cacheSizesAreShownInTheLargestUnit() {
        // Sizes under 1024 bytes show as 0K; 1536 bytes is 1536/1024 = 1.50KB.
        assertEquals("0K", DataCleanManager.formatSize(100));
        assertEquals("1.50KB", DataCleanManager.formatSize(1536));
        assertEquals("2.00MB", DataCleanManager.formatSize(2L * 1024 * 1024));
    }
}
