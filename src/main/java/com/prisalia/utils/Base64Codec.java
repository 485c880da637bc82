/*
 * Converts between bytes and standard Base64 text using two lookup tables filled once at class
 * load. encode turns each 3-byte group into 4 characters and pads the final group with '='. decode
 * first squeezes spaces, tabs, CR and LF out in place, then turns each 4-character group back into
 * 3 bytes. Both return null for null input, and decode signals malformed text by returning null
 * rather than throwing.
 */
package com.prisalia.utils;

/**
 * Base64加解密协议类
 */
public final class Base64Codec {

    /**
     * Maps a character code below 128 to its 6-bit value, or to -1 for anything outside the
     * alphabet, '=' included.
     */
    private static final byte decodeTable[] = new byte[128];

    /**
     * Index 0–63 gives the alphabet character: 0 is 'A', 26 is 'a', 52 is '0', 62 is '+' and 63 is
     * '/'.
     */
    private static final char encodeTable[] = new char[64];

    static {
        // Every slot starts at -1, so only the ranges assigned below count as valid.
        int i = 128;
        byte k = -1;
        do
            decodeTable[--i] = k;
        while (i > 0);
        for (i = 'Z'; i >= 65; i--)
            decodeTable[i] = (byte) (i - 65);

        for (i = 122; i >= 97; i--)
            decodeTable[i] = (byte) ((i - 97) + 26);

        for (i = 57; i >= 48; i--)
            decodeTable[i] = (byte) ((i - 48) + 52);

        decodeTable[43] = 62;
        decodeTable[47] = 63;
        i = 0;
        do {
            if (i > 25)
                break;
            encodeTable[i] = (char) (65 + i);
            i++;
        } while (true);
        k = 26;
        i = 0;
        do {
            if (k > 51)
                break;
            encodeTable[k] = (char) (97 + i);
            k++;
            i++;
        } while (true);
        k = 52;
        i = 0;
        do {
            if (k > 61)
                break;
            encodeTable[k] = (char) (48 + i);
            k++;
            i++;
        } while (true);
        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }

    /**
     * Moves the kept characters to the front in order and returns their count; slots after that
     * count still hold stale characters and must be ignored.
     */
    private static int removeWhitespace(char chars[]) {
        if (chars == null) {
            return 0;
        }
        else {
            int i = 0;
            int j = 0;
            int k = chars.length;
            for (; j < k; j++) {
                if (isWhitespace(chars[j])) {
                    continue;
                }
                chars[i++] = chars[j];
            }
            return i;
        }
    }

