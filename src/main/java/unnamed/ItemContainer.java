package unnamed;

/**
 * A focusable row of a list; choosing it, by fire or a tap, calls onSelect.
 */
public class ItemContainer extends Container {

    public ItemContainer() {
        super(new BoxLayout(2));
        setFocusable(true);
    }

    protected void onActivate() {
        onSelect(new ActionEvent(this, -1, -1));
    }

    /**
     * The item was chosen; a plain item does nothing.
     */
    public void onSelect(ActionEvent event) {
    }
}
