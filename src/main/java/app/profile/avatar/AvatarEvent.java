/*
 * Defines the fixed set of events the avatar-change screen can raise, for an AvatarEventHandler to
 * receive along with the store. Only avatar clicks carry data. Back, close, retry and settings
 * clicks are single shared objects reached through INSTANCE, and since they keep Object's equals
 * they compare by identity.
 */
package app.profile.avatar;


public interface AvatarEvent {
    final class OnAvatarClick implements AvatarEvent {

        private final int avatarId;

        public OnAvatarClick(int avatarId) {
            this.avatarId = avatarId;
        }

        public final int getAvatarId() {
            return this.avatarId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnAvatarClick)) {
                return false;
            }
            // Equality depends only on avatarId, so two clicks on the same avatar are equal and
            // also hash alike.
            return this.avatarId == ((OnAvatarClick) obj).avatarId;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.avatarId);
        }

        @Override
        public final String toString() {
            return "OnAvatarClick(avatarId=" + this.avatarId + ")";
        }
    }

    final class OnBackClick implements AvatarEvent {

        /**
         * The private constructor keeps INSTANCE the only object of this type, so a reference
         * check is enough to recognise the event.
         */
        public static final OnBackClick INSTANCE = new OnBackClick();

        private OnBackClick() {
        }
    }

    final class OnCloseClick implements AvatarEvent {

        public static final OnCloseClick INSTANCE = new OnCloseClick();

        private OnCloseClick() {
        }
    }

    final class OnRetryClick implements AvatarEvent {

        public static final OnRetryClick INSTANCE = new OnRetryClick();

        private OnRetryClick() {
        }
    }

    final class OnSettingsClick implements AvatarEvent {

        public static final OnSettingsClick INSTANCE = new OnSettingsClick();

        private OnSettingsClick() {
        }
    }
}
