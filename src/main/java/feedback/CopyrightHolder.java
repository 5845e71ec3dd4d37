package feedback;

import feedback.shared.sdk.api.network.entities.Copyright;

public final class CopyrightHolder {

    /**
     * Mutable and null until assigned; CollectionFactory kind 0 creates such empty holders.
     */
    public Copyright copyright;
}
