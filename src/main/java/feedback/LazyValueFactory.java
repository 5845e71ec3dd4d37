/*
 * Provider2 whose get returns a new object on every call, chosen by kind: 0 gives a
 * ProvidedObject, and any other value gives an ActivityHelper.
 */
package feedback;

import app.di4.Provider2;
import java.lang.ref.WeakReference;
import modules.ObjectFactory;
import provided.ProvidedObject;

public final class LazyValueFactory implements Provider2 {
    public final int kind;
    public final ObjectFactory factory;

    public LazyValueFactory(ObjectFactory factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // getClass here only makes a null factory throw a NullPointerException; its result
                // is discarded.
                this.factory.getClass();
                return new ProvidedObject();
            default:
                this.factory.getClass();
                ActivityHelper helper = new ActivityHelper();
                // The helper starts with a WeakReference holding null, so its reference is never
                // itself null.
                helper.reference = new WeakReference<>(null);
                return helper;
        }
    }
}
