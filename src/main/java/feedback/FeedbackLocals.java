package feedback;

public abstract class FeedbackLocals {

    /**
     * A single shared instance, created once when the class loads.
     */
    public static final j1.f0_2 localStrings = new j1.f0_2(c6.q_2.v);

}
