/*
 * Completion handler tied to a Breadcrumb. invoke receives the Throwable a job completed with, or
 * null, and acts only on failure, using one of two actions chosen by the constructor.
 */
package coroutines2;

import eq.f0_2;

import kotlin.Unit;

public final class CompletionCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Breadcrumb owner;

    /**
     * The one-argument constructor selects kind 0, and the two-argument constructor selects kind
     * 1.
     */
    public CompletionCallback(Breadcrumb owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public CompletionCallback(Breadcrumb owner, in.c_2 extra) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Acts only when completion carries a non-null Throwable. Normal completion does
                // nothing, and both kinds return Unit.INSTANCE.
                if (((Throwable) obj) != null) {
                    f0_2.k(this.owner.value, null);
                }
                return Unit.INSTANCE;
            default:
                // On failure, kind 1 passes jn.a_2.e to q on the owner's channel.
                if (((Throwable) obj) != null) {
                    this.owner.channel.q(jn.a_2.e);
                }
                return Unit.INSTANCE;
        }
    }
}
