/*
 * DataStore serializer for the WidgetState protobuf. Reads parse the stream, writes emit the
 * message, and an absent store yields the default instance.
 */
package widget.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

internal object ProtoSerializer : Serializer<WidgetState> {

    /**
     * DataStore uses this value when nothing has been stored yet.
     */
    override val defaultValue: WidgetState = WidgetState.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): WidgetState {
        return try {
            WidgetState.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // CorruptionException lets a configured DataStore corruption handler replace the bad
            // data. Other exceptions propagate unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: WidgetState, output: OutputStream) {
        t.writeTo(output)
    }
}
