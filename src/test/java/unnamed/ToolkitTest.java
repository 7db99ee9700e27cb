/*
 * Puts small Forms on the emulator's display and drives them with Phone's keys and commands. The
 * checks cover focus, text editing, scrolling, style merging, event delivery, button presses and
 * gradient painting. Recorder turns each event into a string and notes whether it came on the UI
 * thread, so a single toString comparison checks both content and order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolkit as the screens use it, on the phone: commands, keys, focus and scrolling, styles,
 * events and buttons.
 */
public class ToolkitTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    // remembers what it hears and on which thread
    static final class Recorder implements ActionListener, DataListener, SpanListener {
        final Vector heard = new Vector();
        boolean onUiThread = true;

        public void actionPerformed(ActionEvent ev) {
            heard.addElement(ev.getCommand() != null ? ev.getCommand().getText() : ev.getSource());
            // The &= keeps this false once any event has arrived off the UI thread.
            onUiThread &= Display.getInstance().isUiThread();
        }

        public void dataChanged(int start, int end) {
            heard.addElement("data " + start + "-" + end);
        }

        public void spanChanged(int start, int end) {
            heard.addElement("span " + start + "-" + end);
        }
    }

    // how far the form's content is scrolled up under the title
    private static int scrolled(Form f) {
        // Zero while unscrolled, and growing as the content moves up under the title.
        return f.getTitleHeight() - f.getY();
    }

    private static Form show(Form f) {
        f.show();
        // A form counts as shown only when it is current after the UI thread has settled.
        assertSame(f, Phone.screen());
        return f;
    }

    @Test
    public void aChosenCommandReachesTheFormsListenersUnlessConsumed() {
        Form f = new Form("commands");
        TextField field = new TextField();
        f.addComponent(field);
        f.addCommand(new Command("go"));
        Recorder listener = new Recorder();
        f.addCommandListener(listener);
        show(f);
        field.requestFocus();
        Phone.type("ab");

        // go reaches the listener. clear is taken by the focused field, which deletes b, so the
        // listener hears only go and the field keeps a.
        Phone.choose("go");
        Phone.choose("clear");
        assertEquals("[go]", listener.heard.toString());
        assertTrue(listener.onUiThread);
        assertEquals("a", field.getText());
    }

    @Test
    public void typingAndClearingEditTheField() {
        Form f = new Form("typing");
        TextField field = new TextField();
        f.addComponent(field);
        show(f);
        field.requestFocus();

        Phone.type("cat");
        // Starting from cat with the cursor at the end, -3 steps the cursor to just before t, so r
        // is inserted to give cart. CLEAR then deletes r, the character before the cursor.
        Phone.key(-3);
        Phone.type("r");
        assertEquals("cart", field.getText());
        Phone.key(TextField.CLEAR_KEY);
        assertEquals("cat", field.getText());
        // After #, s is entered as S, giving caSt with the cursor after S.
        Phone.key('#');
        Phone.type("s");
        assertEquals("caSt", field.getText());
        // Five clears delete S, a and c, and the extra presses at the start of the text change
        // nothing, leaving t. Then -4 moves past t, so one more clear empties the field.
        for (int i = 0; i < 5; i++) {
            Phone.key(TextField.CLEAR_KEY);
        }
        assertEquals("t", field.getText());
        Phone.key(-4);
        Phone.key(TextField.CLEAR_KEY);
        assertEquals("", field.getText());

        field.setText("old");
        new ClearInputTask(field).run();
        assertEquals("", field.getText());
    }

    @Test
    public void upAndDownMoveTheFocusAndScrollToIt() {
        Form f = new Form("list");
        final Vector chosen = new Vector();
        for (int i = 0; i < 12; i++) {
            Location l = new Location();
            l.setAddress("item " + i);
            f.addComponent(new ListItemPanel(l, new WordListener() {
                public void onWordSelected(Location location) {
                    chosen.addElement(location.getAddress());
                }
            }));
        }
        show(f);
        // No item has focus until the first key. One -2 focuses item 0 without scrolling.
        assertNull(f.getFocused());
        Phone.key(-2);
        assertSame(f.getComponentAt(0), f.getFocused());
        assertEquals(0, scrolled(f));
        // Eleven more presses reach item 11. The form then scrolls just far enough that the last
        // item's bottom edge meets the bottom of the view.
        for (int i = 0; i < 11; i++) {
            Phone.key(-2);
        }
        Component last = f.getComponentAt(11);
        assertSame(last, f.getFocused());
        assertTrue(scrolled(f) > 0);
        assertEquals(last.getY() + last.getHeight(), scrolled(f) + f.getViewHeight());
        // -1 moves back to item 10, and -5 selects it, which calls its WordListener with that
        // location.
        Phone.key(-1);
        assertSame(f.getComponentAt(10), f.getFocused());
        Phone.key(-5);
        assertEquals("[item 10]", chosen.toString());

        Form text = new Form("text");
        // A non-editable, 16-line area that grows with its content takes no focus. So -2 scrolls
        // the form instead, by 20 here, and two -1 presses bring it back to the top.
        TextArea long_ = new TextArea("a\nb\nc\nd\ne\nf\ng\nh\ni\nj\nk\nl\nm\nn\no\np", 2, 2);
        long_.setEditable(false);
        long_.setGrowByContent(true);
        text.addComponent(long_);
        show(text);
        Phone.key(-2);
        assertNull(text.getFocused());
        assertEquals(20, scrolled(text));
        Phone.key(-1);
        Phone.key(-1);
        assertEquals(0, scrolled(text));
    }

    @Test
    public void mergeKeepsLocalChangesAndTakesTheRest() {
        Style theme = new Style();
        theme.setBgColor(0x111111);
        theme.setFgColor(0x222222);
        theme.setTransparency(0);
        theme.setPadding(9, 9, 9, 9);

        Style local = new Style();
        local.setBgColor(0xabcdef);
        local.setTransparency(7, true);
        // After the merge, the background set on local stays, while foreground, padding and the
        // transparency come from theme, even the transparency set with true. isChanged stays true.
        local.mergeFrom(theme);

        assertEquals(0xabcdef, local.getBgColor());
        assertEquals(0x222222, local.getFgColor());
        assertEquals(0, local.getTransparency());
        assertEquals(9, local.getPaddingPixels(0));
        assertTrue(local.isChanged());
        // After reset the next merge takes theme's background and its new padding at index 1, and
        // isChanged is false.
        local.reset();
        theme.setPaddingAt(1, 5);
        local.mergeFrom(theme);
        assertEquals(0x111111, local.getBgColor());
        assertEquals(5, local.getPaddingPixels(1));
        assertFalse(local.isChanged());
    }

    @Test
    public void eventsFiredOffTheUiThreadArriveOnIt() throws Exception {
        Recorder r = new Recorder();
        EventMulticaster events = new EventMulticaster();
        events.addListener(r);
        // The same listener added twice still hears the event once, and an event fired from the
        // test thread is delivered on the UI thread.
        events.addListener(r);
        events.fireEvent(new ActionEvent(new Command("off")));
        Phone.settle();
        assertEquals("[off]", r.heard.toString());
        assertTrue(r.onUiThread);

        EventMulticaster ranges = new EventMulticaster();
        ranges.addListener(r);
        // fireRange(5, 2) reaches dataChanged as 2-5, while fireSpan passes 3 and 4 in their given
        // order.
        ranges.fireRange(5, 2);
        ranges.fireSpan(3, 4);
        Phone.settle();
        assertEquals("[off, data 2-5, span 3-4]", r.heard.toString());

        Label styled = new Label("x");
        Style s = styled.getUnselectedStyle();
        int before = styled.getPreferredW();
        // Raising the third padding value from 3 to 30 widens the preferred width by 27 once the
        // UI thread settles. The later change to 40, made on the UI thread, shows as 37 as soon as
        // callSeriallyAndWait returns.
        s.setPadding(3, 3, 30, 3);
        Phone.settle();
        assertEquals(before + 27, styled.getPreferredW());
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            public void run() {
                styled.getUnselectedStyle().setPadding(3, 3, 40, 3);
            }
        });
        assertEquals(before + 37, styled.getPreferredW());
    }

    @Test
    public void aButtonFiresOnReleaseOfFireAndNotAfterThePointerMovesOff() {
        Form f = new Form("button");
        Recorder r = new Recorder();
        f.addCommandListener(r);
        Command model = new Command("press");
        PressButton b = new PressButton(model);
        f.addComponent(b);
        show(f);
        b.requestFocus();

        // Pressing -5 only marks the button pressed; the command fires on release.
        Phone.canvasKeyPressed(-5);
        assertTrue(b.isPressed());
        assertEquals(0, r.heard.size());
        Phone.canvasKeyReleased(-5);
        assertFalse(b.isPressed());
        assertEquals("[press]", r.heard.toString());

        int x = b.getAbsoluteX() + 2, y = b.getAbsoluteY() + 2;
        // After a pointer press, a move of 10 pixels keeps the button pressed, but 11 pixels lets
        // it go. So the later onPressMove fires nothing, and the list still holds only the first
        // press.
        b.pressAt(x, y);
        b.onPointerMove(x + 10, y);
        assertTrue(b.isPressed());
        b.onPointerMove(x + 11, y);
        assertFalse(b.isPressed());
        b.onPressMove(x + 11, y);
        Phone.settle();
        assertEquals("[press]", r.heard.toString());
    }

    @Test
    public void gradientBackgroundsRunFromStartToEnd() {
        Label l = new Label("");
        Style s = l.getUnselectedStyle();
        s.setBgType((byte) 6);
        // Sets a red-to-blue gradient. Down the middle column, the top pixel is pure red, the
        // sixth is 0x80007f, about halfway, and the bottom is nearly blue.
        s.setGradientValues(new Object[] {new Integer(0xff0000), new Integer(0x0000ff),
                new Float(0.5f), new Float(0.5f), new Float(1f)});
        l.setSize(new Extent(40, 10));
        Image img = Image.createImage(40, 10);
        l.paintComponent(img.getGraphics());
        int[] px = new int[10];
        // Reads the single column at x 20, all ten rows.
        img.getRGB(px, 20, 0, 1, 10, 1);
        assertEquals(0xff0000, px[0] & 0xffffff);
        assertEquals(0x80007f, px[5] & 0xffffff);
        assertTrue((px[9] & 0xff) > 0xe0 && (px[9] >> 16 & 0xff) < 0x20);
    }
}
