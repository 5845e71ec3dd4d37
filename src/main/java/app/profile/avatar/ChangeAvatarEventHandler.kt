package app.profile.avatar

import app.navigation2.NavDispatcher

class ChangeAvatarEventHandler : AvatarEventHandler {

    /**
     * Back reloads the avatar list, retry repeats the save, and settings navigates back.
     */
    override fun handleEvent(store: ChangeAvatarStore, event: AvatarEvent) {
        when (event) {
            is AvatarEvent.OnBackClick -> {
                store.loadAvatars()
            }

            AvatarEvent.OnCloseClick.INSTANCE -> {
                store.resetState()
            }

            is AvatarEvent.OnAvatarClick -> {
                store.selectAvatar(event.avatarId)
            }

            AvatarEvent.OnRetryClick.INSTANCE -> {
                store.saveAvatar()
            }

            AvatarEvent.OnSettingsClick.INSTANCE -> {
                NavDispatcher.navigateBack()
            }
        }
    }

}
