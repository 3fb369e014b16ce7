/*
 * Keeps only characters that fall in a fixed set of code ranges, testing each UTF-16 char on its
 * own. containsValidChar reports whether any char passes, and filterEmoji uses it as a gate before
 * building the filtered copy.
 */
package com.dorbefen.utils;

public class EmojiFilter {

    /**
     * Because each char is tested alone, every surrogate half (0xD800 to 0xDFFF) fails all ranges,
     * so characters outside the basic plane, most emoji included, are removed.
     */
    private static boolean isValidXmlChar(char code){
        return code == 0x0    /* == '\0' == 0   */            ||
                code == 0x9    /* == '\t' == 9   */            ||
                code == 0xA    /* == '\n' == 10  */            ||
                code == 0xD    /* == '\r' == 13  */            ||
                (code >= 0x20    && code <= 0xD7FF )            ||
                (code >= 0xE000  && code <= 0xFFFD )            ||
                (code >= 0x10000 && code <= 0x10FFFF);
    }
    /**
     * 检测字符串中是否含有合法字符
     *
     * @return 一旦含有就返回true
     */
    public static boolean containsValidChar(String source) {
        if (!source.equals("")){
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);
                if (isValidXmlChar(codePoint))
                    return true;
            }
            return false;
        }
        return false;

    }

    /**
     * 去除特殊字符
     *
     * @return 去掉之后的内容
     */
    public static String filterEmoji(String s) {
        // If no character passes, an empty string is returned.
        if (containsValidChar(s)) {
          int len = s.length();
            StringBuilder sb = null;
            for (int i = 0; i < len; i++) {
                char ch = s.charAt(i);
                if (isValidXmlChar(ch)){
                 if (sb==null) {
                        sb = new StringBuilder(s.length());
                    }
                    sb.append(ch);
                }
            }
            if (sb != null && sb.length() != len) {
                s=sb.toString();
            }
            return s;
        }
        return "";
    }
}
