package nom.amixuse.huiying.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AmountFormatterTest {

    @Test
    public void unitFollowsTheMagnitude() {
        AmountFormatter formatter = new AmountFormatter();
        assertEquals("9999.00", formatter.format(9999));
        // 12345 / 10000 = 1.2345, two decimals.
        assertEquals("1.23万", formatter.format(12345));
        // The unit goes by the size, so a loss of 56789 is -5.6789万.
        assertEquals("-5.68万", formatter.format(-56789));
        // 250000000 / 100000000 = 2.5.
        assertEquals("2.50亿", formatter.format(250000000));
    }
}
