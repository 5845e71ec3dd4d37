package ui.button3;

import sa.t_2;

public enum EnabledState {
    ENABLED,
    DISABLED;

    /**
     * Built once from values(). Reordering the constants changes both the ordinals and the entry
     * order.
     */
    private static final ep.a_2 $ENTRIES = t_2.u(values());
}
