/*
 * Stateless three-argument function that casts its arguments to a Modifier, a Composer and an
 * Integer, and forwards them to ComposeContent.showContent.
 */
package app.article.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TriFunctionDispatch implements Function3 {
    @Override
    public final Object invoke(Object input, Object other, Object other2) {
        return ComposeContent.showContent((Modifier) input, (Composer) other, (Integer) other2);
    }
}
