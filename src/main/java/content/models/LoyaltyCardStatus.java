package content.models;

import ep.EnumEntries;

import sa.t_2;

public enum LoyaltyCardStatus {
    OK,
    UserLoyaltyCardNotFound,
    UNKNOWN;

    /**
     * Built once, when the class initializes, from values(), which lists the constants in
     * declaration order.
     */
    private static final EnumEntries lookup = t_2.u(values());
}
