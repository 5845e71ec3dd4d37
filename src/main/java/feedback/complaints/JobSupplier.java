/*
 * Function0 adapter that binds a MaterialMenuActionsStore and, when invoked, runs one of nine
 * lambda bodies chosen by kind, returning whatever that body returns.
 */
package feedback.complaints;

// Zero-argument callbacks that dispatch on kind to a lambda body of the store
public final class JobSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MaterialMenuActionsStore source;
    public JobSupplier(MaterialMenuActionsStore source, int kind) { this.kind = kind; this.source = source; }
    @Override
    public final Object invoke() {
        // Kinds 0 to 6 go to SetupActionListJob bodies and 7 goes to provideCreate_complain. 8, or
        // any other value including negatives, falls through to sdkWithInterceptors$lambda$0, so
        // an unknown kind never throws here.
        switch (kind) {
            case 0: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_share$lambda$9(source);
            case 1: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_complainClose$lambda$15(source);
            case 2: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_complainNext$lambda$18(source);
            case 3: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_unblock$lambda$13(source);
            case 4: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_blockClose$lambda$12(source);
            case 5: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_blockDismiss$lambda$17(source);
            case 6: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_blockNext$lambda$16(source);
            case 7: return MaterialMenuActionsStore.provideCreate_complain$lambda$14(source);
            default: return MaterialMenuActionsStore.sdkWithInterceptors$lambda$0(source);
        }
    }
}
