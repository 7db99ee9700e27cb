package unnamed;

/**
 * Checked exception carrying a message string.
 */
public final class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}

	/**
	 * Keeps only the cause's message. The cause and its stack trace are not attached.
	 */
	public ParseException(Throwable tr) {
		super(tr.getMessage());
	}
}
