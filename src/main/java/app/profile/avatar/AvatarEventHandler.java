/*
 * Receives one avatar screen event together with the store it acts on.
 */
package app.profile.avatar;

public interface AvatarEventHandler {
    void handleEvent(ChangeAvatarStore store, AvatarEvent event);
}
