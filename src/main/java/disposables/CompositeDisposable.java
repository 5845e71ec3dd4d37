/*
 * Collects Disposable objects in a hash set of type l and disposes them together. add stores an
 * item, but once the container is disposed it disposes the item at once and returns false. remove
 * takes an item out without disposing it, and delete removes and then disposes it. dispose acts
 * once: under the lock it sets disposed and detaches the set, then disposes the members outside
 * the lock.
 */
package disposables;

import androidx.datastore.preferences.protobuf.l;

import go.CompositeException;

import ro.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public l set;
    public volatile boolean disposed;

    /**
     * Failures are collected so later items still get disposed. Afterwards a single failure is
     * rethrown through ExceptionHelper.wrapOrThrow, and two or more become one CompositeException.
     */
    public static void disposeAll(l objectSet) {
        if (objectSet != null) {
            List list = null;
            for (Object obj : (Object[]) objectSet.e) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th2) {
                        nr.l.M(th2);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th2);
                    }
                }
            }
            if (list != null) {
                if (list.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
                }
                throw new CompositeException(list);
            }
        }
    }

    @Override
    public final void dispose() {
        l objectSet;
        // The unlocked check skips locking on repeat calls; the second check inside the lock stops
        // two threads from both taking the set.
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            objectSet = this.set;
            this.set = null;
        }
        // Disposing outside the lock keeps member dispose code from running while this object is
        // locked.
        disposeAll(objectSet);
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    l objectSet = this.set;
                    if (objectSet == null) {
                        objectSet = new l(6);
                        this.set = objectSet;
                    }
                    objectSet.a(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed, so a late addition is still disposed rather than
        // left running.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            l objectSet = this.set;
            if (objectSet == null) {
                return false;
            }
            Object[] objArr = (Object[]) objectSet.e;
            int i = objectSet.b;
            // Open-addressing lookup: hash the element, then probe linearly until found or an empty slot.
            int hashCode = disposable.hashCode() * (-1640531527);
            int i2 = (hashCode ^ (hashCode >>> 16)) & i;
            Object obj = objArr[i2];
            if (obj == null) {
                return false;
            }
            if (obj.equals(disposable)) {
                objectSet.n0(objArr, i2, i);
            } else {
                do {
                    i2 = (i2 + 1) & i;
                    Object obj2 = objArr[i2];
                    if (obj2 == null) {
                        return false;
                    }
                } while (!obj2.equals(disposable));
                objectSet.n0(objArr, i2, i);
            }
            return true;
        }
    }

    @Override
    public final boolean delete(Disposable disposable) {
        // Only a successful removal disposes, so an item not held here is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
