package com.downjuu.answerbase;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.midlet.MIDlet;

import unnamed.DeviceSupport;
import unnamed.Display;
import unnamed.InteractionFactory;
import unnamed.LocationHistory;
import unnamed.SearchScreen;

/**
 * The MIDlet: starts the toolkit, loads the recent words and shows the search screen.
 */
public final class Main extends MIDlet {

    private static Main instance;

    private DeviceSupport support;

    public Main() {
        instance = this;
    }

    public static Main getInstance() {
        return instance;
    }

    protected void startApp() {
        if (support != null) {
            return;
        }
        Display.init(this);
        LocationHistory.load();
        support = InteractionFactory.createSupport();
        new SearchScreen().onShow();
    }

    protected void pauseApp() {
    }

    /**
     * Saves the recent words; on the UI thread the screen stays alive while the store is written.
     */
    protected void destroyApp(boolean unconditional) {
        Display.getInstance().invokeAndBlock(new Runnable() {
            public void run() {
                LocationHistory.save();
            }
        });
    }

    public String getName() {
        return support.getAppProperty("MIDlet-Name", "");
    }

    public String getVersion() {
        return support.getAppProperty("MIDlet-Version", "");
    }

    public String getVendor() {
        return support.getAppProperty("MIDlet-Vendor", "");
    }

    /**
     * Shows the message over the current screen for the given seconds.
     */
    public void showAlertMessage(String title, String text, int seconds) {
        Alert alert = new Alert(title, text, null, AlertType.ERROR);
        alert.setTimeout(seconds * 1000);
        javax.microedition.lcdui.Display.getDisplay(this).setCurrent(alert,
                Display.getInstance().getImplementation());
    }

    /**
     * Saves the recent words and ends the program.
     */
    public void exitCommanded() {
        destroyApp(true);
        notifyDestroyed();
    }
}
