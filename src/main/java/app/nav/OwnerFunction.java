/*
 * Binds an ErrorReporter into a one-argument function: $case 0 sends the argument as a d0_2 to
 * ErrorReporter.attach, and any other value sends it as a b_2 to ErrorReporter.Helper.report.
 */
package app.nav;

import ui.geometry.b_2;
import e2.d0_2;
import kotlin.jvm.functions.Function1;

public final class OwnerFunction implements Function1 {
    public final int $case;
    public final ErrorReporter owner;

    public OwnerFunction(ErrorReporter errorReporter, int i) {
        this.$case = i;
        this.owner = errorReporter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$case;
        switch (i) {
            // The argument type is first checked at this cast, so a mismatched argument fails with
            // ClassCastException.
            case 0:
                return ErrorReporter.attach(this.owner, (d0_2) obj);
            default:
                return ErrorReporter.Helper.report(this.owner, (b_2) obj);
        }
    }
}
