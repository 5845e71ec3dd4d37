/*
 * Marker type for subscriptions feed events. Its one nested case, BlockingError, is a singleton
 * with type-based equality, a fixed hash code and a readable name.
 */
package app.dispatch7;

public interface SubscriptionsFeedEvent {

    final class BlockingError implements SubscriptionsFeedEvent {
        /**
         * The only instance, because the private constructor blocks any other.
         */
        public static final SubscriptionsFeedEvent.BlockingError INSTANCE = new SubscriptionsFeedEvent.BlockingError();

        private BlockingError() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any BlockingError equals any other, since the class has no fields to compare.
            if (!(o instanceof SubscriptionsFeedEvent.BlockingError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 47896506;
        }

        @Override
        public String toString() {
            return "BlockingError";
        }
    }
}
