package app.groupbuy.ui;

import kotlin.jvm.internal.Ref;

/**
 * Shows the count-down on the owning fragment when posted.
 */
public final class ScrollRunnable implements Runnable {
    public final GroupBuyFragment owner;
    public final Ref.LongRef target;

    public ScrollRunnable(GroupBuyFragment owner, Ref.LongRef target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        // target.element is read when run, not when built, so the value current at that moment is used.
        GroupBuyFragment.showCountDown(owner, target.element);
    }
}
