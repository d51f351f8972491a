/*
 * Checks that BinaryUtil converts int and long values to big-endian bytes and back, and refuses
 * output arrays of the wrong length.
 */
package com.fenrilio.brew.misc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class BinaryUtilTest {
	
	@Test
	public void intAndLongConvertToAndFromBigEndianBytes() {
		// 0x01020304 becomes {1, 2, 3, 4}: the most significant byte comes first.
		assertArrayEquals(new byte[] { 0x01, 0x02, 0x03, 0x04 }, BinaryUtil.intToBytes(0x01020304));
		assertEquals(-2, BinaryUtil.bytesToInt(BinaryUtil.intToBytes(-2)));
		
		byte[] longBytes = new byte[8];
		BinaryUtil.longToBytes(0x0102030405060708L, longBytes);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, longBytes);
		assertArrayEquals(longBytes, BinaryUtil.longToBytes(0x0102030405060708L));
		// Long.MIN_VALUE sets only the sign bit, so this round trip shows that the top byte and
		// the sign survive.
		assertEquals(Long.MIN_VALUE, BinaryUtil.bytesToLong(BinaryUtil.longToBytes(Long.MIN_VALUE)));
	}
	
	@Test
	public void outputArrayOfWrongLengthIsRefused() {
		// An int needs exactly 4 bytes and a long exactly 8.
		assertThrows(IllegalArgumentException.class, () -> BinaryUtil.intToBytes(1, new byte[8]));
		assertThrows(IllegalArgumentException.class, () -> BinaryUtil.longToBytes(1L, new byte[4]));
	}
}
