package app.ui.button2;

public enum EnabledState {

    ENABLED,
    DISABLED;

    /**
     * Built once from values() when the class loads, in declaration order.
     */
    private static final ep.a_2 entries = sa.t_2.u(values());
}
