/*
 * Click and shown callbacks, each handed a RatingParams item.
 */
package app.analytics2;

import app.analytics.model.RatingParams;

public interface ItemListener {
    void onItemClick(RatingParams item);

    void onItemShown(RatingParams item);
}
