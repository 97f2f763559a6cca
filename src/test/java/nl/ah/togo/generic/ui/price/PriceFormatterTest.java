/*
 * Checks that formatPrice turns cents into a two-decimal string: 1299 gives 12.99 and 5 gives
 * 0.05.
 */
package nl.ah.togo.generic.ui.price;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void centsAreShownAsEurosWithTwoDecimals() {
        assertEquals("12.99", PriceFormatter.INSTANCE.formatPrice(1299));
        assertEquals("0.05", PriceFormatter.INSTANCE.formatPrice(5));
    }
}
