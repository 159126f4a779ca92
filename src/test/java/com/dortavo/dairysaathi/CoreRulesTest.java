/*
 * Checks DataUtil's trimString: trailing zeros after the point are dropped, a whole value loses
 * its point, and empty input comes back empty.
 */
package com.dortavo.dairysaathi;

import static org.junit.Assert.assertEquals;

import com.dortavo.dairysaathi.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the core packages that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void trimStringKeepsTwoDecimalsWithoutTrailingZeros() {
        // From Java the Kotlin companion object is reached as Companion.
        assertEquals("12.5", DataUtil.Companion.trimString("12.50"));
        assertEquals("7", DataUtil.Companion.trimString("7.0"));
        assertEquals("", DataUtil.Companion.trimString(""));
    }
}
