/*
 * Empty abstract supertype for RequiredSpan, StrikeSpan, StrongSpan and StrongItalicSpan.
 */
package feedback;

public abstract class SpanBase {
}
