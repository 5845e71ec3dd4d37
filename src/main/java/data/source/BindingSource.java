/*
 * Single-method contract that takes a field callback, a coroutine scope, a composable lambda
 * holder and a one-argument function, and returns nothing.
 */
package data.source;

import coroutines.CoroutineScope;
import flows.FieldCallback;
import functions.ComposableLambdaHolder;
import kotlin.jvm.functions.Function1;

public interface BindingSource {
    void bind(FieldCallback fieldCallback, CoroutineScope coroutineScope, ComposableLambdaHolder composableLambdaHolder, Function1 unaryFunction);
}
