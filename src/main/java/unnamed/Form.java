package unnamed;

import java.util.Vector;

/**
 * A screen: a title over its content, which it lays out in the display's width and scrolls. Its
 * commands become the host's native commands while it is shown; a chosen command goes to
 * dispatchCommand. Up and down move the focus through the focusable components and scroll to it,
 * or scroll by a step where nothing more is focusable; fire activates the focused component.
 */
public class Form extends Container {
    // pixels scrolled by one key press where no focus moves
    private static final int SCROLL_STEP = 20;

    private final String title;
    private final Vector commands = new Vector();
    private Command backCommand;
    private final EventMulticaster commandListeners = new EventMulticaster();
    private final Vector animations = new Vector();
    private Component focused;
    // the content's offset above the top of the view
    private int scrollY;
    private boolean scrollable = true;
    private boolean needsLayout = true;
    // the component a pointer went down on
    private Component pressed;

    public Form(String title) {
        super(new BoxLayout(2));
        this.title = title;
        setUIID("Form");
    }

    public Form getScreen() {
        return this;
    }

    /**
     * Makes this form the current screen, on the UI thread.
     */
    public void show() {
        Display.getInstance().callSerially(new UiTaskRunner(this, null, true));
    }

    /**
     * How the program shows a screen; it shows the form.
     */
    public void onShow() {
        show();
    }

    public final boolean isDisplayed() {
        return Display.getInstance().getCurrentScreen() == this;
    }

    public Container getContentPane() {
        return this;
    }

    public final void addCommand(Command cmd) {
        if (!commands.contains(cmd)) {
            commands.addElement(cmd);
            Display.getInstance().commandsChanged(this);
        }
    }

    public final void removeCommand(Command cmd) {
        if (commands.removeElement(cmd)) {
            Display.getInstance().commandsChanged(this);
        }
    }

    /**
     * The commands offered now: the form's, and the clear command of a focused text field.
     */
    final Vector getCommands() {
        Vector v = new Vector();
        for (int i = 0; i < commands.size(); i++) {
            v.addElement(commands.elementAt(i));
        }
        if (focused instanceof TextField && ((TextField) focused).isUseSoftkeys()) {
            v.addElement(((TextField) focused).getClearCommand());
        }
        return v;
    }

    public final void setBackCommand(Command cmd) {
        backCommand = cmd;
        Display.getInstance().commandsChanged(this);
    }

    final Command getBackCommand() {
        return backCommand;
    }

    public final void addCommandListener(ActionListener l) {
        commandListeners.addListener(l);
    }

