/*
 * Relays the four transfer callbacks to a TransferListenerSet, each time passing the owning
 * PlayerController as the source in place of the DataSource that reported the event.
 */
package app.camera

import app.player.TransferListenerSet

import app.datasource.DataSource
import app.datasource.DataSpec
import app.datasource.TransferListener

/** Forwards data transfer events, with the uri and length of the transfer, to [transferListeners]. */
internal class TransferEventForwarder(
        private val player: PlayerController,
        private val transferListeners: TransferListenerSet
) : TransferListener {
    /**
     * The DataSource argument is never forwarded; only the uri and length of the DataSpec reach
     * the listeners.
     */
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val uri = dataSpec.uri
        val length = dataSpec.length

        transferListeners.notifyTransferStart(player, uri, length, isNetwork)
    }

    override fun onBytesTransferred(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
            bytesTransferred: Int
    ) {
        val uri = dataSpec.uri
        val length = dataSpec.length

        // The byte count of this chunk is passed through unchanged, next to the whole spec's
        // length.
        transferListeners.notifyBytesTransferred(player, uri, length, isNetwork, bytesTransferred)
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val uri = dataSpec.uri
        val length = dataSpec.length

        transferListeners.notifyTransferEnd(player, uri, length, isNetwork)
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val uri = dataSpec.uri
        val length = dataSpec.length

        transferListeners.notifyTransferInitializing(player, uri, length, isNetwork)
    }
}
