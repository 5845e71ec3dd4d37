/*
 * Coroutine body with two kinds that pair up on a b0.g_2 node's D field: kind 0 stores a new
 * f0.f_2 in D when D is empty, and kind 1 wraps the stored one in f0.g_2 and clears D. When node.r
 * is non-null, each kind launches a separate coroutine on node.O0() that carries the new object to
 * node.r. Neither branch suspends, so invoke runs the whole body before returning.
 */
package app.ui.interaction;


public final class StateFlushCoroutine extends dp.j_2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final b0.g_2 node;

    public StateFlushCoroutine(b0.g_2 node, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.node = node;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Both branches keep this instance's kind, so a created copy runs the same branch.
        switch (kind) {
            case 0:
                return new StateFlushCoroutine(node, continuation, 0);
            default:
                return new StateFlushCoroutine(node, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0: {
                // invoke builds a fresh instance for the given continuation and runs its body at
                // once with Unit as the resume value.
                StateFlushCoroutine coroutine = (StateFlushCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                StateFlushCoroutine coroutine2 = (StateFlushCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        b0.g_2 node = this.node;
        switch (i) {
            case 0: {
                cp.a_2 coroutineSingletons = cp.a_2.COROUTINE_SUSPENDED;
                // Rethrows if the resume value carries a failure, before the node is touched.
                kotlin.ResultKt.throwOnFailure(obj);
                // A second kind-0 run while D is already set does nothing, so only one f0.f_2 is
                // held at a time.
                if (node.D == null) {
                    f0.f_2 interaction = new f0.f_2();
                    f0.i_2 dispatcher = node.r;
                    if (dispatcher != null) {
                        kotlinx.coroutines.BuildersKt.launch(node.O0(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new a4.o_2(dispatcher, interaction, null, 4));
                    }
                    // D is set even with no dispatcher, so a later kind-1 run still clears it.
                    node.D = interaction;
                }
                return unit;
            }
            default: {
                cp.a_2 coroutineSingletons2 = cp.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                f0.f_2 current = node.D;
                if (current != null) {
                    f0.g_2 release = new f0.g_2(current);
                    f0.i_2 dispatcher2 = node.r;
                    if (dispatcher2 != null) {
                        kotlinx.coroutines.BuildersKt.launch(node.O0(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new a4.o_2(dispatcher2, release, null, 5));
                    }
                    // Cleared after launching, so a repeated kind-1 run finds D empty and does
                    // nothing.
                    node.D = null;
                }
                return unit;
            }
        }
    }
}
