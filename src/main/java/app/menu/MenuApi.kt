package app.menu

/** PlayerModule binds MenuApiAdapter under this name. */
typealias MenuApi = app.menu.source.VideoClipsRemoteDataSource
