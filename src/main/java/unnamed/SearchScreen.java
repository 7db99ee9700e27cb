package unnamed;

import java.util.Vector;

/**
 * The screen the program starts on: a field for the word and its definitions below. Search and
 * random word ask the service through WordDefinitionLoader; examples and recent words open their
 * screens.
 */
public final class SearchScreen extends BaseScreen implements DefinitionListener {

    private final Command searchCommand = new Command("search");
    private final Command randomCommand = new Command("random word");
    private final Command examplesCommand = new Command("examples");
    private final Command recentCommand = new Command("recent words");

    private final TextField wordField = new TextField();
    private Container definitionsPanel = new Container(new BoxLayout(2));
    // the recent words screen, while it is kept
    private final WeakCache screens = new WeakCache();
    // 0 while the request asks for a random word, 1 for definitions
    private int requestMode;
    // the word whose definitions were asked for
    private String word;

    public SearchScreen() {
        super("search", null);
        setScrollable(true);
        addComponent(wordField);
        addComponent(definitionsPanel);
        addCommand(searchCommand);
        addCommand(randomCommand);
        addCommand(examplesCommand);
        addCommand(recentCommand);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        wordField.requestFocus();
    }

    public void actionPerformed(ActionEvent ev) {
        super.actionPerformed(ev);
        final Command c = ev.getCommand();
        String typed = wordField.getText().trim();

        if (c == searchCommand && typed.length() > 0) {
            load(1, typed);
        } else if (c == randomCommand) {
            load(0, null);
        } else if (c == examplesCommand && typed.length() > 0) {
            Location location = new Location();
            location.setAddress(typed);
            new UsageScreen(location, this).onShow();
        } else if (c == recentCommand) {
            BaseScreen recent = screens.get("recent");
            if (recent == null) {
                recent = new RecentWordsScreen(this);
                screens.put("recent", recent);
            }
            recent.onShow();
        }
    }

    private void load(int mode, String word) {
        requestMode = mode;
        this.word = word;
        HttpFetcher.enqueue(new WordDefinitionLoader(mode, word, this));
    }

    /**
     * A random word goes into the field and its definitions are asked for. Definitions replace
     * the list; the word goes to the recent words, which are saved. Null means the request
     * failed.
     */
    public void onDefinitionsLoaded(final Vector definitions) {
        if (definitions == null) {
            showNetworkError();
            return;
        }
        if (requestMode == 0) {
            if (definitions.size() > 0) {
                final String random = ((Holder) definitions.elementAt(0)).getValue();
                Display.getInstance().callSeriallyAndWait(new Runnable() {
                    public void run() {
                        wordField.setText(random);
                    }
                });
                load(1, random);
            }
            return;
        }
        final String shown = word;
        Location location = new Location();
        location.setAddress(shown);
        LocationHistory.addLocation(location);
        LocationHistory.save();

        Display.getInstance().callSerially(new Runnable() {
            public void run() {
                removeComponent(definitionsPanel);
                definitionsPanel = new Container(new BoxLayout(2));
                definitionsPanel.addComponent(new Label(shown + " :definitions"));
                for (int i = 0; i < definitions.size(); i++) {
                    definitionsPanel.addComponent(new WordInfoPanel((Holder) definitions.elementAt(i)));
                }
                addComponent(definitionsPanel);
            }
        });
    }
}
