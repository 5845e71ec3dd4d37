package q80

/** The one current-user repository, declared in currentuser. */
typealias CurrentUserRepository = currentuser.CurrentUserRepository
