/*
 * Base for notifiers: subclasses implement dispatch over the shared listener list.
 */
package events;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChangeNotifier {
    /**
     * Copy-on-write, so a dispatch loop walks a snapshot and listeners added during it are seen
     * only on the next pass.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public abstract void dispatch();
}
