/*
 * UI node interface that receives pointer input events together with their dispatch pass, plus a
 * callback for cancelled pointer input.
 */
package pointer;

import dispatch.EventPass;

import input.PointerInputEvent;

import node.UiNode;

public interface IndirectPointerListener extends UiNode {

    void onPointerEvent(PointerInputEvent event, EventPass pass);

    void onCancelPointerInput();
}
