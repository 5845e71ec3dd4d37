/*
 * Binds an ErrorReporter into a no-argument function that returns ErrorReporter.Helper.start when
 * $case is 0 and ErrorReporter.Helper.stop for any other value.
 */
package app.nav;

import kotlin.jvm.functions.Function0;

public final class OwnerSupplier implements Function0 {
    public final int $case;
    public final ErrorReporter owner;

    public OwnerSupplier(ErrorReporter errorReporter, int i) {
        this.$case = i;
        this.owner = errorReporter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$case;
        switch (i) {
            case 0:
                return ErrorReporter.Helper.start(this.owner);
            default:
                return ErrorReporter.Helper.stop(this.owner);
        }
    }
}
