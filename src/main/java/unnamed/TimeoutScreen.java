package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A form that closes itself, back to the form it came from, after a time without user action.
 * Half way it warns by offering a "stay" command (id 1), which restarts the idle time; "close"
 * (id 2) closes it at once.
 */
public class TimeoutScreen extends Form {
    private final Form previous;
    // milliseconds without action before it closes
    private final long timeout;
    private long lastActionTime = System.currentTimeMillis();
    private boolean timedOut;
    private boolean warningShown;
    private Timer timer;
    private final Command stayCommand = new TimeoutAction(this, "stay", 1);

    public TimeoutScreen(String title, Form previous, long timeout) {
        super(title);
        this.previous = previous;
        this.timeout = timeout;
        addCommand(new TimeoutAction(this, "close", 2));
    }

    static void setLastActionTime(TimeoutScreen s, long time) {
        s.lastActionTime = time;
    }

    static void setTimedOut(TimeoutScreen s, boolean timedOut) {
        s.timedOut = timedOut;
    }

    static void setWarningShown(TimeoutScreen s, boolean shown) {
        s.warningShown = shown;
        if (!shown) {
            s.removeCommand(s.stayCommand);
        }
    }

    /**
     * Checks the idle time every half timeout: the first time past half it warns, past the whole
     * it closes.
     */
    final void restartTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                long idle = System.currentTimeMillis() - lastActionTime;
                if (idle >= timeout) {
                    timedOut = true;
                    close();
                } else if (idle >= timeout / 2 && !warningShown) {
                    warningShown = true;
                    addCommand(stayCommand);
                }
            }
        }, timeout / 2, timeout / 2);
    }

    public void show() {
        restartTimer();
        super.show();
    }

    /**
     * Stops the timer and shows the form it came from.
     */
    final void close() {
        if (timer != null) {
            timer.cancel();
        }
        previous.show();
    }
}
