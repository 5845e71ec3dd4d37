/*
 * Defines stateless UI events for a profile screen. Each nested class is a final singleton with no
 * fields, a private constructor and a public INSTANCE, so callers pass and compare the shared
 * object. Each event's equals accepts any object of its own class, its hashCode is a fixed
 * constant for that class, and toString returns the class's simple name. Together these give each
 * event value-like behavior without any state. The interface declares no methods and only serves
 * as the common type under which the events are passed around.
 */
package profile.actions;

/**
 * Marker type with no methods; code holding a ScreenEvent tells the cases apart by type checks or
 * by equality with the INSTANCE fields.
 */
public interface ScreenEvent {

    public final class Logout implements ScreenEvent {
        /**
         * The only object this class creates itself, since the constructor is private; handlers
         * compare against or pass this instance.
         */
        public static final Logout INSTANCE = new Logout();

        /**
         * The same reference returns true at once. Otherwise the result rests on the type check
         * alone, since there are no fields to compare, and a null argument fails instanceof and
         * gives false.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Logout) && true;
            }
            return true;
        }

        public final int hashCode() {
            // A fixed constant is enough because every Logout equals every other, so equal objects
            // always share this hash, as the equals contract requires.
            return -607227822;
        }

        public final String toString() {
            // Returns the simple class name, so log and debug output names the event and shows no
            // field values, since there are none.
            return "Logout";
        }

        /**
         * Private, so code outside the class cannot call new Logout() and must use INSTANCE.
         */
        private Logout() {
        }
    }

    public final class OnAuthClick implements ScreenEvent {
        public static final OnAuthClick INSTANCE = new OnAuthClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                // For example, equals(Logout.INSTANCE) is false here because the instanceof check
                // fails, even though neither object holds data.
                return (obj instanceof OnAuthClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            // All twenty hash constants in this interface are distinct, so no two event types
            // share a hashCode.
            return -240476199;
        }

        public final String toString() {
            return "OnAuthClick";
        }

        private OnAuthClick() {
        }
    }

