package unnamed;

/**
 * The text being typed into a text field, with its cursor. One buffer serves every field: it
 * holds the field that is edited now, and the field commits its text from it.
 */
public final class InputBuffer {
    private final StringBuffer text = new StringBuffer();
    private int cursor;
    // the field being edited, null when none
    private TextArea owner;

    final TextArea getOwner() {
        return owner;
    }

    /**
     * Starts editing the field: its text, with the cursor at the end. The field edited before
     * keeps what was typed into it.
     */
    final void edit(TextArea field) {
        if (owner != null && owner != field) {
            new RefreshListener(owner).actionPerformed(null);
        }
        String value = field == null ? "" : field.getText();
        owner = field;
        reset(value);
    }

    final void reset(String value) {
        text.setLength(0);
        text.append(value);
        cursor = value.length();
    }

    public final String getText() {
        return text.toString();
    }

    public final int getCursor() {
        return cursor;
    }

    public final void setCursor(int position) {
        cursor = Math.max(0, Math.min(position, text.length()));
    }

    /**
     * Removes count characters from position on.
     */
    public final void delete(int position, int count) {
        text.delete(position, Math.min(position + count, text.length()));
        setCursor(cursor);
    }

    final void insert(char c) {
        text.insert(cursor, c);
        cursor++;
    }
}
