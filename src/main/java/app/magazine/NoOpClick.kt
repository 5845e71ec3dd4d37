package app.magazine

// Content type of every heading item: always null.
internal object NoOpClick : (Any) -> Any? {
  /**
   * The argument is never read, so every heading maps to null.
   */
  override fun invoke(heading: Any): Any? = null
}
