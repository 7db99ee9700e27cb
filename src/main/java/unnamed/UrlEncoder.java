package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Percent-encoding of text for one URL path segment.
 */
public final class UrlEncoder {
    // Upper-case hex digits for %XX
    private static final String HEX = "0123456789ABCDEF";

    private UrlEncoder() {
    }

    /**
     * Letters, digits and -_.~ stay; every other UTF-8 byte, space included, becomes %XX.
     */
    public static String encode(String s) {
        byte[] bytes;
        try {
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every MIDP device has UTF-8; this is only a fallback
            bytes = s.getBytes();
        }
        StringBuffer out = new StringBuffer(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '~') {
                out.append((char) b);
            } else {
                out.append('%');
                out.append(HEX.charAt(b >> 4));
                out.append(HEX.charAt(b & 0x0F));
            }
        }
        return out.toString();
    }
}
