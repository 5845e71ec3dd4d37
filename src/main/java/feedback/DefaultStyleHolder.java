package feedback;

import r1.d_2;

public abstract class DefaultStyleHolder {
    /**
     * This is built once when the class loads and shared by all users, so changing its arguments
     * affects every user.
     */
    public static final d_2 defaultStyle = new d_2(AnimatedVisibilityContent.INSTANCE, false, -234464010);
}
