package unnamed;

/**
 * A font cut from one image. The glyphs stand side by side: first the characters from ' ' to '~',
 * then the additional characters; each glyph is cut at its offset with its width.
 */
final class BitmapFont extends Font {
    private final Image image;
    // where each glyph starts in the image
    private final int[] offsets;
    // the width of each glyph
    private final int[] widths;
    private final String additionalCharacters;

    BitmapFont(Image image, int[] offsets, int[] widths, String additionalCharacters) {
        this.image = image;
        this.offsets = offsets;
        this.widths = widths;
        this.additionalCharacters = additionalCharacters == null ? "" : additionalCharacters;
    }

    // the glyph of the character, -1 when the font has none
    private int glyph(char c) {
        if (c >= ' ' && c <= '~') {
            return c - ' ';
        }
        int i = additionalCharacters.indexOf(c);
        return i < 0 ? -1 : '~' - ' ' + 1 + i;
    }

    public int charWidth(char c) {
        int i = glyph(c);
        return i < 0 || i >= widths.length ? 0 : widths[i];
    }

    public int charsWidth(char[] data, int offset, int length) {
        int w = 0;
        for (int i = offset; i < offset + length; i++) {
            w += charWidth(data[i]);
        }
        return w;
    }

    public int stringWidth(String s) {
        return s == null ? 0 : charsWidth(s.toCharArray(), 0, s.length());
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Draws each glyph by clipping the image to it.
     */
    void drawChars(Graphics g, char[] data, int x, int y, int offset, int len) {
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        for (int i = offset; i < offset + len; i++) {
            int glyph = glyph(data[i]);
            int w = charWidth(data[i]);
            if (w > 0) {
                g.clipRect(x, y, w, getHeight());
                g.drawImage(image, x - offsets[glyph], y);
                g.setClip(cx, cy, cw, ch);
            }
            x += w;
        }
    }
}
