package devtools.remoteconfig

/**
 * The remote-config dev-tools module builds a FilterItem from one dependency, but no file in the
 * tree holds the class and nothing asks Koin for it, so what it did is not known: it only keeps
 * the overrides repository it is built with (README, files written without their callers).
 */
class FilterItem(private val repository: DevToolsRCRepository)
