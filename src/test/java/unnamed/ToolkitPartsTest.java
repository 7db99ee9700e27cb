/*
 * Builds toolkit pieces directly on the started emulator and checks each one by what it does. The
 * pieces are an idle-timeout screen, a lazily decoded bitmap, bitmap fonts, task runners, a
 * deferred layout task, a keyboard field that copies into another field, and a tooltip. Most tests
 * show a fresh Form and call Phone.settle, so the UI thread has laid it out before sizes or pixels
 * are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Toolkit parts that no screen of the program reaches, each doing its work when called.
 */
public class ToolkitPartsTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static boolean offers(Form f, String label) {
        for (int i = 0; i < f.getCommands().size(); i++) {
            if (f.getCommands().elementAt(i).toString().equals(label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anIdleScreenWarnsThenStayRestartsAndCloseCloses() throws Exception {
        Form before = new Form("before");
        TimeoutScreen idle = new TimeoutScreen("idle", before, 2000);
        idle.show();
        // With a 2000 ms limit, the stay command is already offered at 1300 ms, so the warning
        // comes before time runs out. Choosing stay removes the command and restarts the count, so
        // 300 ms later the screen is still current.
        Thread.sleep(1300);
        assertTrue(offers(idle, "stay"));
        Phone.choose("stay");
        assertFalse(offers(idle, "stay"));
        Thread.sleep(300);
        assertSame(idle, Phone.screen());
        // close returns at once to the form passed in as the one before.
        Phone.choose("close");
        assertSame(before, Phone.screen());

        idle.show();
        // Left alone past the 2000 ms limit, the screen goes back to before on its own.
        Thread.sleep(2600);
        assertSame(before, Phone.screen());
    }

    @Test
    public void aLazyBitmapDecodesItsBytesAndKeepsItsSize() throws Exception {
        // The 3 by 2 ARGB image has red at (0,0) and green at (0,1), and the other pixels stay
        // fully transparent, which is why isOpaque is false.
        BufferedImage png = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(0, 0, 0xffff0000);
        png.setRGB(0, 1, 0xff00ff00);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(png, "png", bytes);

        LazyBitmap lazy = LazyBitmap.fromBytes(bytes.toByteArray());
        assertEquals(3, lazy.getWidth());
        assertEquals(2, lazy.getHeight());
        // After lock, getNativeImage returns the same object twice, so the decoded bitmap is held
        // rather than decoded afresh.
        lazy.lock();
        assertSame(lazy.getNativeImage(), lazy.getNativeImage());
        assertFalse(lazy.isOpaque());

        // Turning by 90 degrees swaps the size to 2 by 3. The first row reads green then red, as a
        // clockwise turn puts the bottom of the left column at the top left.
        Image turned = lazy.rotate(90);
        int[] px = new int[6];
        turned.getRGB(px, 0, 0, 2, 3, 2);
        assertEquals(2, turned.getWidth());
        assertEquals("ff00ff00 ffff0000", Integer.toHexString(px[0]) + " " + Integer.toHexString(px[1]));
        // Pixels of the given colour 0xff0000 become fully transparent (0), while the green pixel
        // takes the new alpha, 0x80.
        Image faded = lazy.modifyAlpha((byte) 0x80, 0xff0000);
        faded.getRGB(px, 0, 0, 1, 2, 1);
        assertEquals("0 8000ff00", Integer.toHexString(px[0]) + " " + Integer.toHexString(px[1]));
        assertEquals(6, lazy.scaled(6, 4).getWidth());

        // once unlocked, the bitmap is no longer held and can be collected
        WeakReference pinned = new WeakReference(lazy.getNativeImage());
        lazy.unlock();
        // Asks for collection up to 50 times, 20 ms apart, and stops as soon as the reference
        // clears.
        for (int i = 0; i < 50 && pinned.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(pinned.get());
    }

    @Test
    public void fontsMeasureTheTextAskedFor() {
        Font plain = Font.getDefault();
        // The substring form with offset 1 and length 1 measures only the i of Wi.
        assertEquals(plain.stringWidth("i"), plain.stringWidth("Wi", 1, 1));

        int[] offsets = new int[96];
        int[] widths = new int[96];
        // Widths are indexed by character minus space, so a is 4 and b is 5. Slot 95, the last of
        // 96, serves the extra character é from the last argument, so abé measures 4 + 5 + 6 = 15.
        widths['a' - ' '] = 4;
        widths['b' - ' '] = 5;
        widths[95] = 6;
        Font font = Font.register("tiny", Image.createImage(20, 7), offsets, widths, "\u00e9");
        assertSame(font, Font.getRegistered("tiny"));
        assertEquals(15, font.stringWidth("ab\u00e9"));
        // The ? character has width 0 in the table, so a? measures 4. The height is the 7-pixel
        // height of the glyph image.
        assertEquals(4, font.stringWidth("a?"));
        assertEquals(7, font.getHeight());
    }

    @Test
    public void aWaitingRunnerEndsWhenTheRunnerItWaitsForHasRun() throws Exception {
        UiTaskRunner task = new UiTaskRunner(new Runnable() {
            public void run() {
            }
        }, 0);
        // The second runner wraps the first and runs on its own daemon thread. isDone is checked
        // after the UI thread has run the first runner, with join capping the wait at three
        // seconds.
        UiTaskRunner waiting = new UiTaskRunner(task, 2);
        Thread waiter = new Thread(waiting);
        waiter.setDaemon(true);
        waiter.start();
        Display.getInstance().callSerially(task);
        waiter.join(3000);
        assertTrue(waiting.isDone());
    }

    @Test
    public void aDeferredTaskReappliesTheStateAndLaysTheFormOut() {
        Form f = new Form("deferred");
        final TaskOwner owner = new TaskOwner("state");
        f.addComponent(owner);
        f.show();
        Phone.settle();
        int width = owner.getWidth();
        // Shrinking the width to 1 lets the check show that the deferred task restores both the
        // text and the laid-out width.
        owner.setWidth(1);
        Display.getInstance().callSeriallyAndWait(new DeferredTask(owner));
        assertEquals("state", owner.getText());
        assertEquals(width, owner.getWidth());
    }

    @Test
    public void theKeyboardFieldMirrorsIntoTheFieldItWraps() {
        TextField target = new TextField();
        // With the target's constraint at 2, the wrapper rejects x and accepts 7. setText and
        // deleteChar on the wrapper change the target's text as well.
        target.setConstraint(2);
        TextFieldWrapper input = new TextFieldWrapper(target);
        Form f = new Form("keyboard");
        f.addComponent(input);
        f.show();
        input.requestFocus();
        Phone.settle();
        input.setText("123");
        assertEquals("123", target.getText());
        input.deleteChar();
        assertEquals("12", target.getText());
        assertFalse(input.validChar("x"));
        assertTrue(input.validChar("7"));
    }

    @Test
    public void aTooltipShowsTheKeyAboveIt() {
        Form f = new Form("keys");
        // Two blank labels push the key down, leaving rows above it where the tooltip is drawn.
        f.addComponent(new Label(" "));
        f.addComponent(new Label(" "));
        PressButton key = new PressButton(new Command("W"));
        f.addComponent(key);
        f.show();
        Phone.settle();
        Tooltip tip = new Tooltip(f);
        tip.updatePosition(key);

        Image img = Image.createImage(f.getWidth(), key.getAbsoluteY() + key.getHeight());
        tip.paint(img.getGraphics(), null);
        int[] above = new int[img.getWidth() * key.getAbsoluteY()];
        img.getRGB(above, 0, 0, img.getWidth(), key.getAbsoluteY(), img.getWidth());
        // Counts black pixels in the rows above the key; one or more shows that the tooltip
        // painted there.
        int dark = 0;
        for (int i = 0; i < above.length; i++) {
            dark += (above[i] & 0xffffff) == 0 ? 1 : 0;
        }
        assertTrue(dark > 0);

        // After hide, painting into a fresh image leaves it opaque, with every pixel above the key
        // white.
        Tooltip.hide(tip);
        Image hidden = Image.createImage(img.getWidth(), img.getHeight());
        tip.paint(hidden.getGraphics(), null);
        assertTrue(hidden.isOpaque());
        hidden.getRGB(above, 0, 0, img.getWidth(), key.getAbsoluteY(), img.getWidth());
        for (int i = 0; i < above.length; i++) {
            assertEquals(0xffffff, above[i] & 0xffffff);
        }
    }
}
