/*
 * Builds a read-only list entry for one Location. The address sits in a non-editable,
 * content-growing TextArea styled as a label, in the centre of a BorderLayout row. Below that row
 * is a details box holding an empty label, so only the address is shown.
 */
package unnamed;

public final class LocationItemPanel extends Container {

    private TextArea addressField = new TextArea(1, 2);
    private Label contentPanel = new Label("");

    public LocationItemPanel(Location location) {
        this.setUIID("Item");

        this.setLayout(new BoxLayout(2));
        Container nameAndButtonPanel = new Container();
        Container namePanel = new Container(new BorderLayout());
        namePanel.addComponent("Center", this.addressField);
        namePanel.addComponent("West", nameAndButtonPanel);
        this.addComponent(namePanel);
        Container detailsPanel = new Container(new BoxLayout(2));
        detailsPanel.addComponent(this.contentPanel);
        this.addComponent(detailsPanel);

        this.addressField.setUIID("Label");
        this.addressField.setText(location.getAddress());


        this.addressField.setEditable(false);
        this.addressField.setGrowByContent(true);

        // The adjusted style is used for both the selected and unselected states, so focus does
        // not change how the address looks.
        Style style = this.addressField.getStyle();
        style.setTransparency(0, false);
        this.addressField.setSelectedStyle(style);
        this.addressField.setUnselectedStyle(style);
    }
}
