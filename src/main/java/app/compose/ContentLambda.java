/*
 * A seven-argument composable body that unpacks its boxed arguments and records which ones
 * changed. It then either renders one item through WeldaToEvent.renderItem or skips to the end of
 * the group. The modifier it passes is always Modifier.Companion, never a caller-supplied one.
 */
package app.compose;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.ComposerImpl;

import app.coroutines7.Unit;

import kotlin.jvm.functions.Function0;

import app.functions.SeptenaryFunction;

import kotlin.jvm.functions.Function3;

public final class ContentLambda implements SeptenaryFunction {

    @Override
    public final Object invoke(Object p1, Boolean p2, Object p3, Object p4, Object p5, ComposerImpl comp, Integer p7) {
        String objParam1 = (String) p1;
        boolean boolParam1 = p2;
        ContextMenuColors objParam2 = (ContextMenuColors) p3;
        Function3 objParam3 = (Function3) p4;
        Function0 objParam4 = (Function0) p5;
        final int changed = p7;

        Modifier.Companion param0 = Modifier.Companion;
        int param7 = changed;
        // Each argument owns a three-bit slot in the changed int. When the caller left a slot
        // empty, the composer is asked, and 4 (changed) or 2 (same) is placed at that slot; for
        // example, the string in the second slot gets 32 or 16.
        if ((param7 & 6) == 0) {
            param7 |= comp.changed(param0) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            param7 |= comp.changed(objParam1) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            param7 |= comp.changed(boolParam1) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            param7 |= comp.changed(objParam2) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            param7 |= comp.changedInstance(objParam3) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            param7 |= comp.changedInstance(objParam4) ? 131072 : 65536;
        }

        // The second argument is false only when bit 0 is clear and the lowest bit of all seven
        // slots is set, including a seventh slot that comes only from the caller.
        if (comp.shouldRender(param7 & 1, (param7 & 0x92493) != 599186)) {
            // The last argument regroups the slots into renderItem's order. Shifting right by 3
            // moves the string, boolean and colors slots down one place, and shifting left by 9
            // moves the modifier slot from first to fourth. The two function slots stay put, and
            // bit 0 is dropped.
            WeldaToEvent.renderItem(objParam1,
                    boolParam1,
                    objParam2,
                    param0,
                    objParam3,
                    objParam4,
                    comp,
                    param7 >> 3 & 0x3fe | param7 << 9 & 0x1c00 | param7 & 0xe000 | param7 & 0x70000);
        } else {
            comp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
