package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's display: one UI thread that runs the serial calls and the input, lays out and
 * paints the current form into a buffer, and one host Canvas that shows the buffer, takes the keys
 * and pointer and offers the form's commands as native commands.
 */
public final class Display implements Runnable {

    private static final Display INSTANCE = new Display();

    /**
     * Threads waiting for the UI thread wait on this.
     */
    public static final Object lock = new Object();

    // Runnables waiting for the UI thread; its monitor wakes the UI thread
    private final Vector pending = new Vector();
    // key -> WeakReference of an object kept while memory allows
    private final Hashtable cache = new Hashtable();
    private int cacheKeys;
    private Thread uiThread;
    private Implementation implementation;
    private MIDlet midlet;
    private Form current;
    private boolean dirty;

    private Display() {
    }

    public static Display getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the toolkit on the MIDlet: the host canvas and the UI thread.
     */
    public static void init(MIDlet midlet) {
        if (INSTANCE.uiThread != null) {
            return;
        }
        INSTANCE.midlet = midlet;
        INSTANCE.implementation = new Implementation();
        javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(INSTANCE.implementation);
        INSTANCE.uiThread = new Thread(INSTANCE, "UI");
        INSTANCE.uiThread.start();
    }

    /**
     * The host side: the canvas, with the font metrics that Font asks for.
     */
    public Implementation getImplementation() {
        return implementation;
    }

    /**
     * 1 while a text field is being edited, else 0.
     */
    public static int getStatus() {
        return TextArea.getInputBuffer().getOwner() != null ? 1 : 0;
    }

    public boolean isUiThread() {
        return Thread.currentThread() == uiThread;
    }

    /**
     * Runs the task on the UI thread after the ones already waiting.
     */
    public void callSerially(Runnable r) {
        synchronized (pending) {
            pending.addElement(r);
            pending.notify();
        }
    }

