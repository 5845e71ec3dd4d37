/*
 * Models the actions of the cover editing flow as implementations of one interface. Only
 * OnCoverClick carries data: an int id that it compares and hashes by. The back, close, retry and
 * share actions each expose one shared INSTANCE behind a private constructor, so code can test
 * them by reference.
 */
package app.changecover;

public interface CoverAction {

    final class OnCoverClick implements CoverAction {
        private final int coverId;

        /**
         * Any int is accepted as it is; zero and negative ids are not rejected.
         */
        public OnCoverClick(int n2) {
            this.coverId = n2;
        }

        public final int getCoverId() {
            return this.coverId;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.coverId);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // instanceof also fails for null, so equals(null) returns false.
            if (!(object instanceof OnCoverClick)) return false;
            OnCoverClick onCoverClick = (OnCoverClick)object;
            if (this.coverId != onCoverClick.coverId) return false;
            return true;
        }

        @Override
        public String toString() {
            return "OnCoverClick(coverId=" + this.coverId + ")";
        }
    }

    final class OnBackClick implements CoverAction {
        /**
         * No equals override is needed here, because the private constructor leaves INSTANCE as
         * the only object.
         */
        public static final OnBackClick INSTANCE = new OnBackClick();

        private OnBackClick() {
        }
    }

    final class OnCloseClick implements CoverAction {
        public static final OnCloseClick INSTANCE = new OnCloseClick();

        private OnCloseClick() {
        }
    }

    final class OnRetryClick implements CoverAction {
        public static final OnRetryClick INSTANCE = new OnRetryClick();

        private OnRetryClick() {
        }
    }

    final class OnShareClick implements CoverAction {
        public static final OnShareClick INSTANCE = new OnShareClick();

        private OnShareClick() {
        }
    }
}
