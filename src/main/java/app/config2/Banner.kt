package app.config2

/**
 * Sealed, so subclasses must live in this package and module; subtitle defaults to null.
 */
sealed class Banner(
  open val active: Boolean,
  open val image: String,
  open val title: String,
  open val description: String,
  open val linkUrl: String,
  open val id: String,
  val subtitle: String? = null
) {
    /** Whether the banner is switched on in the remote config (the callers' name for active). */
    val isActive: Boolean get() = active

    /** The banner's link (the callers' name for linkUrl). */
    val link: String get() = linkUrl
}
