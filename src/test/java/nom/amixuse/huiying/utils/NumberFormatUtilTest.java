/*
 * Checks the conversion of integers to Chinese numerals: zero, a bare 十 for 10 and 15, one 零 for
 * skipped places as in 105 and 2301, and 一十 for the tens inside 1010. It also checks that the
 * digits are read out of a label in full-width brackets.
 */
package nom.amixuse.huiying.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberFormatUtilTest {

    @Test
    public void writesChineseNumerals() {
        assertEquals("零", NumberFormatUtil.formatInteger(0));
        assertEquals("六", NumberFormatUtil.formatInteger(6));
        assertEquals("十", NumberFormatUtil.formatInteger(10));
        assertEquals("十五", NumberFormatUtil.formatInteger(15));
        assertEquals("二十", NumberFormatUtil.formatInteger(20));
        assertEquals("一百零五", NumberFormatUtil.formatInteger(105));
        assertEquals("一千零一十", NumberFormatUtil.formatInteger(1010));
        assertEquals("二千三百零一", NumberFormatUtil.formatInteger(2301));
    }

    @Test
    public void readsTheCountOutOfALabel() {
        assertEquals(12, NumberFormatUtil.parseNumber("（12）"));
    }
}