    /**
     * Runs the task on the UI thread and returns when it has run.
     */
    public void callSeriallyAndWait(Runnable r) {
        if (isUiThread()) {
            r.run();
            return;
        }
        UiTaskRunner runner = new UiTaskRunner(r, 0);
        callSerially(runner);
        synchronized (lock) {
            while (!runner.isDone()) {
                try {
                    lock.wait(10);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Runs the tasks waiting now; an exception in one is printed and the rest still run.
     */
    public void flushPending() {
        Object[] tasks;
        synchronized (pending) {
            tasks = new Object[pending.size()];
            pending.copyInto(tasks);
            pending.removeAllElements();
        }
        for (int i = 0; i < tasks.length; i++) {
            UiTaskRunner runner = new UiTaskRunner((Runnable) tasks[i], 1);
            runner.run();
            if (runner.getError() != null) {
                runner.getError().printStackTrace();
            }
        }
    }

    public void run() {
        for (;;) {
            step();
        }
    }

    /**
     * One round of the UI thread: the waiting tasks, the animations, the paint, then a wait for
     * more work.
     */
    private void step() {
        flushPending();
        Form f = current;
        if (f != null && f.animateAll()) {
            dirty = true;
        }
        if (dirty) {
            dirty = false;
            implementation.render(f);
        }
        synchronized (pending) {
            if (pending.size() == 0 && !dirty) {
                try {
                    pending.wait(100);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Runs the task on a worker thread while the UI thread goes on with its work, and returns
     * when the task is done. Off the UI thread the task just runs.
     */
    public void invokeAndBlock(Runnable r) {
        if (!isUiThread()) {
            r.run();
            return;
        }
        UiTaskRunner runner = new UiTaskRunner(r, 0);
        UiTaskRunner.invokeAndBlock(runner);
        while (!runner.isDone()) {
            step();
        }
    }

    /**
     * Asks for the current form to be painted again.
     */
    public void repaint() {
        synchronized (pending) {
            dirty = true;
            pending.notify();
        }
    }

    /**
     * Shows the form; with relayout it is laid out afresh.
     */
    public void setCurrent(Form form, boolean relayout) {
        current = form;
        if (relayout) {
            form.revalidate();
        }
        commandsChanged(form);
        repaint();
    }

    public Form getCurrentScreen() {
        return current;
    }

    /**
     * The form's commands changed: the host offers them anew while it is shown.
     */
    final void commandsChanged(Form form) {
        if (form == current && implementation != null) {
            implementation.setCommands(form);
        }
    }

    public Object cacheObject(Object o) {
        Integer key = new Integer(++cacheKeys);
        cache.put(key, new WeakReference(o));
        return key;
    }

    /**
     * The cached object, or null once it was collected.
     */
    public Object getCachedObject(Object key) {
        WeakReference ref = (WeakReference) cache.get(key);
        return ref == null ? null : ref.get();
    }

    public int getDisplayWidth() {
        return implementation.getWidth();
    }

    public int getDisplayHeight() {
        return implementation.getHeight();
    }

    /**
     * Millimetres to pixels, taking the screen as 96 dots an inch.
     */
    public int convertToPixels(int millimetres, boolean horizontal) {
        return (millimetres * 378 + 50) / 100;
    }

    /**
     * The focus is always shown on a keypad phone.
     */
    public boolean isFocusVisible(Component c) {
        return c.hasFocus();
    }

    public boolean isSoundEnabled() {
        return false;
    }

    public void playSound(String name) {
        javax.microedition.lcdui.AlertType.CONFIRMATION.playSound(
                javax.microedition.lcdui.Display.getDisplay(midlet));
    }

    /**
     * The game action of the key (1 up, 2 left, 5 right, 6 down, 8 fire), 0 for none.
     */
    public int getGameAction(int key) {
        try {
            return implementation.getGameAction(key);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * One key or pointer event, run on the UI thread against the current form.
     */
    private static final class InputEvent implements Runnable {
        // 0 key pressed, 1 released, 2 repeated, 3 pointer pressed, 4 dragged, 5 released
        private final int type;
        private final int a;
        private final int b;

        InputEvent(int type, int a, int b) {
            this.type = type;
            this.a = a;
            this.b = b;
        }

        public void run() {
            Form f = INSTANCE.current;
            if (f == null) {
                return;
            }
            switch (type) {
                case 0: f.keyPressed(a); break;
                case 1: f.keyReleased(a); break;
                case 2: f.keyRepeated(a); break;
                case 3: f.pointerPressed(a, b); break;
                case 4: f.pointerDragged(a, b); break;
                default: f.pointerReleased(a, b); break;
            }
            INSTANCE.repaint();
        }
    }

    /**
     * The host canvas. It shows the buffer the UI thread paints, hands input to the UI thread and
     * turns the form's commands into native ones.
     */
    public static final class Implementation extends javax.microedition.lcdui.Canvas
            implements CommandListener {
        // the painted screen; its monitor guards it
        private javax.microedition.lcdui.Image buffer;
        // native command -> toolkit command
        private final Hashtable commands = new Hashtable();

        final void render(Form f) {
            int w = getWidth(), h = getHeight();
            if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
                buffer = javax.microedition.lcdui.Image.createImage(w, h);
                if (f != null) {
                    f.revalidate();
                }
            }
            synchronized (buffer) {
                Graphics g = new Graphics(buffer.getGraphics());
                g.setColor(0xffffff);
                g.fillRect(0, 0, w, h);
                if (f != null) {
                    f.layoutIfNeeded();
                    int top = f.getTitleHeight();
                    g.clipRect(0, top, w, h - top);
                    f.paintComponent(g);
                    g.setClip(0, 0, w, h);
                    f.paintTitle(g, w);
                }
            }
            repaint();
        }

        protected void paint(javax.microedition.lcdui.Graphics g) {
            javax.microedition.lcdui.Image b = buffer;
            if (b != null) {
                synchronized (b) {
                    g.drawImage(b, 0, 0, javax.microedition.lcdui.Graphics.TOP
                            | javax.microedition.lcdui.Graphics.LEFT);
                }
            }
        }

        protected void showNotify() {
            INSTANCE.repaint();
        }

        protected void sizeChanged(int w, int h) {
            INSTANCE.repaint();
        }

        final void setCommands(Form form) {
            for (java.util.Enumeration e = commands.keys(); e.hasMoreElements();) {
                removeCommand((javax.microedition.lcdui.Command) e.nextElement());
            }
            commands.clear();
            Vector v = form.getCommands();
            for (int i = 0; i < v.size(); i++) {
                Command c = (Command) v.elementAt(i);
                int type = c == form.getBackCommand() ? javax.microedition.lcdui.Command.BACK
                        : javax.microedition.lcdui.Command.SCREEN;
                javax.microedition.lcdui.Command host =
                        new javax.microedition.lcdui.Command(c.getText(), type, i + 1);
                commands.put(host, c);
                addCommand(host);
            }
            setCommandListener(this);
        }

        /**
         * A native command was chosen: the toolkit command goes to the current form on the UI
         * thread.
         */
        public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
            Command cmd = (Command) commands.get(c);
            if (cmd != null) {
                INSTANCE.callSerially(new ActionRunnable(UIManager.getInstance().getRenderer(), cmd));
            }
        }

        protected void keyPressed(int key) {
            INSTANCE.callSerially(new InputEvent(0, key, 0));
        }

        protected void keyReleased(int key) {
            INSTANCE.callSerially(new InputEvent(1, key, 0));
        }

        protected void keyRepeated(int key) {
            INSTANCE.callSerially(new InputEvent(2, key, 0));
        }

        protected void pointerPressed(int x, int y) {
            INSTANCE.callSerially(new InputEvent(3, x, y));
        }

        protected void pointerDragged(int x, int y) {
            INSTANCE.callSerially(new InputEvent(4, x, y));
        }

        protected void pointerReleased(int x, int y) {
            INSTANCE.callSerially(new InputEvent(5, x, y));
        }

        // font metrics; a null handle is the host's default font
        private static javax.microedition.lcdui.Font font(Object handle) {
            return handle == null ? javax.microedition.lcdui.Font.getDefaultFont()
                    : (javax.microedition.lcdui.Font) handle;
        }

        /**
         * Size as lcdui's SIZE_*, family as its FACE_*, style as its STYLE_*.
         */
        public Object createFont(int size, int family, int style) {
            return javax.microedition.lcdui.Font.getFont(family, style, size);
        }

        public int charsWidth(Object handle, char[] data, int offset, int length) {
            return font(handle).charsWidth(data, offset, length);
        }

        public int stringWidth(Object handle, String s) {
            return font(handle).stringWidth(s);
        }

        public int charWidth(Object handle, char c) {
            return font(handle).charWidth(c);
        }

        public int getFontHeight(Object handle) {
            return font(handle).getHeight();
        }

        public int getFontAscent(Object handle) {
            return font(handle).getBaselinePosition();
        }

        public int getFontDescent(Object handle) {
            return font(handle).getHeight() - font(handle).getBaselinePosition();
        }

        // lcdui fonts keep no leading apart from their height
        public int getFontLeading(Object handle) {
            return 0;
        }
    }
}
