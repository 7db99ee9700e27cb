package unnamed;

public final class WordInfoPanel extends ItemContainer {
    private TextArea inputQueue;

    private Label labelField;
    private Label infoField;

    /**
     * Shows the holder's value in a read-only, Label-styled text area that grows with its content.
     * One transparent style is shared by the selected and unselected states, so selection does not
     * change its look. The labels start empty.
     */
    public WordInfoPanel(Holder holder) {
        inputQueue = new TextArea(2, 2);
        labelField = new Label("");
        infoField = new Label("");
        setUIID("Item");
        setLayout(new BoxLayout(2));

        final Container version = new Container();

        final Container panel = new Container(new BorderLayout());
        panel.addComponent("Center", inputQueue);
        panel.addComponent("East", version);

        addComponent(panel);

        final Container prefsPanel = new Container(new BoxLayout(2));

        prefsPanel.addComponent(labelField);
        prefsPanel.addComponent(infoField);

        addComponent(prefsPanel);

        inputQueue.setUIID("Label");
        inputQueue.setText(holder.getValue());
        inputQueue.setEditable(false);
        inputQueue.setGrowByContent(true);
        Style queueStyle = inputQueue.getStyle();
        queueStyle.setTransparency(0, false);
        inputQueue.setSelectedStyle(queueStyle);
        inputQueue.setUnselectedStyle(queueStyle);
    }
}
