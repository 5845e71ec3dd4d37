/*
 * Callback interface whose single method receives a SubscriptionsFeedStore together with a
 * SubscriptionsFeedAction.
 */
package app.dispatch7;

public interface Listener {
    void onComplete(SubscriptionsFeedStore store, SubscriptionsFeedAction action);
}
