package session;

/**
 * Keeps ComponentActivity.update's state across suspension.
 */
public final class ConfigContinuation extends dp.c_2 {
    public final ComponentActivity owner;
    public Object result;
    public int label;

    public ConfigContinuation(ComponentActivity componentActivity, dp.c_2 onDone) {
        super(onDone);
        this.owner = componentActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resumes update with a null first argument. The flagged label selects the continuation
        // point.
        this.label |= Integer.MIN_VALUE;
        return owner.update(null, this);
    }
}
