/*
 * Enumerates on-screen ad slots, each pairing owner id, placement id, optional key and block-type
 * code.
 */
package ad.banner

/**
 * Существующие рекламные банера на экранах.
 */
enum class AdSlot(
    val ownerId: String,
    val placementId: String,
    val key: String?,
    /** Номер типа рекламного блока. */
    val code: String,
) {
    /**
     * Native and slider slots carry no key.
     */
    NATIVE_1("adf-000000", "R-M-0000000-1", null, "114"),
    NATIVE_2("adf-000000", "R-M-0000000-2", null, "115"),
    NATIVE_3("adf-000000", "R-M-0000000-3", null, "116"),
    /**
     * Both sliders share code 127 with PROMO_CAROUSEL.
     */
    SLIDER_1("adf-000000", "R-M-0000000-4", null, "127"),
    SLIDER_2("adf-000000", "R-M-0000000-6", null, "127"),
    NATIVE_SMALL("adf-000000", "R-M-0000000-5", null, "111"),
    LK_ANDROID_1("adf-000000", "R-M-0000000-7", "cyoyd", "13"),
    LK_ANDROID_2("adf-000000", "R-M-0000000-8", "cyoye", "13"),
    /**
     * DEV_ slots repeat the LK slots' values, so lookup by placementId or code cannot tell them
     * apart.
     */
    DEV_LK_ANDROID_1("adf-000000", "R-M-0000000-7", "cyoyd", "13"),
    DEV_LK_ANDROID_2("adf-000000", "R-M-0000000-8", "cyoye", "13"),
    PROMO_CAROUSEL("adf-000000", "R-M-0000000-9", "dgzvz", "127");
}
