/*
 * Shows example usage for one Location. onShow adds a header and schedules a load, and the load
 * callbacks post each UI change to the display thread. loadWords adds one panel per Location and
 * ends with RefreshTask, which drops the loading indicator and clears running. loadPhrases adds
 * one item per Holder, then a phrases header, and queues a second request. running and networkTask
 * together decide whether onShow may start a load, and back cancels a live request.
 */
package unnamed;

import java.util.Vector;

public final class UsageScreen extends BaseScreen {

	private Label phrasesHeader;
    private LoadingIndicator loadingIndicator;
	private final Location location;

    /**
     * volatile so a change made on one thread is seen by the others.
     */
    private volatile boolean running = false;

    /**
     * Current network request; null or failed means a new load may be started.
     */
    private AsyncRequest networkTask;
    private Container recentPanel;
    private Label examplesHeader;

    public UsageScreen(final Location location, final BackCommandListener parent) {
        super("example usage", parent);
        setLayout(new BoxLayout(2));
        this.location = location;
        loadingIndicator = new LoadingIndicator(this);
        initCommands();
    }

    private void initCommands() {
        setBackCommand(backCommand);
        addCommand(backCommand);
    }

    public void onShow() {
        super.onShow();

        // More than one component means the screen was already filled, so it is shown as is and no
        // reload starts.
        if (getContentPane().getComponentCount() > 1) {
            return;
        }

        initCommands();

        if (examplesHeader == null) {
            examplesHeader = new Label();
        }
        examplesHeader.setText(location.getAddress() + " :example usage");
        examplesHeader.getStyle().setMarginAt(0, 30, false);
        addComponent(examplesHeader);

        // A load in progress, or a request that has not failed, blocks a second load.
        if (running || (networkTask != null && !networkTask.isFailed())) {
            return;
        }
        networkTask = null;
        running = true;
        // running stays true until stopRunning clears it.
        Display.getInstance().callSerially(new UsageLoadTask(this));
    }

    public void actionPerformed(ActionEvent ev) {
        // Back with a live request marks it finished, so HttpFetcher stops reading and skips the
        // callback. It also clears the panel and frees running, and the base class then handles
        // the navigation.
        if (ev.getCommand() == backCommand) {
            if (networkTask != null && !networkTask.isFailed()) {
                networkTask.markFinished();
                resetRecentPanel();
                running = false;
            }
        }

        super.actionPerformed(ev);
    }

    /**
     * Replaces the panel with an empty one at the end of the form, discarding its items.
     */
    private void resetRecentPanel() {
        if (recentPanel != null) {
            removeComponent(recentPanel);
            recentPanel = null;
        }
        recentPanel = new Container(new BoxLayout(2));
        addComponent(recentPanel);
    }

    /**
     * null means the request failed. Each Holder is added through callSeriallyAndWait, so items
     * appear in list order and this method waits for each one.
     */
    public void loadPhrases(final Vector phrases) {
        final Display display = Display.getInstance();
        if (phrases == null) {
            display.callSerially(new PhrasesFailedTask(this));
            return;
        }

        final int l = phrases.size();
        for (int i = 0; i < l; i++) {
            final Holder phr = (Holder)phrases.elementAt(i);
            display.callSeriallyAndWait(new HolderAddTask(this, phr));
            repaint();
        }
        // The header and the phrases request are set up on the UI thread, like the items.
        display.callSerially(new Runnable() {
            public void run() {
                phrasesHeader = new Label("");
                phrasesHeader.getStyle().setMarginAt(0, 30, false);
                phrasesHeader.setText(location.getAddress() + " :phrases");
                addComponent(phrasesHeader);
                networkTask = new LoadLinks2(location.getAddress(), UsageScreen.this);
                HttpFetcher.enqueue(networkTask);
            }
        });
        // Posted after the block above, so it runs once the header is added and the request
        // queued.
        display.callSerially(new PhrasesLoadedTask(this));
    }

    /**
     * null means the request failed; otherwise each Location is added in order, and RefreshTask
     * then ends the loading state.
     */
    public void loadWords(final Vector words) {
        final Display display = Display.getInstance();

        if (words == null) {
            display.callSerially(new WordsFailedTask(this));
            return;
        }

        final int l = words.size();
        for (int i = 0; i < l; i++) {
            final Location loc = (Location)words.elementAt(i);
            display.callSeriallyAndWait(new PhraseAddTask(this, loc));
            repaint();
        }

        display.callSerially(new RefreshTask(this));
    }

    static void resetRecent(final UsageScreen scr) {
        scr.resetRecentPanel();
    }

    /**
     * Starts a fresh LoadLinks request only when AsyncRequest.isReady accepts the current one; the
     * panel is cleared and the loading indicator shown first.
     */
    static void restartNetwork(final UsageScreen scr) {
        if (AsyncRequest.isReady(scr.networkTask)) {
            scr.resetRecentPanel();
            scr.addComponent(scr.loadingIndicator);

            scr.revalidate();
            scr.networkTask = new LoadLinks(
                2,
                scr.location.getAddress(),
                scr);
            HttpFetcher.enqueue(scr.networkTask);
        }
    }

    static LoadingIndicator getLoadingIndicator(final UsageScreen scr) {
        return scr.loadingIndicator;
    }

    /**
     * Only clears the flag and always returns false.
     */
    static boolean stopRunning(final UsageScreen scr, final boolean arg) {
        scr.running = false;
        return false;
    }
}
