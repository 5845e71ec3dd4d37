/*
 * Wraps a TransferListener so that each transfer callback reaches it with the DataSource given at
 * construction in place of the source the caller passed. The DataSpec, network flag and byte count
 * pass through unchanged, and equality, hashing and the string form are all built from the pair of
 * data source and listener.
 */
package player.util

import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec

/** A transfer listener that forwards events to another transfer listener.  */
class ForwardingTransferListener(private val dataSource : DataSource,private val listener : TransferListener) : TransferListener {
    /**
     * Two wrappers are equal only when both their data source and their target listener are equal,
     * which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ForwardingTransferListener) return false
        if(dataSource != other.dataSource) return false
        if(listener != other.listener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataSource.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString() = "WrapperTransferListener(dataSource=$dataSource, listener=$listener)"

    /**
     * The incoming source argument is dropped and the stored dataSource is reported instead, here
     * and in the three callbacks that follow.
     */
    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        listener.onTransferInitializing(dataSource, dataSpec, isNetwork)

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        listener.onTransferStart(dataSource, dataSpec, isNetwork)

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        listener.onTransferEnd(dataSource, dataSpec, isNetwork)

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) =
        listener.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred)
}
