package app.config2

/**
 * The passive-feedback switch of the in-app review config (PassiveFeedbackDTO.active).
 */
class PassiveFeedback(
    val active: Boolean,
)
