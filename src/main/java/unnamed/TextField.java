package unnamed;

/**
 * A one line field to type into. Typed characters go into the shared input buffer at the cursor
 * and are committed to the field; the clear key deletes before the cursor, '#' switches between
 * typing as keyed and capitals, left and right move the cursor.
 */
public class TextField extends TextArea {
    // the clear key of the phone
    static final int CLEAR_KEY = -8;

    private final Command clearCommand = new BackspaceCommand(this, "clear");
    private final ActionListener refresh = new RefreshListener(this);
    private final ActionListener modeSwitch = new ModeListener(this);

    public TextField() {
        super(1, 10);
        setUIID("TextField");
    }

    // offered on a soft key while the field has the focus
    final Command getClearCommand() {
        return clearCommand;
    }

    public void deleteChar() {
        ActionEvent ev = new ActionEvent(clearCommand);
        clearCommand.actionPerformed(ev);
        refresh.actionPerformed(ev);
    }

    public void setCursorPosition(int caret) {
        if (getInputBuffer().getOwner() == this) {
            getInputBuffer().setCursor(caret);
            repaint();
        }
    }

    public int getCursorPosition() {
        return getInputBuffer().getOwner() == this ? getInputBuffer().getCursor() : getText().length();
    }

    /**
     * A character fits while the text is shorter than the maximum and, for a numeric field, it is
     * a digit.
     */
    public boolean validChar(String c) {
        if (getText().length() >= getMaxSize()) {
            return false;
        }
        return getConstraint() != 2 || Character.isDigit(c.charAt(0));
    }

    public void onKeyDown(int key) {
        InputBuffer input = getInputBuffer();
        if (input.getOwner() != this) {
            input.edit(this);
        }
        int action = key < 0 ? Display.getInstance().getGameAction(key) : 0;
        if (key == CLEAR_KEY) {
            deleteChar();
        } else if (key == '#') {
            modeSwitch.actionPerformed(new ActionEvent(this, -1, -1));
        } else if (action == 2 || action == 5) {
            setCursorPosition(input.getCursor() + (action == 2 ? -1 : 1));
        } else if (key >= 32) {
            char c = (char) key;
            if (inputMode == 1) {
                c = Character.toUpperCase(c);
            }
            if (validChar(String.valueOf(c))) {
                input.insert(c);
                refresh.actionPerformed(new ActionEvent(this, -1, -1));
            }
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (hasFocus()) {
            Style s = getStyle();
            Font font = s.getFont();
            String text = getText();
            int x = s.getPaddingPixels(1) + font.stringWidth(text.substring(0, getCursorPosition()));
            g.setColor(s.getFgColor());
            g.drawLine(x, s.getPaddingPixels(0), x, s.getPaddingPixels(0) + font.getHeight() - 1);
            String mode = inputMode == 1 ? "ABC" : "abc";
            g.drawString(mode, getWidth() - s.getPaddingPixels(3) - font.stringWidth(mode),
                    s.getPaddingPixels(0));
        }
    }
}
