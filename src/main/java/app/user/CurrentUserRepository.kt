package app.user

/** The one current-user repository, declared in currentuser. */
typealias CurrentUserRepository = currentuser.CurrentUserRepository
