/*
 * Holds one raw HashMap, empty at creation, that callers use directly.
 */
package feedback;

import java.util.HashMap;

public final class ResultCache {

    public final HashMap entries = new HashMap();
}
