package app.evmevio.view

/**
 * Run after a video has loaded: EvmeVioLoader.loadVideo hands it back with the loaded file
 * (Callback.onSuccess's action). Both callers pass none.
 */
typealias VideoCallback = () -> Unit
