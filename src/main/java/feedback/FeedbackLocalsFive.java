/*
 * Holds one static j1.e3_2 value built from c6.q_2.m when the class loads.
 */
package feedback;

public abstract class FeedbackLocalsFive {

    public static final j1.e3_2 localValue = new j1.e3_2(c6.q_2.m);

}
