package content.requests;

import app.listpicker.ListPickerState;

import app.coroutines7.k_2;

public interface SuspendFetcher {
    /**
     * It takes a continuation, so it may suspend before producing its result.
     */
    public Object fetch(ListPickerState state, kotlin.coroutines.Continuation<? super k_2> continuation);
}
