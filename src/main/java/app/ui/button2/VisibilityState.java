package app.ui.button2;

public enum VisibilityState {

    ENABLED,
    DISABLED;

    /**
     * Reordering the constants changes ordinal() and the order of entries.
     */
    private static final ep.a_2 entries = sa.t_2.u(values());
}
