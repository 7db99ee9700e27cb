package unnamed;

/**
 * Hears commands and presses.
 */
public interface ActionListener {
    void actionPerformed(ActionEvent ev);
}
