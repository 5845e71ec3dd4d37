/*
 * Holds a single Page entity, set once at construction.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.Page;

public final class PageHolder {

    public final Page page;

    public PageHolder(Page page) {
        this.page = page;
    }

}
