package unnamed;

/** Gives the opened orientation overlay its first focus, on the current choice. */
public final class OverlayRunnable implements Runnable {
    public final int kind;
    public final OrientationSettingsView view;

    public OverlayRunnable(int kind, OrientationSettingsView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.current.requestFocus();
    }
}
