/*
 * Each edit on this field is copied to the wrapped area: setText passes the text, and deleteChar
 * passes text and cursor. Cursor moves and character checks are passed on only when the wrapped
 * area is a TextField.
 */
package unnamed;

// Input field of the virtual keyboard; mirrors its text and cursor into the wrapped text area
final class TextFieldWrapper extends TextField {

	private TextArea wrapped;

	TextFieldWrapper(TextArea src) {
		setUseSoftkeys(false);
		src.setUseSoftkeys(false);

		wrapped = src;
		setConstraint(src.getConstraint());
		setMaxSize(wrapped.getMaxSize());
	}

	public boolean hasFocus() {
		return true;
	}

	public String getUIID() {
		return "VKBTextInput";
	}

	public void deleteChar() {
		super.deleteChar();
		wrapped.setText(getText());
		if (wrapped instanceof TextField) {
			((TextField) wrapped).setCursorPosition(getCursorPosition());
		}
	}

	public void setCursorPosition(int caret) {
		super.setCursorPosition(caret);

		// Forwards only a caret inside the wrapped text: with "abc", 2 is passed on and 3 is not.
		// The null check covers calls made before wrapped is assigned.
		if (wrapped != null && (wrapped.getText().length() > caret)) {
			if (wrapped instanceof TextField) {
				((TextField) wrapped).setCursorPosition(caret);
			}
		}
	}

	public void setText(String text) {
		super.setText(text);
		if (wrapped != null) {
			wrapped.setText(text);
		}
	}

	public boolean validChar(String text) {
		if (wrapped instanceof TextField) {
			return ((TextField) wrapped).validChar(text);
		}
		return true;
	}
}
