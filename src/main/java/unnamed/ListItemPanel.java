/*
 * Lays out one list row for a Location. The top line holds the address text beside an action
 * label, and the bottom line holds a title and a subtitle. Selecting the row forwards its model to
 * the WordListener.
 */
package unnamed;

public final class ListItemPanel extends ItemContainer {
    private Location model;
    private WordListener controller;
    
    private TextArea label = new TextArea(2,2);
    private Label title = new Label("");
    private Label subtitle = new Label("");
    private Label action = new Label();
    
    public ListItemPanel(Location model, WordListener controller) {
        setUIID("ListItem");
        this.model = model;
        this.controller = controller;
        
        setLayout(new BoxLayout(2));
        
        Container filler = new Container();
        filler.addComponent(action);

        // The address takes the centre and the action label is pinned east, so the address wraps
        // within the remaining width.
        Container wrapper = new Container(new BorderLayout());
        wrapper.addComponent("Center", label);
        wrapper.addComponent("East", filler);
         
        addComponent(wrapper);

        wrapper = new Container(new BorderLayout());
        wrapper.addComponent("Center", title);
        wrapper.addComponent("East", subtitle);
        
        addComponent(wrapper);

        label.setUIID("Label");
        
        label.setText(model.getAddress());
        label.setEditable(false);
        label.setWrapped(true);
                
        // The same Style object is set as both selected and unselected, so the read-only address
        // looks the same whether or not it has focus.
        Style style = label.getStyle();
        
        style.setTransparency(0, false);
        
        label.setSelectedStyle(style);
        label.setUnselectedStyle(style);
    }


    /**
     * The event is ignored; only the model is passed on.
     */
    public final void onSelect(ActionEvent event) {
        controller.onWordSelected(model);
    }

}
