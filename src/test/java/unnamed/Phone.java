package unnamed;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Alert;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import com.downjuu.answerbase.Main;

import wordservice.DictionaryService;

/**
 * Runs the program as a user would: the service stand-in on a free port behind the JVM's proxy
 * settings, and MicroEmulator headless with the MIDlet; keys and commands go in through the host.
 */
final class Phone {
    // milliseconds to wait for the program
    private static final int TIMEOUT = 10000;

    static DictionaryService service;

    static void start() throws Exception {
        start("app.jad");
    }

    /**
     * Starts the program with the application properties of the JAD file.
     */
    static synchronized void start(String jad) throws Exception {
        if (Main.getInstance() != null) {
            return;
        }
        startService();
        org.microemu.app.Headless.main(new String[] {"--propertiesjad", jad,
                "--appclassloader", "system", "com.downjuu.answerbase.Main"});
        waitForScreen(SearchScreen.class);
    }

    static void startService() throws Exception {
        service = new DictionaryService(new File("stubs/words.json"), 0);
        service.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
    }

    private static DisplayAccess host() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Waits until the UI thread has run what is waiting for it.
     */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            Display.getInstance().callSeriallyAndWait(new Runnable() {
                public void run() {
                }
            });
        }
    }

    static Form screen() {
        settle();
        return Display.getInstance().getCurrentScreen();
    }

    /**
     * Chooses the host's command with this label, as the soft keys do.
     */
    static void choose(String label) {
        settle();
        Vector commands = host().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            javax.microedition.lcdui.Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                canvas().commandAction(c, canvas());
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen());
    }

    private static Display.Implementation canvas() {
        return Display.getInstance().getImplementation();
    }

    static void key(int code) {
        canvas().keyPressed(code);
        canvas().keyReleased(code);
        settle();
    }

    static void canvasKeyPressed(int code) {
        canvas().keyPressed(code);
        settle();
    }

    static void canvasKeyReleased(int code) {
        canvas().keyReleased(code);
        settle();
    }

    /**
     * Deletes the focused field's text with the clear key.
     */
    static void clearField() {
        while (TextArea.getInputBuffer().getText().length() > 0) {
            key(TextField.CLEAR_KEY);
        }
    }

    static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    static Form waitForScreen(Class type) throws InterruptedException {
        for (int t = 0; t < TIMEOUT; t += 50) {
            Form f = screen();
            if (type.isInstance(f)) {
                return f;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + ", showing " + screen());
    }

    /**
     * The texts of the labels and text areas under the container, in the order shown.
     */
    static Vector texts(Container c) {
        Vector v = new Vector();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            if (child instanceof Label && ((Label) child).getText().length() > 0) {
                v.addElement(((Label) child).getText());
            } else if (child instanceof TextArea && ((TextArea) child).getText().length() > 0) {
                v.addElement(((TextArea) child).getText());
            } else if (child instanceof Container) {
                Vector inner = texts((Container) child);
                for (int j = 0; j < inner.size(); j++) {
                    v.addElement(inner.elementAt(j));
                }
            }
        }
        return v;
    }

    /**
     * Waits until the current screen shows the text, and gives all its texts.
     */
    static Vector waitForText(String text) throws InterruptedException {
        for (int t = 0; t < TIMEOUT; t += 50) {
            Vector v = texts(screen());
            if (v.contains(text)) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(screen()));
    }

    /**
     * Waits for the host's alert, dismisses it and gives its title.
     */
    static String waitForAlert() throws InterruptedException {
        for (int t = 0; t < TIMEOUT; t += 50) {
            Object current = host().getCurrent();
            if (current instanceof Alert) {
                // dismissed at once, as with its OK key
                host().getDisplay().setCurrent(canvas());
                while (host().getCurrent() == current) {
                    Thread.sleep(10);
                }
                return ((Alert) current).getTitle();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no alert");
    }
}
