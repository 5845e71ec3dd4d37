package app.services;

import app.core.p_2;

import lists.DateLabelView;
import lists.IndexedList;
import lists.TabbedLayout;

import mp.f_2;

import app.combinators.q_2;

public final class ScopedInvoker implements f_2 {
    public final int type;
    public final String $tag;
    public final yp.c_2 $scope;
    public final mp.d_2 $handler;
    public final q_2 $context;
    public final int $limit;
    public final int $status;

    /**
     * The overloads take the same six values in different orders and store them into the same
     * fields. This one always yields type 0.
     */
    public ScopedInvoker(String tag, yp.c_2 scope, mp.d_2 handler, q_2 context, int limit, int status) {
        this.type = 0;
        this.$tag = tag;
        this.$scope = scope;
        this.$handler = handler;
        this.$context = context;
        this.$limit = limit;
        this.$status = status;
    }

    /**
     * This overload always yields type 2.
     */
    public ScopedInvoker(q_2 context, yp.c_2 scope, String tag, mp.d_2 handler, int limit, int status) {
        this.type = 2;
        this.$context = context;
        this.$scope = scope;
        this.$tag = tag;
        this.$handler = handler;
        this.$limit = limit;
        this.$status = status;
    }

    /**
     * Only this overload can produce type 1 or the default branch. Any value other than 0, 1 or 2
     * reaches the default.
     */
    public ScopedInvoker(yp.c_2 scope, q_2 context, mp.d_2 handler, String tag, int limit, int status, int type) {
        this.type = type;
        this.$scope = scope;
        this.$context = context;
        this.$handler = handler;
        this.$tag = tag;
        this.$limit = limit;
        this.$status = status;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every branch casts composerObject and unboxes changedObject. A null changedObject or a
        // non-Integer one throws before any lambda runs.
        switch (type) {
            case 0:
                {
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return ItemContainer.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
            case 1:
                {
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return TabbedLayout.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
            case 2:
                {
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return DateLabelView.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
            default:
                {
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return IndexedList.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
        }
    }
}
