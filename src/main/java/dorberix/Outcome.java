/*
 * Result type with one shown case, Success, held as a single shared instance.
 */
package dorberix;

public interface Outcome {
    final class Success implements Outcome {
        public static final Success INSTANCE = new Success();

        /**
         * The private constructor makes INSTANCE the only Success value.
         */
        private Success() {
        }

        @Override
        public boolean equals(Object other) {
            // Any Success compares equal to any other, so equality holds even without identity.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals treating all Success values as the same.
            return -358161823;
        }

        @Override
        public String toString() {
            return "Success";
        }
    }
}
