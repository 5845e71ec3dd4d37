package advertisement.model

/**
 * Size of a native ad: DtoMapper gives LARGE only for the type "large", SMALL otherwise.
 */
enum class AdvertisementSize {
    SMALL,
    LARGE
}
