package com.valdanix.trashcan.das.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Pins bulidCrc to 0x4B37 for the ASCII digits 1 to 9, and shows that crcDeviceData accepts the
 * trailing CRC only low byte first.
 */
public class CRCUtilTest {

    private static final int[] CHECK = { '1', '2', '3', '4', '5', '6', '7', '8', '9' };

    @Test
    public void buildsModbusCrc() {
        assertEquals(0x4B37, CRCUtil.bulidCrc(CHECK));
    }

    @Test
    public void checksCrcLowByteFirst() {
        int[] lowFirst = { '1', '2', '3', '4', '5', '6', '7', '8', '9', 0x37, 0x4B };
        // The same two CRC bytes in swapped order must fail.
        int[] highFirst = { '1', '2', '3', '4', '5', '6', '7', '8', '9', 0x4B, 0x37 };
        assertTrue(CRCUtil.crcDeviceData(lowFirst));
        assertFalse(CRCUtil.crcDeviceData(highFirst));
    }
}
