/*
 * Checks the date label that CountryModelBasketball returns from getMatchDateTime, with the
 * default locale pinned to US around each test and restored afterwards, so the English
 * expectations do not depend on the machine.
 */
package com.beltera.gl.dazn.schedule.sports.basketball.model;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CountryModelBasketballTest {

    private Locale before;

    @Before
    public void fixLocale() {
        before = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * Passes an empty string for all 34 constructor arguments except the seventh, the match date,
     * and returns only the label.
     */
    private static String label(String matchDateTime) {
        String[] s = new String[34];
        java.util.Arrays.fill(s, "");
        return new CountryModelBasketball(s[0], s[1], s[2], s[3], s[4], s[5], matchDateTime, s[7], s[8], s[9], s[10],
                s[11], s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24],
                s[25], s[26], s[27], s[28], s[29], s[30], s[31], s[32], s[33]).getMatchDateTime();
    }

    @Test
    public void dateLabelIsDayAndMonthName() {
        // The input is month/day and the label puts the day first with no leading zero, so 03/05
        // gives 5 March.
        assertEquals("5 March", label("03/05"));
        assertEquals("1 January", label("01/01"));
        assertEquals("14 Septem.", label("09/14"));
        assertEquals("2 wrong", label("13/02"));
    }
}
