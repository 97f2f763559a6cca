package com.jalsanix.buildinfo.utils;

public class HexUtils {
	private static final String LOG_TAG = "HexUtils";

	private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
	private static final int CHARS_PER_BYTE = 3;
	private static final int MASK_LOWER_8_BITS = 0xFF;
	private static final int MASK_LOWER_4_BITS = 0x0F;
	private static final int NIBBLE_SIZE = 4;
	private static final int OFFSET_SECOND_NIBBLE = 1;
	private static final int OFFSET_SEPARATOR = 2;


	/**
	 * Transforms the given byte array into a String, using the given separator. The size of the
	 * resulting string is: (data.length * 3) - 1
	 *
	 * @param data The byte array to transform to a hex string
	 * @param separator The String between the hexadecimal values
	 * @return A String version of the given byte array, using the given separator between each hex
	 * value
	 */
	public static String toHexString(byte[] data, char separator) {
		// The array is one slot short of three per byte because the last byte has no separator.
		// For example, {0x0A, 0xFF} with ':' gives "0A:FF", which is 5 chars. Empty data gives
		// length -1 and throws NegativeArraySizeException.
		char[] hexaChars = new char[(data.length * CHARS_PER_BYTE) - 1];
		int v;

		for (int index = 0; index < data.length; index++)  {
			// Convert the byte to its positive value, as the signed value would cause issues with
			// char index
			v = data[index] & MASK_LOWER_8_BITS;
			int charIndex = index * CHARS_PER_BYTE;

			// Add the first nibble, then second nibble and finally the separator. Last byte does not
			// get a separator.
			hexaChars[charIndex] = HEX_ARRAY[v >>> NIBBLE_SIZE];
			hexaChars[charIndex + OFFSET_SECOND_NIBBLE] = HEX_ARRAY[v & MASK_LOWER_4_BITS];

			// A separator after the last byte would run past the end of the array.
			if (index < data.length - OFFSET_SECOND_NIBBLE) {
				hexaChars[charIndex + OFFSET_SEPARATOR] = separator;
			}
		}

		return new String(hexaChars);
	}

	/**
	 * Transforms the given hex string, two hex digits a byte and no separators, into a byte array.
	 * For example, "0AFF" gives {0x0A, (byte) 0xFF}.
	 *
	 * @param hex The hex string to transform
	 * @return The bytes the hex string stands for
	 * @throws NumberFormatException when a pair is not two hex digits
	 */
	public static byte[] fromHex(String hex) {
		byte[] data = new byte[hex.length() / 2];

		for (int index = 0; index < data.length; index++) {
			data[index] = (byte) Integer.parseInt(hex.substring(index * 2, index * 2 + 2), 16);
		}

		return data;
	}
}
