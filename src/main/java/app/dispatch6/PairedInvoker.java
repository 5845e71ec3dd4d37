/*
 * Wraps four static calls as a Kotlin one-argument function, with a target object captured at
 * construction as the extra argument. kind picks the call and how both values are cast. For kind 2
 * the target is the store and the argument a Throwable. For kind 3 the target is the Throwable and
 * the argument the state.
 */
package app.dispatch6;

import kotlin.jvm.functions.Function1;
import app.network4.PageState;
import app.social.SubscriptionsInfo;

public final class PairedInvoker implements Function1 {

    public final Object target;
    public final int kind;

    public PairedInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 to 2 reaches withErrorState, which needs a Throwable target.
        switch (this.kind) {
            case 0:
                return LoadMaterialsCoroutine.withMaterials((PageState) this.target, (ProfilePrivateState) obj);
            case 1:
                return PageStateCollector.withPageState((SubscriptionsInfo) this.target, (ProfilePrivateState) obj);
            case 2:
                return ProfilePrivateStore.onStoreError((ProfilePrivateStore) this.target, (Throwable) obj);
            default:
                return ProfilePrivateStore.withErrorState((Throwable) this.target, (ProfilePrivateState) obj);
        }
    }
}
