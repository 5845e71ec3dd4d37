package ru.x5.media.domain.value

/**
 * Ad lifecycle event a tracking pixel reports. Stored by name in the unsent-pixel queue.
 */
enum class PixelEvent {
    DELIVER,
    RENDER,
    NON_VIEWABLE_SHOW,
    VIEWABLE_SHOW,
    CLICK,
}