    /**
     * The command hears the event first; unless it consumes it, the form's listeners hear it too.
     */
    public void dispatchCommand(Command cmd, ActionEvent ev) {
        cmd.actionPerformed(ev);
        if (!ev.isConsumed()) {
            commandListeners.fireEvent(ev);
        }
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public final void registerAnimated(Animation a) {
        if (!animations.contains(a)) {
            animations.addElement(a);
        }
    }

    public final void deregisterAnimated(Animation a) {
        animations.removeElement(a);
    }

    /**
     * Runs one tick of the registered animations; true when one of them changed.
     */
    final boolean animateAll() {
        boolean changed = false;
        Object[] all = new Object[animations.size()];
        animations.copyInto(all);
        for (int i = 0; i < all.length; i++) {
            changed = ((Animation) all[i]).animate() || changed;
        }
        return changed;
    }

    final void layoutNeeded() {
        needsLayout = true;
        repaint();
    }

    /**
     * Lays the content out again in the display's width, at least as high as the view.
     */
    public void revalidate() {
        setWidth(Display.getInstance().getDisplayWidth());
        // sizes are worked out afresh; the layout below is the one that asking for it wants
        setSizeDirty(true);
        needsLayout = false;
        setHeight(Math.max(getViewHeight(), getPreferredH()));
        layoutContainer();
        scrollTo(scrollY);
    }

    final void layoutIfNeeded() {
        if (needsLayout) {
            revalidate();
        }
    }

    final int getTitleHeight() {
        Style s = UIManager.getInstance().getComponentStyle("Title", 0);
        return s.getFont().getHeight() + s.getPaddingPixels(0) + s.getPaddingPixels(2);
    }

    final int getViewHeight() {
        return Display.getInstance().getDisplayHeight() - getTitleHeight();
    }

    // keeps the scroll inside the content and places the content under the title
    private void scrollTo(int y) {
        scrollY = scrollable ? Math.max(0, Math.min(y, getHeight() - getViewHeight())) : 0;
        setY(getTitleHeight() - scrollY);
        repaint();
    }

    public final Component getFocused() {
        return focused;
    }

    /**
     * Moves the focus; an editable text field starts being edited.
     */
    final void setFocused(Component c) {
        if (c == focused) {
            return;
        }
        focused = c;
        if (c instanceof TextArea && ((TextArea) c).isEditable()) {
            TextArea.getInputBuffer().edit((TextArea) c);
        }
        Display.getInstance().commandsChanged(this);
        repaint();
    }

    // the component's top within the content
    private int contentY(Component c) {
        return c.getAbsoluteY() - getAbsoluteY();
    }

    /**
     * Up (1) and down (6) move the focus or scroll; other keys go to the focused component.
     * Printable keys on a focused text field are typing, whatever game action they have.
     */
    final void keyPressed(int key) {
        int action = Display.getInstance().getGameAction(key);
        boolean typing = focused instanceof TextField && key >= 32;
        if (!typing && (action == 1 || action == 6)) {
            moveFocus(action == 6);
        } else if (focused != null) {
            focused.onKeyDown(key);
        }
    }

    final void keyReleased(int key) {
        if (focused != null) {
            focused.onKeyUp(key);
        }
    }

    final void keyRepeated(int key) {
        keyPressed(key);
    }

    /**
     * While the focused component runs on past the view, the form scrolls by a step; else the
     * focus goes to the next focusable component and the form scrolls to show it.
     */
    private void moveFocus(boolean down) {
        layoutIfNeeded();
        int view = getViewHeight();
        if (focused != null) {
            int top = contentY(focused);
            int bottom = top + focused.getHeight();
            if (down ? bottom > scrollY + view : top < scrollY) {
                scrollTo(scrollY + (down ? SCROLL_STEP : -SCROLL_STEP));
                return;
            }
        }
        Vector v = new Vector();
        collectFocusable(v);
        int i = focused == null ? (down ? -1 : v.size()) : v.indexOf(focused);
        int next = i + (down ? 1 : -1);
        if (next < 0 || next >= v.size()) {
            scrollTo(scrollY + (down ? SCROLL_STEP : -SCROLL_STEP));
            return;
        }
        Component c = (Component) v.elementAt(next);
        setFocused(c);
        int top = contentY(c);
        if (top < scrollY || c.getHeight() > view) {
            scrollTo(top);
        } else if (top + c.getHeight() > scrollY + view) {
            scrollTo(top + c.getHeight() - view);
        }
    }

    /**
     * A pointer went down at x, y of the display: the component there gets the focus.
     */
    final void pointerPressed(int x, int y) {
        pressed = getComponentAt(x - getX(), y - getY());
        if (pressed != null) {
            if (pressed.isFocusable()) {
                setFocused(pressed);
            }
            pressed.onTouchDown();
            pressed.pressAt(x, y);
        }
    }

    final void pointerDragged(int x, int y) {
        if (pressed != null) {
            pressed.onPointerMove(x, y);
        }
    }

    final void pointerReleased(int x, int y) {
        if (pressed != null) {
            pressed.onPressMove(x, y);
            pressed.onTouchUp();
            pressed = null;
        }
    }

    /**
     * Paints the title bar across the top of the display.
     */
    final void paintTitle(Graphics g, int width) {
        Style s = UIManager.getInstance().getComponentStyle("Title", 0);
        int h = getTitleHeight();
        g.setColor(s.getBgColor());
        g.fillRect(0, 0, width, h);
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
        g.drawString(title, (width - s.getFont().stringWidth(title)) / 2, s.getPaddingPixels(0));
    }
}
