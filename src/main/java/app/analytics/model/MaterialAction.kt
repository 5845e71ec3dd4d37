package app.analytics.model

/**
 * The action of ScrollTracker.sendMaterialClick; value is sent as actionType (as
 * UgcPolicyAnalytics.ReportAction sends "complain").
 */
enum class MaterialAction(val value: String) {
    SHARE("share"),
    COMPLAIN("complain"),
    // Favorite add/remove (VideoCoverStore); values are a GUESS
    ADD("add"),
    REMOVE("remove"),
}