    /**
     * Carries no data: the object tells a handler only which event type occurred, and anything
     * else it needs must come from elsewhere.
     */
    public final class OnBackClicked implements ScreenEvent {
        public static final OnBackClicked INSTANCE = new OnBackClicked();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnBackClicked) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 264379929;
        }

        public final String toString() {
            return "OnBackClicked";
        }

        private OnBackClicked() {
        }
    }

    public final class OnFavoriteClick implements ScreenEvent {
        public static final OnFavoriteClick INSTANCE = new OnFavoriteClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                // The trailing && true has no effect; the result is exactly the instanceof test.
                return (obj instanceof OnFavoriteClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 132700133;
        }

        public final String toString() {
            return "OnFavoriteClick";
        }

        private OnFavoriteClick() {
        }
    }

    public final class OnFollowersClick implements ScreenEvent {
        /**
         * Created during class initialization, which the JVM runs once under a lock, so every
         * thread sees the same published instance.
         */
        public static final OnFollowersClick INSTANCE = new OnFollowersClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnFollowersClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 482828026;
        }

        public final String toString() {
            return "OnFollowersClick";
        }

        private OnFollowersClick() {
        }
    }

    /**
     * Holds no fields, so equals and hashCode cannot vary between instances of this event.
     */
    public final class OnJuristicDocumentsClick implements ScreenEvent {
        public static final OnJuristicDocumentsClick INSTANCE = new OnJuristicDocumentsClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnJuristicDocumentsClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -817152108;
        }

        public final String toString() {
            return "OnJuristicDocumentsClick";
        }

        private OnJuristicDocumentsClick() {
        }
    }

    public final class OnMyCommentsClick implements ScreenEvent {
        public static final OnMyCommentsClick INSTANCE = new OnMyCommentsClick();

        /**
         * The this == obj shortcut covers the usual case, where both sides are INSTANCE.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnMyCommentsClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -666291711;
        }

        public final String toString() {
            return "OnMyCommentsClick";
        }

        private OnMyCommentsClick() {
        }
    }

    public final class OnMySalesClick implements ScreenEvent {
        public static final OnMySalesClick INSTANCE = new OnMySalesClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                // The class is final, so no subclass can exist, and this instanceof check acts the
                // same as an exact class check.
                return (obj instanceof OnMySalesClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 1667478767;
        }

        public final String toString() {
            return "OnMySalesClick";
        }

        private OnMySalesClick() {
        }
    }

    public final class OnOrdersClick implements ScreenEvent {
        public static final OnOrdersClick INSTANCE = new OnOrdersClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnOrdersClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -1117751684;
        }

        public final String toString() {
            // The literal matches the class name; renaming the class without changing this string
            // would make logs disagree with the type.
            return "OnOrdersClick";
        }

        private OnOrdersClick() {
        }
    }

    public final class OnProfilePrivateClick implements ScreenEvent {
        public static final OnProfilePrivateClick INSTANCE = new OnProfilePrivateClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnProfilePrivateClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            // Any fixed int would meet the hash contract here; changing the constant does not
            // affect which events compare equal.
            return -1174444569;
        }

        public final String toString() {
            return "OnProfilePrivateClick";
        }

        private OnProfilePrivateClick() {
        }
    }

    /**
     * Equality and hashing never depend on input, since the object has no state that could vary.
     */
    public final class OnRateAppClicked implements ScreenEvent {
        public static final OnRateAppClicked INSTANCE = new OnRateAppClicked();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnRateAppClicked) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -1765347251;
        }

        public final String toString() {
            return "OnRateAppClicked";
        }

        private OnRateAppClicked() {
        }
    }

    public final class OnSettingsClicked implements ScreenEvent {
        public static final OnSettingsClicked INSTANCE = new OnSettingsClicked();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnSettingsClicked) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -1034160419;
        }

        public final String toString() {
            return "OnSettingsClicked";
        }

        /**
         * Private; apart from reflection, INSTANCE is the only object of this class.
         */
        private OnSettingsClicked() {
        }
    }

    /**
     * Not related by type to OnRateAppClicked: the two compare unequal even though both are empty
     * singletons.
     */
    public final class OnShareAppClicked implements ScreenEvent {
        public static final OnShareAppClicked INSTANCE = new OnShareAppClicked();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnShareAppClicked) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 1596014686;
        }

        public final String toString() {
            return "OnShareAppClicked";
        }

        private OnShareAppClicked() {
        }
    }

    public final class OnShoppingListClick implements ScreenEvent {
        public static final OnShoppingListClick INSTANCE = new OnShoppingListClick();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnShoppingListClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            // Constant for every call, so the object can sit in a hash set or serve as a map key
            // without its bucket ever changing.
            return 531648795;
        }

        public final String toString() {
            return "OnShoppingListClick";
        }

        private OnShoppingListClick() {
        }
    }

    public final class OnStart implements ScreenEvent {
        public static final OnStart INSTANCE = new OnStart();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnStart) && true;
            }
            return true;
        }

        public final int hashCode() {
            // Like the other constants, fixed per class, so two references to OnStart.INSTANCE
            // always hash alike.
            return 971347963;
        }

        public final String toString() {
            return "OnStart";
        }

        private OnStart() {
        }
    }

    public final class OnSubscriptionsClick implements ScreenEvent {
        public static final OnSubscriptionsClick INSTANCE = new OnSubscriptionsClick();

        public final boolean equals(Object obj) {
            // Same reference or same class gives true; any other ScreenEvent gives false.
            if (this != obj) {
                return (obj instanceof OnSubscriptionsClick) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 642122041;
        }

        public final String toString() {
            return "OnSubscriptionsClick";
        }

        private OnSubscriptionsClick() {
        }
    }

    public final class OnTooltipShown implements ScreenEvent {
        public static final OnTooltipShown INSTANCE = new OnTooltipShown();

        public final boolean equals(Object obj) {
            if (this != obj) {
                // A plain equals(Object) override with no generic parameter, so comparison with
                // any object type compiles and simply returns false on a mismatch.
                return (obj instanceof OnTooltipShown) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -307434219;
        }

        public final String toString() {
            return "OnTooltipShown";
        }

        private OnTooltipShown() {
        }
    }

    public final class OnWhatIsItFoodRuClicked implements ScreenEvent {
        public static final OnWhatIsItFoodRuClicked INSTANCE = new OnWhatIsItFoodRuClicked();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OnWhatIsItFoodRuClicked) && true;
            }
            return true;
        }

        public final int hashCode() {
            // Unique among this interface's constants, like the rest.
            return -797884698;
        }

        public final String toString() {
            return "OnWhatIsItFoodRuClicked";
        }

        private OnWhatIsItFoodRuClicked() {
        }
    }

    public final class OnWriteToSupportClicked implements ScreenEvent {
        public static final OnWriteToSupportClicked INSTANCE = new OnWriteToSupportClicked();

        public final boolean equals(Object obj) {
            if (this != obj) {
                // Two references to OnWriteToSupportClicked.INSTANCE return true through the this
                // == obj path before the type check runs.
                return (obj instanceof OnWriteToSupportClicked) && true;
            }
            return true;
        }

        public final int hashCode() {
            return 192215115;
        }

        public final String toString() {
            return "OnWriteToSupportClicked";
        }

        private OnWriteToSupportClicked() {
        }
    }

    /**
     * Not prefixed with On like the other events, but built the same way: singleton, type-only
     * equals, constant hash, and the class name as toString.
     */
    public final class OpenAppStore implements ScreenEvent {
        public static final OpenAppStore INSTANCE = new OpenAppStore();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof OpenAppStore) && true;
            }
            return true;
        }

        public final int hashCode() {
            return -89358222;
        }

        public final String toString() {
            return "OpenAppStore";
        }

        private OpenAppStore() {
        }
    }
}
