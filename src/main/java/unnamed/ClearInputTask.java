/*
 * Runnable that clears the given TextArea's input through TextArea.clearInput when run.
 */
package unnamed;

final class ClearInputTask implements Runnable {

    private final TextArea input;

    ClearInputTask(TextArea input) {
        this.input = input;
    }

    public void run() {
        TextArea.clearInput(input);
    }

}
