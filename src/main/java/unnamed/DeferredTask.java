package unnamed;

final class DeferredTask implements Runnable {
    private final TaskOwner owner;
    
    DeferredTask(TaskOwner owner) {
        this.owner = owner;
    }

    // Re-applies the owner's current state, then refreshes it
    public final void run() {
        TaskOwner.applyState(owner, TaskOwner.readState(owner));
        owner.refresh();
    }
}
