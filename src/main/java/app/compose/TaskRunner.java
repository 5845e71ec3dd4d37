/*
 * A zero-argument task whose behavior is picked by kind, using one target object and one boolean
 * captured at construction. Kind 0 conditionally runs a Function0, kind 1 returns a Boolean from a
 * progress holder, and kind 2 may emit Unit into an event flow. Kind 3 builds and reports a
 * connection timeout message, and every other kind builds onboarding items from a Context. The two
 * constructors differ only in argument order.
 */
package app.compose;

import android.content.Context;

import android.database.SQLException;

import app.coroutines7.Unit;

import app.flows.FlowEmitter;

import app.flows.SharedEvents;

import kotlin.jvm.functions.Function0;

import app.holder.HolderOwner;

import app.logging.DatabaseLogger;

import app.onboarding.OnBoardingViewKt;

import app.progress.ProgressHolder;

import app.sqlite.ConnectionPools;

public final class TaskRunner implements Function0 {

    public final int kind;

    public final Object target;

    public final boolean flag;

    public TaskRunner(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public TaskRunner(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target is cast to a different type for each kind, so kind must match what was stored or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Function0 callback = (Function0) this.target;
                // With flag false the callback is skipped, but Unit is still returned.
                if (this.flag) {
                    callback.invoke();
                }
                return Unit.INSTANCE;

            case 1:
                ProgressHolder progressHolder = (ProgressHolder) this.target;
                // Returns a boxed Boolean: true whenever flag is set, otherwise true only when
                // progress exceeds 0.5, so exactly 0.5 gives false.
                return this.flag || progressHolder.progress.floatValue() > 0.5f;

            case 2:
                HolderOwner holderOwner = (HolderOwner) this.target;
                boolean flag = this.flag;
                Unit unit = Unit.INSTANCE;
                // Emission needs flag set and a non-null events value, and that value is then cast
                // to FlowEmitter.
                if (flag) {
                    SharedEvents sharedFlowNullable = holderOwner.events();
                    if (sharedFlowNullable != null) {
                        ((FlowEmitter) sharedFlowNullable).emitValue(unit);
                    }
                }
                return unit;

            case 3:
                ConnectionPools pools = (ConnectionPools) this.target;
                // flag true names the reader pool in the message and false names the writer pool;
                // both pools are appended either way, writer first.
                String role = this.flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + role + " connection.");
                sb.append("\n\nWriter pool:\n");
                pools.writerPool.appendTo(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                pools.readerPool.appendTo(sb);
                String message = sb.toString();
                try {
                    DatabaseLogger.raise(5, message);
                    throw null;
                } catch (SQLException e) {
                    // timeoutMode decides what happens to an SQLException from the report. 1
                    // rethrows it, 2 prints its stack trace and returns Unit, and any other value
                    // returns Unit silently.
                    int action = pools.timeoutMode;
                    if (action == 1) {
                        throw e;
                    }
                    if (action == 2) {
                        e.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }

            default:
                Context context = (Context) this.target;
                // Any kind other than 0 to 3, including a negative one, treats target as a
                // Context.
                return OnBoardingViewKt.buildOnboardingItems(context, this.flag);
        }
    }
}
