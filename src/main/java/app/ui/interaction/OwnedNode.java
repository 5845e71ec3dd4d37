/*
 * Subclass of x2.k_2 adding only a mutable owner reference of type j_2.
 */
package app.ui.interaction;

import ui.layout.j_2;

public final class OwnedNode extends x2.k_2 {
    public j_2 owner;
}
