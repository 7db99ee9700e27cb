/*
 * Wraps a native font handle made by the display implementation and passes every width, height,
 * ascent, descent and leading query to that implementation with the handle. A static table keeps
 * bitmap fonts registered by name. The default font is one shared instance whose handle is null.
 * Loading from a stream or file is not available: the stream form always throws and the file form
 * returns null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Font {

    /**
     * Shared instance returned by getDefault; its null handle is what every measurement call
     * passes to the implementation.
     */
    private static Font EMPTY = new Font(null);
    /**
     * Maps names to the BitmapFonts built by register; registering the same name again replaces
     * the earlier entry.
     */
    private static Hashtable REGISTRY = new Hashtable();
    private static boolean enabled = true;
    private Object handle;

    Font() {
    }

    private Font(Object handle) {
        this.handle = handle;
    }

    private Font(int size, int family, int style) {
        this.handle = Display.getInstance().getImplementation().createFont(size, family, style);
    }

    public static Font getRegistered(String s) {
        return (Font) REGISTRY.get(s);
    }

    public static boolean isRightToLeft() {
        return false;
    }

    public static boolean isComplex() {
        return false;
    }

    public static Font create(InputStream is) throws IOException {
        throw new IOException("Unsupported operation");
    }

    public static Font fromFile(String path) {
        return null;
    }

    public void applyStyle(byte extraEncoding) {

    }

    public static Font register(String name, Image resource, int[] offsets, int[] widths, String additionalCharacters) {
        BitmapFont f = new BitmapFont(resource, offsets, widths, additionalCharacters);
        REGISTRY.put(name, f);
        return f;
    }

    public static Font create(int size, int family, int style) {
        return new Font(size, family, style);
    }

    public int charsWidth(char[] data, int offset, int length) {
        return Display.getInstance().getImplementation().charsWidth(this.handle, data, offset, length);
    }

    public int stringWidth(String string, int offset, int len) {
        // The range is cut with substring before measuring, so ("abc", 1, 2) measures "bc", and
        // offset + len past the end throws StringIndexOutOfBoundsException.
        return Display.getInstance().getImplementation().stringWidth(this.handle, string.substring(offset, offset + len));
    }

    public int stringWidth(String string) {
        // Returns 0 for null or empty strings without calling the implementation.
        if (string == null || string.length() == 0) {
            return 0;
        }
        return Display.getInstance().getImplementation().stringWidth(this.handle, string);
    }

    public int charWidth(char chr) {
        return Display.getInstance().getImplementation().charWidth(this.handle, chr);
    }

    public int getHeight() {
        return Display.getInstance().getImplementation().getFontHeight(this.handle);
    }

    public static Font getDefault() {
        return EMPTY;
    }

    void drawChars(Graphics g, char[] data, int x, int y, int offset, int len) {
    }

    public int getAscent() {
        return Display.getInstance().getImplementation().getFontAscent(handle);
    }

    public int getDescent() {
        return Display.getInstance().getImplementation().getFontDescent(handle);
    }

    public int getLeading() {
        return Display.getInstance().getImplementation().getFontLeading(handle);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public final Object getNativeFont() {
        return handle;
    }

    /**
     * Compares only ascent, descent and leading of same-class fonts, so different handles with
     * matching metrics are equal; Style.setFont uses this to decide whether a font changed.
     */
    public boolean equals(Object o) {
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        Font f = (Font) o;
        if (f.getAscent() == getAscent() && f.getDescent() == getDescent() && f.getLeading() == getLeading()) {
            return true;
        }
        return false;
    }
}
