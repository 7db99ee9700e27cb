/*
 * Builds a scrollable screen with the app icon on the left and the name, version and vendor from
 * the Main singleton on its right, followed by a fixed usage description. show() then puts the
 * back command on the screen before displaying it.
 */
package unnamed;

import com.downjuu.answerbase.Main;

import java.io.IOException;

/**
 * About screen with the app icon, name, version and a description.
 */
public final class AboutScreen extends BaseScreen {

    public AboutScreen(BackCommandListener backCommandListener) {
        super("about", backCommandListener);
        setScrollable(true);
        Main m = Main.getInstance();

        // add the icon of the about screen
        setLayout(new BoxLayout(2));
        // If the icon is missing or unreadable, only a message is printed; the null image still
        // goes into the label, so the screen builds without it.
        Image icon = null;
        try {
            icon = Image.load("/app_icon.png");
        } catch (IOException ioe) {
            System.out.println("Couldn't load app icon.");
        }
        // The icon takes the West slot and the info text the Center, so the text fills the width
        // beside the icon.
        Container layout = new Container(new BorderLayout());
        Label bitmap = new Label(icon);
        layout.addComponent("West", bitmap);


        // app information
        TextArea info = new TextArea(m.getName()
                + "\nversion " + m.getVersion()
                + "\nby " + m.getVendor(),
                2, 2);
        addComponent(layout);
        // The Label UIID, no editing and growth with content make this read as a multi-line label
        // sized to its text.
        info.setUIID("Label");
        info.setEditable(false);
        info.setGrowByContent(true);
        layout.addComponent("Center", info);

        // description
        TextArea text = new TextArea(
                "WordScout is a dictionary app for mobile phones. "
                + "To begin, just enter a word into the textfield and choose search "
                + "from the menu, or choose 'random word' from the menu to get a random word. \n"
                + "After getting definitions for a particular word, you can get its usage examples "
                + "and phrases (if available) by choosing the examples choice from the menu.\n"
                + "The 'Recent Words' choice on the main menu is used to access the most recent "
                + "words that you have searched for.\n\n"
                + "Powered by the Wordnik API.",
                2, 2);
        addComponent(text);
        text.setUIID("Label");
        text.setEditable(false);
        text.setGrowByContent(true);

    }

    public final void show() {
        // Removing the command before adding it keeps it from being listed twice when the screen
        // is shown again.
        removeCommand(this.backCommand);
        this.addCommand(this.backCommand);

        super.show();
        repaint();
    }
}
