package app.profile.avatar

import app.navigation2.NavDispatcher

class ChangeAvatarEventHandler : AvatarEventHandler {

    /**
     * Back navigates back, retry repeats the save, and settings (the error view's retry) reloads
     * the avatar list.
     */
    override fun handleEvent(store: ChangeAvatarStore, event: AvatarEvent) {
        when (event) {
            is AvatarEvent.OnBackClick -> {
                NavDispatcher.navigateBack()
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
                store.loadAvatars()
            }
        }
    }

}
