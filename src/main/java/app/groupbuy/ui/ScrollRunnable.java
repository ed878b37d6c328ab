package app.groupbuy.ui;

/**
 * Shows the count-down on the owning fragment when posted.
 */
public final class ScrollRunnable implements Runnable {
    public final GroupBuyFragment owner;
    public final t.o.c.n target;

    public ScrollRunnable(GroupBuyFragment owner, t.o.c.n target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        // target.e is read when run, not when built, so the value current at that moment is used.
        GroupBuyFragment.showCountDown(owner, target.e);
    }
}
