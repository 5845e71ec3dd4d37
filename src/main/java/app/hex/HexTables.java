package app.hex;

/**
 * Example for byte 0xA7: the high digit is 'a' and the low digit is '7', so the entry is ('a' <<
 * 8) | '7'.
 */
public abstract class HexTables {

    // Each entry packs the two hex digits of a byte: high digit in bits 8-15, low digit in bits 0-7.
    public static final int[] encodeTable = new int[256];

    // Maps a hex digit character to its value, -1 for any other character.
    public static final long[] decodeTable = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            String s = "0123456789abcdef";
            // The high nibble (i >> 4) and the low nibble (i & 15) each index 0..15, so every one
            // of the 256 bytes has a digit pair.
            encodeTable[i] = (s.charAt(i >> 4) << 8) | s.charAt(i & 15);
        }
        int[] upperEncodeTable = new int[256];
        for (int i = 0; i < 256; i++) {
            String s = "0123456789ABCDEF";
            upperEncodeTable[i] = (s.charAt(i >> 4) << 8) | s.charAt(i & 15);
        }
        int[] intDecodeTable = new int[256];
        for (int i = 0; i < 256; i++) {
            intDecodeTable[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            intDecodeTable["0123456789abcdef".charAt(i)] = i;
        }

        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            intDecodeTable["0123456789ABCDEF".charAt(i)] = i;
        }
        // The -1 fill must come before the digit loops, or it would wipe the digit values.
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1L;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            decodeTable["0123456789abcdef".charAt(i)] = i;
        }
        // Uppercase and lowercase letters decode to the same value, so either case is accepted.
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            decodeTable["0123456789ABCDEF".charAt(i)] = i;
        }
    }
}
