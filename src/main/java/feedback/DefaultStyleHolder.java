/*
 * Shares one composable lambda, built once at class load around
 * AnimatedVisibilityContent.INSTANCE.
 */
package feedback;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultStyleHolder {
    public static final ComposableLambdaImpl defaultStyle = new ComposableLambdaImpl(AnimatedVisibilityContent.INSTANCE, false, -234464010);
}
