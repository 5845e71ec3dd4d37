/*
 * Stateless measure policy that sizes its layout from the incoming constraints alone. It never
 * reads the list of children, and it reports an empty map with placement handed to a
 * LambdaDispatcher.
 */
package app.ui.interaction;

import app.compose.runtime.MeasurePolicy;
import app.compose.runtime.MeasureResult;
import app.compose.runtime.MeasureScope;
import app.dispatch.LambdaDispatcher;
import collections.EmptyMap;
import java.util.List;
import units.Constraints;

public final class BoxMeasurePolicy implements MeasurePolicy {

    /**
     * The policy has no fields, so one shared instance serves every caller.
     */
    public static final BoxMeasurePolicy INSTANCE = new BoxMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope $this$MeasurePolicy, List measurables, long
        constraints) {
        int width = Constraints.width(constraints);
        int height = Constraints.height(constraints);
        return $this$MeasurePolicy.layout(width, height, EmptyMap.INSTANCE, new LambdaDispatcher(
            27));
    }
}
