/*
 * Encodes bytes to standard Base64 text and decodes it back, using the A-Z, a-z, 0-9, '+', '/'
 * alphabet with '=' padding. A static block builds two lookup tables once: ENCODE_TABLE turns a
 * 6-bit value into its character, and DECODE_TABLE maps an ASCII code back to that value. decode
 * strips whitespace, checks the length, characters and padding, and returns null for invalid
 * input. encode converts whole 3-byte groups, then pads the one or two leftover bytes.
 */
package com.dorbefen.crypto;

public final class Base64 {
    private  static char PAD = '=';
    /**
     * Indexed by character code 0..127, holding -1 for every character outside the alphabet, '='
     * included.
     */
    private  static byte[] DECODE_TABLE = new byte[128];
    private  static char[] ENCODE_TABLE = new char[64];

    static {
        // Every entry starts at -1, so only the alphabet characters set below count as valid.
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61; for example 'c'
        // becomes 2 + 26 = 28.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i =  'z'; i >=  'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // The encode table follows the same order, so ENCODE_TABLE[DECODE_TABLE[c]] == c for every
        // alphabet character.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        int i = 26;
        for (int k = 0; i <= 51; k++) {
            ENCODE_TABLE[i] = (char) ('a' + k);
            i++;
        }
        i = 52;
        for (int k = 0; i <= 61; k++) {
            ENCODE_TABLE[i] = (char) ('0' + k);
            i++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    // compacts the array in place and returns the number of non-whitespace chars
    private static int removeWhitespace(char[] chars) {
        if (chars != null) {
            int count = 0;
            for (char aChar : chars) {
                if (!isWhitespace(aChar)) {
                    // The write index never passes the read index, so compacting in place never
                    // overwrites a character not yet read.
                    chars[count++] = aChar;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Only these four characters are skipped; any other control character makes decode return
     * null.
     */
    private static boolean isWhitespace(char ch) {
        return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
    }

    private static boolean isPad(char ch) {
        return (ch == PAD);
    }

    private static boolean isBase64(char octect) {
        // Keeps the lookup inside the 128-entry table, so any non-ASCII character counts as
        // invalid.
        if (octect >= 128) {
            return false;
        }
        return DECODE_TABLE[octect] != -1;
    }

    /**
     * Returns null for null input, a length that is not a multiple of 4, or a bad character or
     * padding. Whitespace-only or empty input gives an empty array. '=' fails isBase64, so padding
     * is accepted only in the last quadruple.
     */
    public static byte[] decode(String base64String) {
        byte[] result = null;

        if (base64String == null) {
            return result;
        }

        char[] base64Chars = base64String.toCharArray();
        int len = removeWhitespace(base64Chars);

        // Length is checked after whitespace is removed; for example "QQ=" has length 3 and yields
        // null.
        if (len % 4 != 0) {
            return result;
        }

        int numberQuadruple = len / 4;
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Room is made for 3 bytes per quadruple; when padding shortens the result, the data is
        // copied into a smaller array.
        byte[] decodedData = new byte[(numberQuadruple) * 3];
        char b1;
        char b2;
        char b3;
        char b4;

        int encodedIndex = 0;
        int dataIndex = 0;
        boolean pad3;
        boolean pad4;
        // Runs over every quadruple but the last, which is handled separately because it may hold
        // padding.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            b1 = base64Chars[encodedIndex++];
            b2 = base64Chars[encodedIndex++];
            b3 = base64Chars[encodedIndex++];
            b4 = base64Chars[encodedIndex++];
            if (!isBase64(b1) || !isBase64(b2) || !isBase64(b3) || !isBase64(b4)) {
                return result;
            }

            byte value = DECODE_TABLE[b1];
            byte value2 = DECODE_TABLE[b2];
            byte value3 = DECODE_TABLE[b3];
            byte value4 = DECODE_TABLE[b4];

            // Four 6-bit values make 24 bits: the first byte takes value's 6 bits and value2's top
            // 2, the second takes value2's low 4 and value3's top 4, and the third takes value3's
            // low 2 and value4.
            decodedData[dataIndex++] = (byte) (value << 2 | value2 >> 4);
            decodedData[dataIndex++] = (byte) ((value2 & 0x0f) << 4 | (value3 >> 2 & 0x0f));
            decodedData[dataIndex++] = (byte) (value3 << 6 | value4);
        }
        // the last quadruple may end with one or two padding chars
        b1 = base64Chars[encodedIndex++];
        b2 = base64Chars[encodedIndex++];
        // The first two characters of the last quadruple can never be padding.
        if (!(isBase64(b1) && isBase64(b2))) {
            return result;
        }

        byte value = DECODE_TABLE[b1];
        byte value2 = DECODE_TABLE[b2];
        b3 = base64Chars[encodedIndex++];
        b4 = base64Chars[encodedIndex++];

        pad3 = isPad(b3);
        pad4 = isPad(b4);
        // With no padding the full three bytes are written, and decodedData already has the exact
        // size.
        if (isBase64(b3) && isBase64(b4)) {
            byte value3 = DECODE_TABLE[b3];
            byte value4 = DECODE_TABLE[b4];

            decodedData[dataIndex++] = (byte) (value << 2 | value2 >> 4);
            decodedData[dataIndex++] = (byte) ((value2 & 0x0f) << 4 | (value3 >> 2 & 0x0f));
            decodedData[dataIndex++] = (byte) (value3 << 6 | value4);

            return decodedData;
        } else {
            // With "==" only one byte is encoded, so value2's low 4 bits must be zero. For
            // example, "QQ==" gives 16 << 2 | 16 >> 4 = 65.
            if (pad3 && pad4) {
                if ((value2 & 0xf) != 0) {
                    return result;
                }
                // At this point dataIndex equals (numberQuadruple - 1) * 3, so the last byte lands
                // in the new array's final slot.
                byte decData[] = new byte[(numberQuadruple - 1) * 3 + 1];
                System.arraycopy(decodedData, 0, decData, 0, (numberQuadruple - 1) * 3);
                decData[dataIndex] = (byte) (value << 2 | value2 >> 4);
                return decData;
            } else if (isBase64(b3) && pad4) {
                byte value3 = DECODE_TABLE[b3];
                if ((value3 & 0x3) != 0) {
                    return result;
                }
                byte decData[] = new byte[(numberQuadruple - 1) * 3 + 2];
                System.arraycopy(decodedData, 0, decData, 0, (numberQuadruple - 1) * 3);
                decData[dataIndex++] = (byte) (value << 2 | value2 >> 4);
                decData[dataIndex++] = (byte) ((value2 & 0xf) << 4 | (value3 >> 2 & 0xf));
                return decData;
            }

            // Any other mix, such as '=' in the third position followed by a data character,
            // returns null.
            return result;
        }
    }

    /**
     * Returns null for null and "" for an empty array; otherwise the output is 4 characters per
     * started 3-byte group. For example, 4 bytes give 32 bits, one triplet and 8 leftover bits, so
     * 8 characters.
     */
    public static String encode(byte[] binaryData) {
        String encoded = null;

        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        // Input is whole bytes, so the leftover is always 0, 8 or 16 bits.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[] = null;

        if (fewerThan24bits != 0) {
            encodedData = new char[(numberTriplets + 1) * 4];
        } else {
            encodedData = new char[numberTriplets * 4];
        }

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;

            byte val1;
            byte val2;
            byte val3;

        for (i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];
            // l keeps b2's low 4 bits and k keeps b1's low 2 bits; each carries into the following
            // output character.
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Java bytes are signed, so >> fills with 1 bits for negative values, and the XOR
            // clears them. For example, 0xFF >> 2 stays 0xFF, and 0xFF ^ 0xC0 = 0x3F, which is 63.
            val1 = ((b1 & (byte) 0x80) == (byte) 0x00) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ (byte) 0xc0);
            val2 = ((b2 & (byte) 0x80) == (byte) 0x00) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ (byte) 0xf0);
            val3 = ((b3 & (byte) 0x80) == (byte) 0x00) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ (byte) 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // The second character is b1's low 2 bits shifted to the top of the 6-bit value,
            // joined with b2's high 4 bits.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            // The fourth character is b3's low 6 bits.
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // One leftover byte gives two characters followed by "==".
        if (fewerThan24bits == 8) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD;
            encodedData[encodedIndex++] = PAD;
        } else if (fewerThan24bits == 16) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            val2 = ((b2 & (byte) 0x80) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ (byte) 0xf0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD;
        }

        // Every slot of encodedData has been filled, because its size was computed from the
        // triplet count and the leftover.
        encoded = new String(encodedData);
        return encoded;
    }
}
