/*
 * Collects composable slots in a list and renders them in insertion order. addSlot wraps the
 * content, this host, an optional block and a click callback into a CompositeFunction, then
 * appends it inside a new ComposableBlock. renderSlots invokes every entry with the same colors
 * inside one restart group.
 */
package app.compose;

import app.compose.lambdas.CompositeFunction;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import app.core.RecomposeScope;

import app.dispatch.LambdaAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.runtime.ComposableBlock;

import core.wrap.SlotList;

public final class SlotHost {

    public final SlotList slots = new SlotList();

    /**
     * Bit 8 of mask turns wrapper into null and the other bits are ignored; content, onClick and
     * the host are always captured.
     */
    public static void addSlot(SlotHost slotHost,
                               Function2 content,
                               ComposableBlock wrapper,
                               Function0 onClick,
                               int mask) {
        ComposableBlock a = (mask & 8) != 0 ? null : wrapper;
        SlotList list = slotHost.slots;
        CompositeFunction composite = new CompositeFunction(content, slotHost, a, onClick);
        list.add(new ComposableBlock(composite, true, -1789283891));
    }

    public final void renderSlots(ContextMenuColors colors, Composer composer, int changed) {
        ComposerImpl comp = (ComposerImpl) composer;
        comp.startRestartGroup(-798501095);
        // Here the composer is asked unconditionally: colors gets 4 or 2 and this host gets 32 or
        // 16, ORed with the caller's bits. Rendering is skipped only when bit 0 is clear and both
        // 2 and 16 are set.
        int param1 = (comp.changed(colors) ? 4 : 2) | changed | (comp.changed(this) ? 32 : 16);
        if (comp.shouldRender(param1 & 1, (param1 & 0x13) != 18)) {
            SlotList list = this.slots;
            int size = list.size();
            for (int index = 0; index < size; index++) {
                // Each entry is cast to Function3, so anything added to slots must implement it.
                // Each slot receives only the colors slot bits, masked with 0xe.
                Function3 slot = (Function3) list.get(index);
                slot.invoke(colors, comp, param1 & 0xe);
            }
        } else {
            comp.skipToGroupEnd();
        }
        // When the group yields a scope, its block becomes a LambdaAdapter holding this host,
        // colors and the caller's original changed value, not the computed param1.
        RecomposeScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.block = new LambdaAdapter(this, colors, changed, 7);
        }
    }
}
