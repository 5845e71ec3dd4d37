/*
 * Abstract entry chain that can be copied and that tests an ArticleItem for acceptance or
 * rejection.
 */
package app.core;

import java.util.ArrayList;

public abstract class NodeChain {
    public ArrayList entries;

    public abstract boolean accepts(ArticleItem owner);

    public abstract NodeChain copy();

    public abstract boolean rejects(ArticleItem owner);
}
