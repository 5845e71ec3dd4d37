package app.compose.state;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.j_2;

import eq.c0_2;
import eq.f0_2;

import ui.layout.d1_2;

import app.coroutines7.e0_2;

public final class LaunchSuspendLambda extends j_2 implements mp.f_2 {
    public Object scope;
    public final AttachedChildNode node;
    public final d1_2 coordinates;
    public final b2.c_2 rectSource;
    public final a00.i_2 boundsSource;

    public LaunchSuspendLambda(AttachedChildNode attachedChildNode, d1_2 coordinates, b2.c_2 rectSource, a00.i_2 boundsSource, bp.c_2 continuation) {
        super(2, continuation);
        this.node = attachedChildNode;
        this.coordinates = coordinates;
        this.rectSource = rectSource;
        this.boundsSource = boundsSource;
    }

    @Override
    public final bp.c_2 create(Object obj, bp.c_2 continuation) {
        b2.c_2 rectSource = this.rectSource;
        a00.i_2 boundsSource = this.boundsSource;
        AttachedChildNode attachedChildNode = node;
        LaunchSuspendLambda launchSuspendLambda = new LaunchSuspendLambda(attachedChildNode, coordinates, rectSource, boundsSource, continuation);
        // The scope given to create is kept so invokeSuspend can start both jobs in it.
        launchSuspendLambda.scope = obj;
        return launchSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built on each call, so captured state is never shared between runs.
        return ((LaunchSuspendLambda) create((c0_2) obj, (bp.c_2) obj2)).invokeSuspend(e0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cp.a_2 coroutineSingletons = cp.a_2.COROUTINE_SUSPENDED;
        b4_2.N(obj);
        c0_2 coroutineScope = (c0_2) scope;
        // Both jobs start from the same scope for this node: this one uses the rect source, the
        // next one the bounds source built from it.
        f0_2.E(coroutineScope, null, null, new gb.h_2(node, coordinates, rectSource, null, 14), 3);
        return f0_2.E(coroutineScope, null, null, new h5.e_2(node, boundsSource, null, 15), 3);
    }
}
