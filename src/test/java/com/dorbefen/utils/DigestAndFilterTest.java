/*
 * Pins Md5Utils' two digest entry points to a known vector and to each other. It also checks that
 * EmojiFilter drops surrogate pairs but leaves plain text.
 */
package com.dorbefen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The sign (mac) rules rest on Md5Utils; inputs go through EmojiFilter. */
public class DigestAndFilterTest {

    @Test
    public void md5EncodeGivesLowercaseHexAndAgreesWithTheByteDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.MD5Encode("abc"));
        assertEquals(Md5Utils.MD5Encode("8001" + "20261216" + "token"),
                Md5Utils.getMessageDigest(("8001" + "20261216" + "token").getBytes(StandardCharsets.UTF_8)));
        // A null input gives null rather than throwing.
        assertEquals(null, Md5Utils.MD5Encode(null));
    }

    @Test
    public void emojiFilterDropsSurrogatePairsAndKeepsPlainText() {
        // The emoji is one surrogate pair; both halves go and the letters around it stay.
        assertEquals("ab", EmojiFilter.filterEmoji("a\uD83D\uDE00b"));
        assertEquals("plain", EmojiFilter.filterEmoji("plain"));
        assertFalse(EmojiFilter.containsValidChar("\uD83D\uDE00"));
        assertTrue(EmojiFilter.containsValidChar("x"));
    }
}
