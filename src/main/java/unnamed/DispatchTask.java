/*
 * Runnable that delivers one queued event from an EventMulticaster on the UI thread, using the
 * listener array and argument captured when it was built.
 */
package unnamed;

final class DispatchTask implements Runnable {
    private final EventMulticaster owner;
    private Object[] args;
    private Object arg;

    public DispatchTask(EventMulticaster owner) {
        this.owner = owner;
        // isBusy always returns false, so the pending values are copied here, while the fire
        // method still holds the lock and before it clears them.
        if (!EventMulticaster.isBusy(owner)) {
            this.arg = EventMulticaster.getPendingArg(owner);
            this.args = EventMulticaster.getPendingArgs(owner);
        }
    }

    public final void run() {
        // Delivery must happen on the UI thread; any other caller fails fast.
        if (!Display.getInstance().isUiThread())
            throw new IllegalStateException("This method should not be invoked by external code!");            

        if (EventMulticaster.isBusy(owner)) {
            arg = EventMulticaster.getPendingArg(owner);
            args = EventMulticaster.getPendingArgs(owner);
        }

        // The runtime type of the listener array picks the branch; DataListener[] and
        // SpanListener[] both carry an int[] of {start, end}. If no branch matches, as with a null
        // array, nothing is delivered.
        if (args instanceof ActionListener[]) {
            EventMulticaster.runEvent(owner, 
                    (ActionListener[]) args, 
                    (ActionEvent) arg);
            return;
        }

        if (args instanceof ItemListener[]) {
            EventMulticaster.runItem(owner, 
                    (ItemListener[]) args, 
                    (Component) arg);
            return;
        }
        
        if (args instanceof DataListener[]) {
            EventMulticaster.runRange(owner, 
                    (DataListener[]) args, 
                    ((int[]) arg)[0], 
                    ((int[]) arg)[1]);
            return;
        }
        
        if (args instanceof SpanListener[]) {
            EventMulticaster.runSpan(owner, 
                    (SpanListener[]) args, 
                    ((int[]) arg)[0], 
                    ((int[]) arg)[1]);
            return;
        }
        
        // Text events carry Object[] {text, style}; after delivery the owner's pending fields are
        // also cleared.
        if (args instanceof Component[]) {
            Object[] textArgs = (Object[]) arg;
            EventMulticaster.runText(owner, 
                    (Component[]) args, 
                    (String) textArgs[0], 
                    (Style) textArgs[1]);
            EventMulticaster.clearPendingArg(owner, null);
            EventMulticaster.clearPendingArgs(owner, null);
            return;
        }
        
    }
}
