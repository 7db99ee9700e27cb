package unnamed;

public final class LocationItemPanel extends ContainerPanel {

    private TextBlock addressField = new TextBlock(1, 2);
    private TextLabel contentPanel = new TextLabel("");

    /**
     * The layout is vertical, with the address row above the details row. The West slot holds an
     * empty panel.
     */
    public LocationItemPanel(Location location) {
        this.setUIID("Item");

        this.setLayout(new AxisLayout(2));
        Panel nameAndButtonPanel = new Panel();
        Panel namePanel = new Panel(new EdgeLayout());
        namePanel.placeComponent((Object) "Center", (Widget) this.addressField);
        namePanel.placeComponent((Object) "West", (Widget) nameAndButtonPanel);
        this.addComponent(namePanel);
        Panel detailsPanel = new Panel(new AxisLayout(2));
        detailsPanel.addComponent(this.contentPanel);
        this.addComponent(detailsPanel);

        this.addressField.setUIID("Label");
        this.addressField.setText(location.getAddress());


        this.addressField.setEditable(false);
        this.addressField.setGrowable(true);

        // One style object serves both selected and unselected states, so selection does not
        // change the look, and any later edit to it affects both. Background transparency is set
        // to 0.
        WidgetStyle aqStyle = this.addressField.getComponentStyle();
        aqStyle.setBgTransparency(0, false);
        this.addressField.setSelectedStyle(aqStyle);
        this.addressField.setUnselectedStyle(aqStyle);
    }
}
