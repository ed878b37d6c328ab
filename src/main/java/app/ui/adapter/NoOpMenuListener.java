package app.ui.adapter;

/**
 * Stateless listener with an empty callback. Share the single instance.
 */
public final class NoOpMenuListener implements r.b.f.a0.a {

    public static final NoOpMenuListener instance = new NoOpMenuListener();

    @Override
    public final void a(r.b.f.a0 popupMenu) {
    }
}
