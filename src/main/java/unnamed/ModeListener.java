/*
 * Switches the given TextArea's input mode on any action, but only when Display.getStatus() is not
 * zero.
 */
package unnamed;

final class ModeListener implements ActionListener {

    private final TextArea input;

    ModeListener(TextArea input) {
        this.input = input;
    }

    public void actionPerformed(ActionEvent ev) {
        if (Display.getStatus() != 0) {
            TextArea.switchInputMode(input);
        }
    }

}
