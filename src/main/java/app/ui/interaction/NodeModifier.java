/*
 * Provider that can build its j_2 node directly from the interaction dispatcher.
 */
package app.ui.interaction;

import f0.i_2;
import ui.layout.j_2;

public interface NodeModifier extends b0.z0_2 {
    j_2 createNode(i_2 dispatcher);

    @Override
    int hashCode();
}
