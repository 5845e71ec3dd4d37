package app.article3;

import app.core.MutableState;
import app.settings2.SupportShareSender;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * The type of value depends on variant: 0 needs a SupportShareSender, 1 a MutableState, and any
 * other value a Function2. A mismatch throws ClassCastException only when invoke runs.
 */
public final class ObjectDispatcher implements Function0 {
    // selects the call made by invoke and the type of value
    public final int variant;
    public final Object value;

    public ObjectDispatcher(int variant, Object value) {
        super();
        this.variant = variant;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (variant != 0 ? (variant != 1 ? 2 : 1) : 0) {
            case 0:
                return ArticleViewKt.resolveArticleScopeAlt((SupportShareSender) this.value);
            case 1:
                return ArticleScreenKt.quantizedProgress((MutableState) this.value);
            default:
                return ArticleListKt.invokeStart((Function2) this.value);
        }
    }
}
