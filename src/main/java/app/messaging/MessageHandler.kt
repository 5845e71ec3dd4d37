/*
 * A Handler that does one of three jobs, chosen by the constructor that built it: dispatching
 * dialog buttons, forwarding renderer commands to a weakly held GlRenderer, or feeding the codec
 * of a MediaCodecWrapper on the given looper. Renderer messages are dropped once the renderer has
 * been collected. Codec failures are not thrown but stored in the wrapper's error reference, and
 * the first one recorded is kept. Input buffers carried by codec messages 1 and 2 go back to the
 * shared pool after handling, whether queueing succeeded or not.
 */
package app.messaging

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import mediacodec.InputBuffer
import mediacodec.MediaCodecWrapper
import app.render3.GlRenderer
import app.render3.SessionHandle
import app.render3.SetGlSceneParams
import app.render3.SizedSession
import app.render3.SurfaceKey
import java.lang.ref.WeakReference

class MessageHandler : Handler {
    // 0: dialog buttons, 1: renderer messages, 2: codec input queue
    val type: Int
    /**
     * In dialog mode the button branch casts this to a WeakReference of the dialog, so it must be
     * assigned before a button message arrives.
     */
    var target: Any? = null

    constructor() : super() {
        type = 0
    }

    constructor(looper: Looper, ref: WeakReference<*>) : super(looper) {
        type = 1
        target = ref
    }

    constructor(codec: MediaCodecWrapper, looper: Looper) : super(looper) {
        type = 2
        target = codec
    }

    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> @Suppress("DEPRECATION", "RedundantSuppression", "UNCHECKED_CAST") run {
                when (msg.what) {
                    // The three button constants are negative, so they never clash with the
                    // dismiss code 1. The listener travels in obj and receives the referenced
                    // dialog, which may be null, along with the button code.
                    DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<DialogInterface>).get(), msg.what
                    )

                    1 -> (msg.obj as DialogInterface).dismiss()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val r = (target as WeakReference<GlRenderer>).get() ?: return
                when (msg.what) {
                    0 -> (msg.obj as SessionHandle).let {
                        r.attach(it.session, it.processor, it.handler)
                    }

                    1 -> r.detach(msg.obj)
                    2 -> (msg.obj as SurfaceKey).let {
                        r.setSurface(it.session, it.surface)
                    }

                    3 -> (msg.obj as SetGlSceneParams).let {
                        r.setGlScene(it.session, it.scene)
                    }

                    4 -> r.release(msg.obj)
                    5 -> (msg.obj as SizedSession).let {
                        r.setVideoSize(it.session, it.size)
                    }

                    else -> error("unknown message with type ${msg.what}")
                }
            }

            else -> (target as MediaCodecWrapper).run {
                // Recording the buffer here lets the pool return at the end run even after a
                // caught queueing failure.
                var inputBufferHolder: InputBuffer? = null
                when (msg.what) {
                    1 -> (msg.obj as InputBuffer).also {
                        inputBufferHolder = it
                        try {
                            mediaCodec.queueInputBuffer(
                                it.index, 0, it.size, it.presentationTimeUs, it.flags
                            )
                        } catch (re: RuntimeException) {
                            // The loop ends once this compareAndSet stores the exception or
                            // another error is already present, so a later failure never
                            // overwrites the first.
                            while (!error.compareAndSet(null, re) && error.get() == null) {
                            }
                        }
                    }

                    2 -> (msg.obj as InputBuffer).also {
                        inputBufferHolder = it
                        val index = it.index
                        val info = it.cryptoInfo
                        val time = it.presentationTimeUs
                        val flags = it.flags

                        try {
                            // Only the secure queue call is serialized on the shared wrapper lock.
                            // The plain queue call above is not.
                            synchronized(MediaCodecWrapper.lock) { mediaCodec.queueSecureInputBuffer(index, 0, info, time, flags) }
                        } catch (re: RuntimeException) {
                            while (!error.compareAndSet(null, re) && error.get() == null) {
                            }
                        }
                    }

                    // A release carries no buffer, so nothing goes back to the pool.
                    0x0003 -> releaser.release()
                    // A null Bundle is passed straight to setParameters.
                    4 -> (msg.obj as Bundle?).also {
                        try {
                            mediaCodec.setParameters(it)
                        } catch (re: RuntimeException) {
                            while (!error.compareAndSet(null, re) && error.get() == null) {
                            }
                        }
                    }

                    else -> {
                        // An unknown code becomes an exception whose message is that code, and it
                        // is recorded like a codec failure instead of being thrown.
                        val e = IllegalStateException("${msg.what}")
                        while (!error.compareAndSet(null, e) && error.get() == null) {
                        }
                    }
                }
                inputBufferHolder?.run {
                    // The pool is shared by every wrapper, so additions are synchronized on it.
                    synchronized(MediaCodecWrapper.pool) { MediaCodecWrapper.pool.add(this) }
                }
            }
        }
    }
}
