package data.source;

import coroutines.CoroutineScope;
import flows.FieldCallback;
import functions.ComposableLambdaHolder;
import functions.UnaryFunction;

public interface BindingSource {
    /**
     * Returns nothing, so every outcome must go through the passed callbacks or scope.
     */
    void bind(FieldCallback fieldCallback, CoroutineScope coroutineScope, ComposableLambdaHolder composableLambdaHolder, UnaryFunction unaryFunction);
}
