package prefs;

/**
 * Keeps Author.refreshConfig's state across suspension.
 */
public final class RefreshConfigContinuation extends dp.c_2 {
    public final Author owner;
    public Object result;
    public int label;

    public RefreshConfigContinuation(Author author, bp.c_2 continuation) {
        super(continuation);
        this.owner = author;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call, so refreshConfig continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.refreshConfig(this);
    }
}
