package com.eltalin.bdsh.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Money amounts shown to the rider (balances, fees, distances) go through these rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DoubleUtilTest {

    @Test
    public void amountsAddAndRoundAsDecimals() {
        assertEquals(0.3, DoubleUtil.sum(0.1, 0.2), 0);
        assertEquals(1.01, DoubleUtil.changeDouble1(1.005), 0);
        assertEquals(3.33, DoubleUtil.div(10, 3, 2), 0);
    }
}
