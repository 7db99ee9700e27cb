/*
 * Lists recent Locations from LocationHistory. Each onShow discards the list panel and rebuilds
 * it, adding one ListItemPanel with its own WordSelectionListener per Location, or a notice label
 * when the list is empty.
 */
package unnamed;

import java.util.Vector;

public final class RecentWordsScreen extends BaseScreen {

	private ListItemPanel currentItem;

	private Container listPanel;
	public RecentWordsScreen(final BackCommandListener parent) {
		super("recent words", parent);

		setLayout(new BorderLayout());

		addCommand(backCommand);
    	setBackCommand(backCommand);

		resetListPanel();
	}

	public void onShow() {
		resetListPanel();
		currentItem = null;

        Vector v = LocationHistory.recentLocations;
        if(v.size() > 0){
            for(int i = 0; i < v.size(); i++){
                WordSelectionListener listener = new WordSelectionListener(this);
                currentItem = new ListItemPanel((Location)v.elementAt(i), listener);
                listPanel.addComponent(currentItem);
                repaint();
            }
        }else{
            listPanel.addComponent(new Label("No words saved yet!"));
        }

		super.onShow();
	}

	/**
	 * Removes the previous panel before adding a fresh one to the center, so repeated shows never
	 * stack two lists.
	 */
	private void resetListPanel() {
		if (listPanel != null) {
			removeComponent(listPanel);
			listPanel = null;
		}

		listPanel = new Container(new BoxLayout(2));

		addComponent("Center", listPanel);
	}
}
