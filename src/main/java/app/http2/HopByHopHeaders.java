/*
 * Holds a fixed list of two header names: Transfer-Encoding and Upgrade.
 */
package app.http2;

import java.util.List;

public abstract class HopByHopHeaders {
    public static final List names = kotlin.collections.CollectionsKt.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
