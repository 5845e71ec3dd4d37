package app.analytics4;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * События, отправляемые в аналитику.
 */
public enum AnalyticsEvent2 {
    /** при нажатии на кнопку заказать продукты из рецепта */
    FD_RECIPE_ORDER_BUTTON("fd_recipe_order_button"),
    /** при показе попапа ингредиентов */
    FD_POP_UP_INGREDIENTS("fd_pop_up_ingredients"),
    /** заменить ingredients */
    FD_REPLACE_INGREDIENTS("fd_replace_ingredients"),
    /** снять/поставить чекбокс */
    FD_CHECKBOX_INGREDIENTS("fd_checkbox_ingredients"),
    /** выбор адреса */
    FD_ADDRESS_CHOSEN("fd_address_chosen"),
    /** добавить в корзину */
    FD_ADD_TO_CART("fd_add_to_cart"),
    /** удалить из корзины */
    FD_REMOVE_FROM_CART("fd_remove_from_cart"),
    /** нажатие по кнопкe +/- */
    FD_CLICK_TO_ADD("fd_click_to_add"),
    /** при нажатии на кнопку смены адреса */
    FD_CHANGE_ADDRESS("fd_change_address"),
    /** при каждом нажатии на кнопки смахивания/skip онбординг*/
    FD_ON_BOARDING("fd_onboarding"),
    /** при нажатии на кнопку + в списке покупок*/
    FD_SHOPPING_LIST("fd_shopping_list"),
    /** при нажатии на + UGC */
    FD_UGC_CREATE("fd_ugc_create"),
    /** фиксирует нажатие на send publish в UGC */
    FD_UGC_SEND("fd_ugc_send"),
    /** при нажатии на таб в контенте */
    FD_NAV_CONTENT_TAP("fd_nav_content_tap"),
    /** переход на страницу всех рецептов автора */
    FD_NAV_AUTHOR("fd_nav_author"),
    /** перемотка на неделю в контент */
    FD_WEEK_MENU("fd_week_menu"),
    /** нажатие + в списке или Продолжить в попапе */
    FD_CONTENT_ACTIONS("fd_content_actions"),
    /** фиксирует нажатие на таблицу контента (таб) */
    FD_CONTENT_TABLE("fd_content_table"),
    /** нажатие на кнопку для перехода по внешней ссылке */
    FD_EXTERNAL_LINK_CLICK("fd_external_link_click"),
    /** переходы с помощью UniversalLink или DeepLink */
    FD_UNIVERSAL_LINK_OPEN("fd_universal_link_open"),
    /** показ экранов приложения */
    FD_SCREEN_VIEW("fd_screen_view"),
    /** фиксирует наличие обновлений и их установку */
    FD_UPDATE("fd_update"),
    /** событие открытия или закрытия раздела мои скидки*/
    FD_MY_DISCOUNTS("fd_my_discounts"),
    /** скроллы по стартовой */
    FD_SCROLL("fd_scroll"),
    /** оценка материала */
    FD_RATE_MATERIAL("fd_rate_material"),
    /** поиск по сайту */
    FD_SEARCH_RESULTS("fd_search_results"),
    /** просмотр всплывающих подсказок */
    FD_SEARCH_SUGGESTION_VIEW("fd_search_suggestion_view"),
    /** клик по всплывающей подсказкe */
    FD_SEARCH_SUGGESTION_CLICK("fd_search_suggestion_click"),
    /** клик по кнопке в поиске продуктов */
    FD_SEARCH("fd_search"),
    /** переход на баннер их страницы feed */
    FD_BANNERS("fd_banners"),
    /** Клик по кнопке для перехода к списку комментов */
    FD_COMMENTS("fd_comments"),
    /** показ экрана продукта fd_product_list */
    FD_PRODUCT_LIST("fd_product_list"),
    /** переходы в режим приготовления или выход из него fd_cooking_mode */
    FD_COOKING_MODE("fd_cooking_mode"),
    /** переход на экран ”мои комментарии” fd_my_comments */
    FD_MY_COMMENTS("fd_my_comments"),
    /** действия со всплывающим видео fd_video */
    FD_VIDEO("fd_video"),
    FD_SPEC_ABILITIES("fd_spec_abilities"),
    /** Фиксация событий «сворачивания» и «разворачивания» (unfocus и earlyforground) */
    FD_APP_UNFOCUS("fd_app_unfocus"),
    /** Фиксация событий отображения виджета на главном экране */
    FD_WEEKLY_MENU_WIDGET("fd_weekly_menu_widget"),
    /** Фиксация событий взаимодействия с виджетом на главном экране */
    FD_WEEKLY_MENU_WIDGET_CLICK("fd_weekly_menu_widget_click"),
    /** Фиксация событий взаимодействия с виджетом на главном экране */
    FD_WEEKLY_MENU_WIDGET_STATUS("fd_weekly_menu_widget_status"),
    /** Нажатие на кнопки входа через соцсети */
    FD_LOGIN_CLICK("fd_login_click"),
    FD_LOGOUT_CLICK("fd_logout_click"),
    /** Логирование успешного входа*/
    FD_LOGIN_SUCCESS("fd_login_success"),
    /** фиксация включения/выключения настроек push */
    FD_SETTING_PUSH("fd_settings_push"),
    /** Клики по шорткаткам */
    FD_SHORTCUT("fd_shortcut"),
    /** Фиксация событий нажатий кнопок */
    FD_BUTTON_CLICK("fd_button_click"),
    /** Фиксация событий нажатий кнопок */
    FD_CLICK_INFO("fd_click_info"),
    /** событие обновление токена */
    FD_REFRESH_TOKEN("fd_refresh_token"),
    /** Фиксация событий PARTNER_SHARE */
    FD_SHARE("fd_share"),
    /** событие на последовательное хождение по тактам онбординга */
    FD_ONBOARDING_LOGIN("fd_onboarding_login"),
    /** Фиксация нажатий в таббаре */
    FD_TABBAR_CLICK("fd_tabbar_click"),
    /** клики в кнопки на feed-e */
    FD_PROMO("fd_promo"),
    /** фиксация клика на ингредиент/тэг рецепта */
    FD_SEARCH_TAGS("fd_search_tags"),
    FD_ENDLESS_FEED_VIEW("fd_endless_feed_view"),
    FD_ENDLESS_FEED_LOAD("fd_endless_feed_load"),
    /** нажатие в поле ввода поиска */
    FD_SEARCH_INPUT_CLICK("fd_search_input_click"),
    /** фиксация клика на ингредиент/материал рецепта */
    FD_MATERIAL_CLICK("fd_material_click"),
    /** фиксация нажатия на кнопки сортировки рецептов */
    FD_SORT("fd_sort"),
    /** фиксирование кликов по кнопкам со счетчиком в корзине */
    FD_BUTTON_CART("fd_button_cart"),
    /** фиксация события перехода на страницу корзины */
    FD_VIEW_CART("fd_view_cart"),
    /** фиксация событий нажатий кнопки и проявления надписи частоты рецепта на карточке рецепта в фиде */
    FD_RECIPE_RANDOM("fd_recipe_random"),
    /** события работы с таймером */
    FD_COOK_TIMER("fd_cooking_timer"),
    /** события по работе на экране настроек конфеденциальность и безопасность */
    FD_SECURITY("fd_security"),
    /** событие покупки подписки */
    FD_PURCHASE("fd_purchase"),
    /** события подписки на канал */
    FD_SUBSCRIBE("fd_subscribe"),
    /** события отписки от канала */
    FD_UNSUBSCRIBE("fd_unsubscribe"),
    /** события переключения таба контента */
    FD_TAB_CLICK("fd_tab_click"),
    /** Переходы по кнопке «Подробные правила…» */
    FD_UGC_POLICY("fd_ugc_policy"),
    /** События появления и закрытия модалки спецабилти, нажатие кнопок «Все понятно» или «Открыть настройки»—для веб-вью */
    FD_SPEC_BUTTON("fd_spec_button"),
    /** События инапп сторис */
    FD_IN_APP_STORIES("fd_inapp_stories"),
    /** Переход на экран настроек профиля и в настройки приложения */
    FD_PROFILE_SETTINGS("fd_profile_settings"),
    /** Фиксация удаления пользователя  */
    FD_LOGIN_DELETE_CLICK("fd_login_delete_click"),
    /** Недоступность магазина event */
    FD_SHOP_UNAVAILABLE("fd_shop_unavailable"),
    /** События, связанные с показом и переходом по нотификации */
    FD_ALERT_CLICK("fd_alert_click");

    /**
     * Holds every constant in declaration order. A new event added in the middle shifts the
     * ordinal of each constant after it.
     */
    @org.jetbrains.annotations.NotNull
    private static final EnumEntries<AnalyticsEvent2> lookup = EnumEntriesKt.enumEntries(values());

    /**
     * The event name string. It cannot be derived from the constant's name: FD_SETTING_PUSH
     * carries "fd_settings_push", FD_COOK_TIMER carries "fd_cooking_timer", FD_ON_BOARDING carries
     * "fd_onboarding" and FD_IN_APP_STORIES carries "fd_inapp_stories". Read it through
     * getValue(), never from name().
     */
    @org.jetbrains.annotations.NotNull
    private final String value;

    /**
     * Every constant passes a distinct lower-case literal starting with "fd_". Keep new values
     * distinct, because two constants sharing a string could not be told apart by anything keyed
     * on it.
     */
    AnalyticsEvent2(String value) {
        this.value = value;
    }

    /**
     * Never null: the constructor is only called with the string literals above, so the NotNull
     * annotation holds.
     */
    @org.jetbrains.annotations.NotNull
    public final String getValue() {
        return value;
    }
}
