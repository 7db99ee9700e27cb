/*
 * Keeps one list of listeners and fans events out to them through five fire methods: action, item,
 * data range, span and text style. Each fire method copies the listeners into an array of its own
 * listener type under the lock, then delivers directly if already on the UI thread. Otherwise it
 * parks the array and argument in pendingArgs and pendingArg, builds a DispatchTask that captures
 * them, hands it to callSerially, and clears the fields before releasing the lock. DispatchTask
 * later calls the matching run method.
 */
package unnamed;

import java.util.Vector;

public final class EventMulticaster {
    private static boolean ready = false;
    /**
     * Hand-off slots read by DispatchTask's constructor; fire methods set them only inside their
     * synchronized block and reset them to null before leaving it.
     */
    private Object pendingArg = null;
    private Object[] pendingArgs = null;
    private boolean busy = false;
    /**
     * Created lazily on the first addListener. It holds untyped listeners, so every element must
     * be of the type the called fire method casts to, or that cast throws ClassCastException.
     */
    private Vector listeners = null;

    private final Runnable dispatchTask = new DispatchTask(this);

    /**
     * Duplicates, judged by equals through Vector.contains, are dropped, so each listener is
     * called once per event.
     */
    public final synchronized void addListener(Object listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    /**
     * Does nothing when no listener was ever added.
     */
    public final synchronized void removeListener(Object listener) {
        if (listeners != null) 
            listeners.removeElement(listener);
    }

    /**
     * The parameters arrive as (end, start) but are delivered as (start, end): fireRange(10, 2)
     * ends in dataChanged(2, 10).
     */
    public final void fireRange(int end, int start) {
        if (listeners == null || listeners.size() == 0)
            return;

        DataListener[] l;
        // Snapshot taken under the lock, so listeners added or removed during delivery do not
        // affect this event.
        synchronized(this) {
            l = new DataListener[listeners.size()];
            for (int j = 0; j < l.length; j++)
                l[j] = (DataListener) listeners.elementAt(j);
        }
        if (Display.getInstance().isUiThread()) {
            dispatchRange(l, start, end);
            return;
        }
        // The fields must be set before new DispatchTask(this), because its constructor copies
        // them; resetting them right after keeps a later constructor from seeing stale values.
        synchronized (this) {
            pendingArgs = l;
            pendingArg = new int[] {start, end};
            Display.getInstance().callSerially(new DispatchTask(this));
            pendingArgs = null;
            pendingArg = null;
        }
    }

    public final void fireText(String text, Style attrs) {
        if (listeners == null || listeners.size() == 0)
            return;

        Component[] l;
        synchronized(this) {
            l = new Component[listeners.size()];
            for (int j = 0; j < l.length; j++)
                l[j] = (Component) listeners.elementAt(j);
        }
        if (Display.getInstance().isUiThread()) {
            dispatchText(l, text, attrs);
            return;
        }
        synchronized (this) {
            pendingArgs = l;
            pendingArg = new Object[] {text, attrs};
            Display.getInstance().callSerially(new DispatchTask(this));
            pendingArgs = null;
            pendingArg = null;
        }
    }

    private static void dispatchRange(DataListener[] l, int starting, int ending) {
        for (int j = 0; j < l.length; j++) {
            l[j].dataChanged(starting, ending);
        }
    }

    private static void dispatchText(Component[] l, String text, Style style) {
        for (int j = 0; j < l.length; j++) {
            l[j].styleChanged(text, style);
        }
    }

    private static void dispatchSpan(SpanListener[] l, int start, int end) {
        for (int j = 0; j < l.length; j++) {
            l[j].spanChanged(start, end);
        }
    }

    public final void fireEvent(ActionEvent event) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        ActionListener[] l;
        synchronized(this) {
            l = new ActionListener[listeners.size()];
            for (int j = 0; j < l.length; j++)
                l[j] = (ActionListener) listeners.elementAt(j);
        }
        if (Display.getInstance().isUiThread()) {
            dispatchEvent(l, event);
            return;
        }
        synchronized (this) {
            pendingArgs = l;
            pendingArg = event;
            Display.getInstance().callSerially(new DispatchTask(this));
            pendingArgs = null;
            pendingArg = null;
        }
    }
    
