/*
 * Set of six complaint menu actions, each a stateless singleton reached through its INSTANCE
 * field. Every case follows the same pattern: a private constructor, type-based equals, a fixed
 * hashCode and a toString returning the class's simple name, so callers can compare actions with
 * equals or by reference.
 */
package feedback.complaints;

public interface ComplaintAction {
    /**
     * The private constructor means only code inside ComplaintAction can make another Share;
     * everywhere else INSTANCE is the one object.
     */
    public static final class Share implements ComplaintAction {
        public static final Share INSTANCE = new Share();
        private Share() {}
        /**
         * Equality is by type rather than identity, so even a second Share made inside this
         * interface would equal INSTANCE. The constant hashCode below keeps equal objects hashing
         * alike.
         */
        @Override public boolean equals(Object o) { return this == o || o instanceof Share; }
        @Override public int hashCode() { return 1108774974; }
        @Override public String toString() { return "Share"; }
    }
    /**
     * Complain, and each case after it, repeats Share's pattern with its own hash constant and
     * name string.
     */
    public static final class Complain implements ComplaintAction {
        public static final Complain INSTANCE = new Complain();
        private Complain() {}
        @Override public boolean equals(Object o) { return this == o || o instanceof Complain; }
        @Override public int hashCode() { return -933818326; }
        @Override public String toString() { return "Complain"; }
    }
    public static final class AuthorBlock implements ComplaintAction {
        public static final AuthorBlock INSTANCE = new AuthorBlock();
        private AuthorBlock() {}
        @Override public boolean equals(Object o) { return this == o || o instanceof AuthorBlock; }
        @Override public int hashCode() { return -470339871; }
        @Override public String toString() { return "AuthorBlock"; }
    }
    public static final class AuthorUnblock implements ComplaintAction {
        public static final AuthorUnblock INSTANCE = new AuthorUnblock();
        private AuthorUnblock() {}
        @Override public boolean equals(Object o) { return this == o || o instanceof AuthorUnblock; }
        @Override public int hashCode() { return -1296821528; }
        @Override public String toString() { return "AuthorUnblock"; }
    }
    public static final class AuthorBlockConfirm implements ComplaintAction {
        public static final AuthorBlockConfirm INSTANCE = new AuthorBlockConfirm();
        private AuthorBlockConfirm() {}
        @Override public boolean equals(Object o) { return this == o || o instanceof AuthorBlockConfirm; }
        @Override public int hashCode() { return 1728774303; }
        @Override public String toString() { return "AuthorBlockConfirm"; }
    }
    public static final class AuthorBlockDismiss implements ComplaintAction {
        public static final AuthorBlockDismiss INSTANCE = new AuthorBlockDismiss();
        private AuthorBlockDismiss() {}
        @Override public boolean equals(Object o) { return this == o || o instanceof AuthorBlockDismiss; }
        @Override public int hashCode() { return -1845638039; }
        @Override public String toString() { return "AuthorBlockDismiss"; }
    }
}
