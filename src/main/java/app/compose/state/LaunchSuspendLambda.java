/*
 * Suspend lambda that AttachedChildNode.F runs through f0_2.n. It receives a CoroutineScope and
 * starts two concurrent coroutines in it: one gets the node, the coordinates and the rect source,
 * and the other gets the node and the bounds source. Each create() call builds a fresh copy with
 * the same captured values and stores the scope in that copy. invoke() then runs the copy.
 */
package app.compose.state;


import app.coroutine.j_2;

import kotlinx.coroutines.CoroutineScope;

import ui.layout.d1_2;

import kotlin.Unit;

public final class LaunchSuspendLambda extends j_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by create(), from its first argument; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;
    public final AttachedChildNode node;
    public final d1_2 coordinates;
    public final b2.c_2 rectSource;
    public final a00.i_2 boundsSource;

    public LaunchSuspendLambda(AttachedChildNode attachedChildNode, d1_2 coordinates, b2.c_2 rectSource, a00.i_2 boundsSource, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.node = attachedChildNode;
        this.coordinates = coordinates;
        this.rectSource = rectSource;
        this.boundsSource = boundsSource;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        b2.c_2 rectSource = this.rectSource;
        a00.i_2 boundsSource = this.boundsSource;
        AttachedChildNode attachedChildNode = node;
        LaunchSuspendLambda launchSuspendLambda = new LaunchSuspendLambda(attachedChildNode, coordinates, rectSource, boundsSource, continuation);
        launchSuspendLambda.scope = obj;
        return launchSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cp.a_2 coroutineSingletons = cp.a_2.COROUTINE_SUSPENDED;
        // Rethrows before any work starts if the resume value carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The Job from this first launch is dropped, but the coroutine still runs as a child of
        // the scope.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new gb.h_2(node, coordinates, rectSource, null, 14));
        // The second Job becomes the lambda's result. launch never returns COROUTINE_SUSPENDED, so
        // the lambda finishes in one step.
        return kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new h5.e_2(node, boundsSource, null, 15));
    }
}
