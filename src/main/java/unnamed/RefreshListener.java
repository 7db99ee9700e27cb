/*
 * On any action, commits the TextArea's pending change if there is one.
 */
package unnamed;

final class RefreshListener implements ActionListener {

    private final TextArea input;

    RefreshListener(TextArea input) {
        this.input = input;
    }

    public void actionPerformed(ActionEvent ev) {
        if (input.isPendingCommit()) {
            input.commitChange();
        }
    }

}
