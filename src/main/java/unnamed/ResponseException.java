package unnamed;

/**
 * A checked exception carrying only a message. Its constructor is package-private, so only this
 * package creates it.
 */
public final class ResponseException extends Exception {

    ResponseException(String message) {
        super(message);
    }
}