    public final void fireSpan(int start, int end) {
        if (listeners == null || listeners.size() == 0)
            return;

        SpanListener[] l;
        synchronized(this) {
            l = new SpanListener[listeners.size()];
            for (int j = 0; j < l.length; j++)
                l[j] = (SpanListener) listeners.elementAt(j);
        }
        if (Display.getInstance().isUiThread()) {
            dispatchSpan(l, start, end);
            return;
        }
        synchronized (this) {
            pendingArgs = l;
            pendingArg = new int[] {start, end};
            Display.getInstance().callSerially(new DispatchTask(this));
            pendingArgs = null;
            pendingArg = null;
        }
    }
    
    /**
     * Stops calling further listeners once one consumes the event; an event that is already
     * consumed reaches no listener.
     */
    private static void dispatchEvent(ActionListener[] l, ActionEvent event) {
        for (int j = 0; j < l.length; j++) {
            if (!event.isConsumed()) {
                l[j].actionPerformed(event);
            }
        }
    }
    
    public final void fireItem(Component item) {
        if (listeners == null || listeners.size() == 0)
            return;

        ItemListener[] l;
        synchronized(this) {
            l = new ItemListener[listeners.size()];
            for (int j = 0; j < l.length; j++)
                l[j] = (ItemListener) listeners.elementAt(j);
        }
        if (Display.getInstance().isUiThread()) {
            dispatchItem(l, item);
            return;
        }
        synchronized (this) {
            pendingArgs = l;
            pendingArg = item;
            Display.getInstance().callSerially(new DispatchTask(this));
            pendingArgs = null;
            pendingArg = null;
        }
    }

    /**
     * The item's isAdded state picks one callback for all listeners: every listener gets
     * onItemAdded, or every listener gets onItemRemoved.
     */
    private static void dispatchItem(ItemListener[] l, Component item) {
        if (item.isAdded()) {
            for (int j = 0; j < l.length; j++) 
                l[j].onItemAdded(item);
        } else {
            for (int j = 0; j < l.length; j++) 
                l[j].onItemRemoved(item);
        }
    }

    /**
     * Always false, so DispatchTask takes its values in the constructor and never re-reads them in
     * run.
     */
    static boolean isBusy(EventMulticaster owner) {
        return false;
    }

    static Object getPendingArg(EventMulticaster owner) {
        return owner.pendingArg;
    }

    static Object[] getPendingArgs(EventMulticaster owner) {
        return owner.pendingArgs;
    }

    /**
     * The run methods let DispatchTask reach the private dispatchers; they do not use the owner
     * argument.
     */
    static void runEvent(EventMulticaster owner, ActionListener[] listeners, ActionEvent event) {
        dispatchEvent(listeners, event);
    }

    static void runItem(EventMulticaster owner, ItemListener[] listeners, Component item) {
        dispatchItem(listeners, item);
    }

    static void runRange(EventMulticaster owner, DataListener[] listeners, int start, int end) {
        dispatchRange(listeners, start, end);
    }

    static void runSpan(EventMulticaster owner, SpanListener[] listeners, int start, int end) {
        dispatchSpan(listeners, start, end);
    }

    static void runText(EventMulticaster owner, Component[] listeners, String text, Style style) {
        dispatchText(listeners, text, style);
    }

    /**
     * Both clear helpers null their field under the owner's lock and return null, whatever
     * argument is passed.
     */
    static Object clearPendingArg(EventMulticaster owner, Object args) {
        synchronized (owner) {
            owner.pendingArg = null;
        }
        return null;
    }

    static Object[] clearPendingArgs(EventMulticaster owner, Object[] args) {
        synchronized (owner) {
            owner.pendingArgs = null;
        }
        return null;
    }
}
