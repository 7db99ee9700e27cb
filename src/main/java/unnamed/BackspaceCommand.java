/*
 * Backspace command that works on TextArea's shared static input buffer. It removes the character
 * before the cursor, moves the cursor back one and clears the input once the buffer is empty. At
 * cursor 0 nothing changes, and the event is always consumed.
 */
package unnamed;

final class BackspaceCommand extends Command {

	private final TextArea input;

	BackspaceCommand(TextArea input, String title) {
		super(title);
		this.input = input;
	}

	public void actionPerformed(final ActionEvent ev) {
		super.actionPerformed(ev);
		final int position = TextArea.getInputBuffer().getCursor();

		if (position != 0) {
			TextArea.getInputBuffer().delete(position - 1, 1);
			TextArea.getInputBuffer().setCursor(position - 1);

			if (TextArea.getInputBuffer().getText().length() == 0) {
				TextArea.clearInput(input);
			}
		}

		ev.consume();
	}

}
