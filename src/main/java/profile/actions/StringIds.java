/*
 * Collects the Android string resource ids used by the profile screens as static int fields, each
 * copied from the matching R.string entry when the class is initialized.
 */
package profile.actions;

/**
 * Abstract with no abstract members, so it cannot be instantiated and serves only as a holder for
 * the static fields.
 */
public abstract class StringIds {
    /**
     * The fields are static but not final, so each read fetches the field's current value instead
     * of a compile-time constant inlined into the reading code.
     */
    public static int generalOffer = R.string.general_offer;
    public static int myselectionsScreenTitle = R.string.myselections_screen_title;
    public static int appVersion = R.string.app_version;
    public static int newSubscriptionsMessageHint = R.string.new_subscriptions_message_hint;
    public static int contentSeenSuggestSignIn = R.string.content_seen_suggest_sign_in;
    public static int purchase = R.string.purchase;
    public static int buttonCallMe = R.string.button_call_me;
    public static int learnMoreAboutApp = R.string.learn_more_about_app;
    public static int buttonRateApp = R.string.button_rate_app;
    public static int analyticsSettings = R.string.analytics_settings;
    public static int iconOrders = R.string.icon_orders;
    public static int here = R.string.here;
    public static int questionnaireTitle = R.string.questionnaire_title;
    public static int aboutApp = R.string.about_app;
    public static int aboutAppDescription = R.string.about_app_description;
    public static int showMoreInBrowser = R.string.show_more_in_browser;
    public static int iconDefaultAvatar = R.string.icon_default_avatar;
    public static int myPurcharses = R.string.my_purcharses;
    public static int iconPurchases = R.string.icon_purchases;
    public static int profileLogout = R.string.profile_logout;
    public static int userAgreement = R.string.user_agreement_title;
    public static int privacyPolicy = R.string.privacy_policy_title;
    // Rows of the profile menu (profile.ui.ProfileScreen).
    public static int favorites = R.string.favorite_title;
    public static int myComments = R.string.my_comments_title;
    public static int mySubscriptions = R.string.following_title;
    public static int myFollowers = R.string.profile_my_followers;
    public static int shoppingList = R.string.profile_shopping_list;
    public static int myOrders = R.string.my_orders_title;
    // The profile card (app.profile.tag.authorizedProfileCard / profileAgreementCard).
    public static int ProfileBannerTitle = R.string.login_card_title;
    public static int ProfileBannerSubtitle = R.string.login_card_subtitle;
    /**
     * Refers to the same resource as userAgreement, so both fields hold the same id and resolve to
     * identical text.
     */
    public static int ProfileBannerTermsTitle = R.string.user_agreement_title;
    public static int ProfileBannerAgreementDescription = R.string.profile_banner_agreement_description;
    public static int ProfileBannerAgreementLink = R.string.agreement_title;
    // Rows of the profile menu's second block and the logout dialog (profile.ui / app.profile.tag).
    public static int settings = R.string.settings_title;
    public static int rateApp = R.string.rate_app;
    public static int shareApp = R.string.share_app;
    public static int helpdesk = R.string.helpdesk;
    /**
     * Refers to the same about_app resource as aboutApp, so the two fields hold the same id.
     */
    public static int whatIsFoodRu = R.string.about_app;
    public static int juristicDocs = R.string.juristic_docs;
    public static int logoutConfirmation = R.string.logout_confirmation;
}
