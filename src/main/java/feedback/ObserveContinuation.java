package feedback;

public final class ObserveContinuation extends dp.c_2 {
    public final androidx.room.m owner;
    public Object result;
    public int resultCode;
    public androidx.room.m flow;

    public ObserveContinuation(androidx.room.m owner, bp.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultCode |= Integer.MIN_VALUE;
        // This re-enters owner.a with a fixed first argument of 0 and this same continuation.
        return this.owner.a(0, this);
    }
}
