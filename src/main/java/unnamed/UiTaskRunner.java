/*
 * Runs one UI job, chosen by constructor. A screen runner either shows a form or installs a
 * painter on it once it is displayed; a task runner runs its task in the way its mode selects.
 * Modes 0 and 2 pair up through Display.lock and the done flag. Mode 4 is the loop of the worker
 * threads that invokeAndBlock starts to drain a shared static queue.
 */
package unnamed;

import java.util.Vector;

final class UiTaskRunner implements Runnable {

    /**
     * A mode 0 runner sets this before notifying Display.lock, so a mode 2 waiter that wakes sees
     * it true.
     */
    private boolean done = false;
    private Form screen;
    private Runnable task;
    private RuntimeException error;
    private int mode;
    private Painter callback;
    private boolean flag;

    /**
     * Guards taskQueue and wakes mode 4 workers; separate from Display.lock.
     */
    private static final Object lock = new Object();
    private static Vector taskQueue = new Vector();

    /**
     * counter counts worker threads started and limit caps them; waiting counts workers idle in
     * lock.wait.
     */
    private static int counter = 0;
    private static int limit = 5;
    private static int waiting = 0;

    /**
     * With a null callback, run shows the screen; otherwise it installs the callback as the
     * screen's painter once the screen is displayed.
     */
    public UiTaskRunner(
            final Form screen, final Painter callback, final boolean flag) {
        this.screen = screen;
        this.callback = callback;
        this.flag = flag;
    }

    public UiTaskRunner(final Runnable task, final int mode) {
        this.task = task;
        this.mode = mode;
    }

    public RuntimeException getError() {
        return error;
    }

    public boolean isDone() {
        return done;
    }

    public void run() {
        if (screen != null) {
            if (callback == null) {
                Display.getInstance().setCurrent(screen, flag);
            } else {
                // Waits in 40 ms slices on Display.lock until the form is displayed; a notify on
                // that lock ends a slice early.
                while (!screen.isDisplayed()) {
                    try {
                        synchronized (Display.lock) {
                            Display.lock.wait(40);
                        }
                    } catch (InterruptedException ignored) {
                    }
                }

                screen.getStyle().setPainter(callback);
            }
        } else {
            switch (mode) {
            case 0:
                task.run();
                // done is set before the notify so the woken waiter finds it true.
                done = true;
                synchronized (Display.lock) {
                    Display.lock.notify();
                }
                break;

            case 1:
                // Keeps a RuntimeException for getError instead of letting it end the thread;
                // other throwables still propagate.
                try {
                    task.run();
                } catch (RuntimeException re) {
                    error = re;
                }
                break;

            case 2:
                // Waits in 10 ms slices until the task, a mode 0 runner, has set its done flag.
                while (!((UiTaskRunner) task).isDone()) {
                    synchronized (Display.lock) {
                        try {
                            Display.lock.wait(10);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;

            case 3:
                Display.getInstance().flushPending();
                break;

            case 4:
                // worker loop: takes queued jobs forever, sleeping while the queue is empty
                for (;;) {
                    Runnable job = null;

                    synchronized (lock) {
                        if (taskQueue.size() > 0) {
                            job = (Runnable) taskQueue.elementAt(0);
                            taskQueue.removeElementAt(0);
                        } else {
                            try {
                                // waiting is raised only while idle, which tells invokeAndBlock
                                // that a free worker exists.
                                waiting++;
                                lock.wait();
                                waiting--;
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    if (job != null) {
                        // Runs outside the lock so callers can queue more jobs meanwhile.
                        job.run();
                    }
                }
            }
        }

        // Reached by every mode except 4, whose loop has no exit.
        done = true;
    }

    /**
     * Queues the runnable for a mode 4 worker and returns without waiting for it to run. A new
     * worker starts only when none is idle and fewer than limit exist. Example: the first call,
     * with waiting 0 and counter 0, starts invokeAndBlock1; while it is busy, the next call starts
     * invokeAndBlock2, and once five exist, jobs only queue.
     */
    static void invokeAndBlock(final Runnable runnable) {
        if (waiting == 0 && counter < limit) {
            counter++;

            final Thread t = new Thread(
                    new UiTaskRunner(null, 4),
                    "invokeAndBlock" + counter);
            t.start();
        }

        synchronized (lock) {
            taskQueue.addElement(runnable);
            lock.notify();
        }
    }

}
