package unnamed;

import java.util.Vector;

/**
 * Text over several lines. It wraps at its width when wrapped or growing by its content, and then
 * shows every line; otherwise it shows its rows. An editable area is edited through the shared
 * input buffer.
 */
public class TextArea extends Component {
    private static final InputBuffer INPUT = new InputBuffer();

    private String text;
    private final int rows;
    private final int columns;
    private boolean editable = true;
    private boolean growByContent;
    private boolean wrapped;
    // whether the field offers its own commands on the soft keys
    private boolean useSoftkeys = true;
    // 0 any text, 2 digits only (as lcdui's TextField.NUMERIC)
    private int constraint;
    private int maxSize = 124;
    // 0 types as keyed, 1 types capitals
    int inputMode;

    public TextArea(int rows, int columns) {
        this("", rows, columns);
    }

    public TextArea(String text, int rows, int columns) {
        setUIID("TextArea");
        this.text = text == null ? "" : text;
        this.rows = rows;
        this.columns = columns;
        setFocusable(true);
    }

    public static InputBuffer getInputBuffer() {
        return INPUT;
    }

    /**
     * Empties the field and the buffer it is edited in.
     */
    static void clearInput(TextArea input) {
        input.setText("");
    }

    /**
     * Turns between typing as keyed and typing capitals.
     */
    static void switchInputMode(TextArea input) {
        input.inputMode = (input.inputMode + 1) % 2;
        input.repaint();
    }

    /**
     * While edited, the text is the buffer's.
     */
    public String getText() {
        return INPUT.getOwner() == this ? INPUT.getText() : text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        if (INPUT.getOwner() == this) {
            INPUT.reset(this.text);
        }
        setSizeDirty(true);
        repaint();
    }

    /**
     * True when the buffer holds typing that the field has not taken yet.
     */
    final boolean isPendingCommit() {
        return INPUT.getOwner() == this && !INPUT.getText().equals(text);
    }

    final void commitChange() {
        text = INPUT.getText();
        setSizeDirty(true);
        repaint();
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        setFocusable(editable);
    }

    public final boolean isEditable() {
        return editable;
    }

    public final void setGrowByContent(boolean grow) {
        growByContent = grow;
        setSizeDirty(true);
    }

    public final void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
        setSizeDirty(true);
    }

    public final void setUseSoftkeys(boolean use) {
        useSoftkeys = use;
    }

    final boolean isUseSoftkeys() {
        return useSoftkeys;
    }

    public final int getConstraint() {
        return constraint;
    }

    public final void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    public final int getMaxSize() {
        return maxSize;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * The lines as shown in the given text width: split at new lines and, when wrapping, at the
     * last space that fits (or inside a word longer than the width).
     */
    final Vector getLines(int width) {
        Vector lines = new Vector();
        Font font = getStyle().getFont();
        String all = getText();
        int start = 0;
        while (start <= all.length()) {
            int end = all.indexOf('\n', start);
            String para = all.substring(start, end < 0 ? all.length() : end);
            while ((wrapped || growByContent) && width > 0 && font.stringWidth(para) > width) {
                int cut = para.length();
                while (cut > 1 && font.stringWidth(para.substring(0, cut)) > width) {
                    cut--;
                }
                int space = para.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(para.substring(0, cut));
                para = para.substring(space > 0 ? cut + 1 : cut);
            }
            lines.addElement(para);
            if (end < 0) {
                break;
            }
            start = end + 1;
        }
        return lines;
    }

    // the width that the text has inside the padding, or by the columns before the first layout
    private int textWidth() {
        Style s = getStyle();
        int w = getWidth() - s.getPaddingPixels(1) - s.getPaddingPixels(3);
        return w > 0 ? w : columns * s.getFont().charWidth('W');
    }

    protected Extent calcPreferredSize() {
        Style s = getStyle();
        Font font = s.getFont();
        int lines = growByContent ? Math.max(1, getLines(textWidth()).size()) : rows;
        return new Extent(columns * font.charWidth('W') + s.getPaddingPixels(1) + s.getPaddingPixels(3),
                lines * font.getHeight() + s.getPaddingPixels(0) + s.getPaddingPixels(2));
    }

    public void paint(Graphics g) {
        Style s = getStyle();
        Font font = s.getFont();
        g.setFont(font);
        g.setColor(s.getFgColor());
        Vector lines = getLines(textWidth());
        int shown = growByContent ? lines.size() : Math.min(rows, lines.size());
        for (int i = 0; i < shown; i++) {
            g.drawString((String) lines.elementAt(i), s.getPaddingPixels(1),
                    s.getPaddingPixels(0) + i * font.getHeight());
        }
    }
}
