/*
 * Item panel for one Holder. The value shows in a read-only TextArea styled as a Label that grows
 * with its text, beside an empty container on the east. Below it sit two labels, created empty.
 */
package unnamed;

public final class WordInfoPanel extends ItemContainer {
    private TextArea valueField;

    private Label labelField;
    private Label infoField;

    public WordInfoPanel(Holder holder) {
        valueField = new TextArea(2, 2);
        labelField = new Label("");
        infoField = new Label("");
        setUIID("Item");
        setLayout(new BoxLayout(2));

        final Container filler = new Container();

        final Container panel = new Container(new BorderLayout());
        panel.addComponent("Center", valueField);
        panel.addComponent("East", filler);

        addComponent(panel);

        final Container detailsPanel = new Container(new BoxLayout(2));

        detailsPanel.addComponent(labelField);
        detailsPanel.addComponent(infoField);

        addComponent(detailsPanel);

        valueField.setUIID("Label");
        valueField.setText(holder.getValue());
        valueField.setEditable(false);
        valueField.setGrowByContent(true);
        // One style object with transparency 0 serves both selected and unselected states, so
        // focus does not change the look.
        Style valueStyle = valueField.getStyle();
        valueStyle.setTransparency(0, false);
        valueField.setSelectedStyle(valueStyle);
        valueField.setUnselectedStyle(valueStyle);
    }
}
