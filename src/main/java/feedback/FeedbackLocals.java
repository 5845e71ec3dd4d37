/*
 * Holds one static composition local whose default comes from c6.q_2.v.
 */
package feedback;

public abstract class FeedbackLocals {

    public static final androidx.compose.runtime.StaticProvidableCompositionLocal localStrings = new androidx.compose.runtime.StaticProvidableCompositionLocal(c6.q_2.v);

}
