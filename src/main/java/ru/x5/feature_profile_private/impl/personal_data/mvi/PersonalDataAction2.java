/*
 * Action types implementing PersonalDataAction2: two stateless singletons and one class that
 * carries an int userId. The singletons have private constructors, so INSTANCE is their only value
 * and reference equality identifies them. OnPersonalDataInfoClick instead defines value equality,
 * so two clicks with the same userId compare equal and hash alike.
 */
package ru.x5.feature_profile_private.impl.personal_data.mvi;

public interface PersonalDataAction2 {
    public final class OnPersonalDataBack implements PersonalDataAction2 {
        public static final OnPersonalDataBack INSTANCE = new OnPersonalDataBack();

        private OnPersonalDataBack() {
        }
    }

    public final class OnPersonalDataClose implements PersonalDataAction2 {
        public static final OnPersonalDataClose INSTANCE = new OnPersonalDataClose();

        private OnPersonalDataClose() {
        }
    }

    public final class OnPersonalDataInfoClick implements PersonalDataAction2 {
        private final int userId;

        public OnPersonalDataInfoClick(int userId) {
            this.userId = userId;
        }

        public final int userId() {
            return this.userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An instanceof check yields false for null, so equals(null) returns false without a
            // separate null check.
            if (!(obj instanceof OnPersonalDataInfoClick)) {
                return false;
            }
            OnPersonalDataInfoClick onPersonalDataInfoClick = (OnPersonalDataInfoClick) obj;
            return this.userId == onPersonalDataInfoClick.userId;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself; for example, userId 42 hashes to 42. This
            // is consistent with equals, which compares only userId.
            return Integer.hashCode(this.userId);
        }

        @Override
        public String toString() {
            return "OnPersonalDataInfoClick(userId=" + this.userId + ")";
        }
    }
}
