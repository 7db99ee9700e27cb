/*
 * Base for the app's screens: exit, back and about commands all go to one listener, the form
 * itself. Back is passed to the parent given at construction. About opens an AboutScreen whose
 * parent is this screen, and backCommanded reshows this screen, so a child's back returns here.
 */
package unnamed;

import com.downjuu.answerbase.Main;

public abstract class BaseScreen extends Form implements ActionListener, BackCommandListener {

    public static final boolean iconCommandsSupported;

    protected final Command exitCommand = new Command("exit");
    protected final Command backCommand = new Command("back");
    protected final Command aboutCommand = new Command("about");

    private BackCommandListener backListener;

    static {
        // True only if the IconCommand class can be loaded; any exception while looking it up
        // leaves it false.
        boolean tmp = false;
        try {
            Class.forName("com.nokia.mid.ui.IconCommand");
            tmp = true;
        } catch (Exception ignored) {
        }

        iconCommandsSupported = tmp;
    }

    protected static void showNetworkError() {
        Main.getInstance().showAlertMessage(
            "network error",
            "There seems to be a problem with your network. Please try again later.",
            4);
    }

    public BaseScreen(
            final String title, final BackCommandListener parent) {
        super(title);
        backListener = parent;

        addCommandListener(this);
    }

    public void actionPerformed(ActionEvent ev) {
        final Command c = ev.getCommand();

        // Commands are matched by identity, so only these field instances trigger the actions.
        if (c == exitCommand) {
            Main.getInstance().exitCommanded();
        } else if (c == backCommand) {
            if (backListener != null) {
                backListener.backCommanded();
            }
        } else if (c == aboutCommand) {
            final AboutScreen aboutScreen = new AboutScreen(this);
            aboutScreen.onShow();
        }
    }

    public void backCommanded() {
        onShow();
    }
}
