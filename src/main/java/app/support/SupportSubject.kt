package app.support

/**
 * What a support mail is about (the subject UrlOpener.openSupportMail writes): the default, a
 * request blocked by the firewall (WAF), the store, a UGC recipe, and the app shortcut's "write to
 * support".
 */
enum class SupportSubject {
    DEFAULT_SUBJECT,
    WAF_SUBJECT,
    STORE_SUBJECT,
    UGC_SUBJECT,
    SHORTCUT_SUBJECT,
}
