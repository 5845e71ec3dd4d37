/*
 * Holds one static composition local whose default comes from c6.q_2.g.
 */
package feedback;

public abstract class FeedbackLocalsTwo {

    public static final androidx.compose.runtime.StaticProvidableCompositionLocal localValue = new androidx.compose.runtime.StaticProvidableCompositionLocal(c6.q_2.g);

}
