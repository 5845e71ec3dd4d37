/*
 * Measure policies for layout nodes, in two kinds held by shared instances. ROW_INSTANCE (kind 0)
 * measures every child with the incoming constraints in list order and reports a layout sized by
 * the constraint width and height, placing the measured children through a PlacementLambda.
 * COLUMN_INSTANCE (kind 1) measures no children and reports the same constraint-derived size with
 * the shared EMPTY_MEASURE placement.
 */
package app.layout2;

import collections.EmptyMap;
import app.dispatch.LambdaDispatcher;
import foundation.PlacementLambda;
import measure.Measurable;
import app.compose.runtime.MeasurePolicy;
import measure.MeasureResult;
import measure.MeasureScope;
import units.ConstraintsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LayoutMeasurePolicy implements MeasurePolicy {
    public static final LayoutMeasurePolicy COLUMN_INSTANCE;
    public static final LambdaDispatcher EMPTY_MEASURE;
    public static final LayoutMeasurePolicy ROW_INSTANCE;
    public final int kind;

    static {
        ROW_INSTANCE = new LayoutMeasurePolicy(0);
        COLUMN_INSTANCE = new LayoutMeasurePolicy(1);
        EMPTY_MEASURE = new LambdaDispatcher(27);
    }

    public LayoutMeasurePolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public final MeasureResult measure(
            MeasureScope scope,
            List measurables,
            long constraints) {
        switch (this.kind) {
            case 0: {
                // Sized up front to the child count; each child gets the unchanged parent
                // constraints, so no child's size depends on its siblings.
                final ArrayList list = new ArrayList(measurables.size());
                final int size = ((Collection) measurables).size();
                for (int i = 0; i < size; ++i) {
                    list.add(((Measurable) measurables.get(i)).measure(constraints));
                }
                // The reported size comes from the constraints alone and not from the measured
                // children.
                final int constraintWidth = ConstraintsKt.constraintWidth(constraints);
                final int constraintHeight = ConstraintsKt.constraintHeight(constraints);
                final PlacementLambda placementLambda = new PlacementLambda(list, 2);
                return scope.layout(constraintWidth, constraintHeight, EmptyMap.INSTANCE, placementLambda);
            }
            // Any kind other than 0 lands here, and the measurables list is never read.
            default: {
                final int constraintWidth = ConstraintsKt.constraintWidth(constraints);
                final int constraintHeight = ConstraintsKt.constraintHeight(constraints);
                final LambdaDispatcher emptyMeasure = LayoutMeasurePolicy.EMPTY_MEASURE;
                return scope.layout(constraintWidth, constraintHeight, EmptyMap.INSTANCE, emptyMeasure);
            }
        }
    }
}
