/*
 * Three loyalty card states; lookup keeps their entries in declaration order.
 */
package content.models;

import kotlin.enums.EnumEntries;


public enum LoyaltyCardStatus {
    OK,
    UserLoyaltyCardNotFound,
    UNKNOWN;

    private static final EnumEntries lookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