    public static String encode(byte data[]) {
        if (data == null)
            return null;
        // j is the number of leftover bits (0, 8 or 16) after k full 24-bit groups, and any
        // leftover adds one padded group. Example: 4 bytes give 32 bits, so k = 1, j = 8 and the
        // output has 8 characters.
        int i = data.length * 8;
        if (i == 0) {
            return "";
        }
        else {
            int j = i % 24;
            int k = i / 24;
            char out[] = new char[(j != 0 ? k + 1 : k) * 4];
            int l = 0;
            int i1 = 0;
            int outPos = 0;
            while (l < k) {
                byte b0 = data[i1++];
                byte b1 = data[i1++];
                byte b2 = data[i1++];
                byte low1 = (byte) (b1 & 0xf);
                byte low0 = (byte) (b0 & 3);
                // Shifting a negative byte copies its sign bit, and the XOR clears those copies:
                // for 0xFF, b0 >> 2 is -1 and the XOR leaves 63, as an unsigned shift would.
                byte high0 = (b0 & 0xffffff80) != 0 ? (byte) (b0 >> 2 ^ 0xc0) : (byte) (b0 >> 2);
                byte high1 = (b1 & 0xffffff80) != 0 ? (byte) (b1 >> 4 ^ 0xf0) : (byte) (b1 >> 4);
                byte high2 = (b2 & 0xffffff80) != 0 ? (byte) (b2 >> 6 ^ 0xfc) : (byte) (b2 >> 6);
                // Example: bytes 77, 97, 110 give indexes 19, 22, 5 and 46, i.e. "TWFu".
                out[outPos++] = encodeTable[high0];
                out[outPos++] = encodeTable[high1 | low0 << 4];
                out[outPos++] = encodeTable[high2 | low1 << 2];
                out[outPos++] = encodeTable[b2 & 0x3f];
                l++;
            }
            // One leftover byte fills one character plus 2 bits of the next, with the rest
            // zero-filled, then "==" completes the group.
            if (j == 8) {
                byte b0 = data[i1];
                byte low0 = (byte) (b0 & 3);
                byte high0 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2) : (byte) (b0 >> 2 ^ 0xc0);
                out[outPos++] = encodeTable[high0];
                out[outPos++] = encodeTable[low0 << 4];
                out[outPos++] = '=';
                out[outPos++] = '=';
            }
            else if (j == 16) {
                // Two leftover bytes fill two characters plus 4 bits of a third, then one '='
                // completes the group.
                byte b0 = data[i1];
                byte b1 = data[i1 + 1];
                byte low1 = (byte) (b1 & 0xf);
                byte low0 = (byte) (b0 & 3);
                byte high0 = (b0 & 0xffffff80) != 0 ? (byte) (b0 >> 2 ^ 0xc0) : (byte) (b0 >> 2);
                byte high1 = (b1 & 0xffffff80) != 0 ? (byte) (b1 >> 4 ^ 0xf0) : (byte) (b1 >> 4);
                out[outPos++] = encodeTable[high0];
                out[outPos++] = encodeTable[high1 | low0 << 4];
                out[outPos++] = encodeTable[low1 << 2];
                out[outPos++] = '=';
            }
            return new String(out);
        }
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static byte[] decode(String s) {
        if (s == null)
            return null;
        char chars[] = s.toCharArray();
        int i = removeWhitespace(chars);
        // The count after removing whitespace must be a multiple of 4: "TWF" gives null, while
        // all-whitespace input gives an empty array.
        if (i % 4 != 0)
            return null;
        int j = i / 4;
        if (j == 0)
            return new byte[0];
        byte result[] = new byte[j * 3];
        int i1 = 0;
        int j1 = 0;
        // Every group except the last must hold four alphabet characters, so '=' here leads to
        // null.
        for (int k = 0; k < j - 1; k++) {
            char c1;
            char c2;
            char c3;
            char c0;
            if (!isBase64Char(c0 = chars[i1++]) || !isBase64Char(c1 = chars[i1++]) || !isBase64Char(c2 = chars[i1++])
                    || !isBase64Char(c3 = chars[i1++]))
                return null;
            byte d0 = decodeTable[c0];
            byte d1 = decodeTable[c1];
            byte d2 = decodeTable[c2];
            byte d3 = decodeTable[c3];
            // Reverses the bit split done in encode; the byte cast keeps only the low 8 bits of d2
            // << 6 | d3.
            result[j1++] = (byte) (d0 << 2 | d1 >> 4);
            result[j1++] = (byte) ((d1 & 0xf) << 4 | (d2 >> 2) & 0xf);
            result[j1++] = (byte) (d2 << 6 | d3);
        }

        // last quadruple, may carry padding
        char last0 = chars[i1++];
        if (!isBase64Char(last0))
            return null;
        char last1 = chars[i1++];
        if (!isBase64Char(last1))
            return null;
        byte v0 = decodeTable[last0];
        byte v1 = decodeTable[last1];
        char last2 = chars[i1++];
        char last3 = chars[i1++];
        if (isBase64Char(last2) && isBase64Char(last3)) {
            byte v2 = decodeTable[last2];
            byte v3 = decodeTable[last3];
            result[j1++] = (byte) (v0 << 2 | v1 >> 4);
            result[j1++] = (byte) ((v1 & 0xf) << 4 | (v2 >> 2) & 0xf);
            result[j1++] = (byte) (v2 << 6 | v3);
        }
        else if (!isPadding(last2) || !isPadding(last3)) {
            // Only an alphabet character followed by '=' is accepted here, and it gives two bytes:
            // "TWE=" decodes to 77, 97.
            if (isBase64Char(last2) && isPadding(last3)) {
                byte v2 = decodeTable[last2];
                // The 2 bits past the 16 data bits must be zero; any other value is not a
                // canonical encoding.
                if ((v2 & 3) == 0) {
                    byte shorter[] = new byte[(j - 1) * 3 + 2];
                    System.arraycopy(result, 0, shorter, 0, (j - 1) * 3);
                    shorter[j1] = (byte) (v0 << 2 | v1 >> 4);
                    shorter[j1 + 1] = (byte) ((v1 & 0xf) << 4 | (v2 >> 2) & 0xf);
                    return shorter;
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }
        }
        else {
            // With "==" the low 4 bits of v1 must be zero: "TQ==" gives v0 = 19, v1 = 16 and the
            // single byte 77.
            if ((v1 & 0xf) != 0)
                return null;
            byte shorter[] = new byte[(j - 1) * 3 + 1];
            System.arraycopy(result, 0, shorter, 0, (j - 1) * 3);
            shorter[j1] = (byte) (v0 << 2 | v1 >> 4);
            return shorter;
        }
        return result;
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * The < 128 test keeps decodeTable indexed within range.
     */
    private static boolean isBase64Char(char c) {
        return c < '\200' && decodeTable[c] != -1;
    }

}
