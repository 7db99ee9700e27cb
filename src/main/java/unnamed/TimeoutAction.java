/*
 * Command bound to a TimeoutScreen. Id 1 resets the screen's last action time, timeout flag and
 * warning flag, then restarts its timer; id 2 closes the screen.
 */
package unnamed;

final class TimeoutAction extends Command {

    private final TimeoutScreen owner;

    TimeoutAction(TimeoutScreen owner, String text, int id) {
        super(text, id);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        switch (getId()) {
            case 1:
                TimeoutScreen.setLastActionTime(owner, System.currentTimeMillis());
                TimeoutScreen.setTimedOut(owner, false);
                TimeoutScreen.setWarningShown(owner, false);
                owner.restartTimer();
                break;
            case 2:
                owner.close();
                break;
        }
    }
}
