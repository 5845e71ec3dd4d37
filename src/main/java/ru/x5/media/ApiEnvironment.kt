package ru.x5.media

/**
 * Backend the SDK talks to: production or stage.
 */
enum class ApiEnvironment {
    PROD,
    STAGE,
}
