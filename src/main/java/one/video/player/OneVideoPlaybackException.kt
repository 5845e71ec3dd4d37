/*
 * Wraps a media3 ExoPlaybackException in a plain Exception and records where the failure came
 * from. The constructor passes only the wrapped exception's cause to Exception. Init then maps the
 * exception's type integer through ErrorSource.codesByValue into errorSource, falling back to
 * UNKNOWN. Both nested enums pair each entry with a media3 constant and index themselves by that
 * value in a companion map, so one lookup turns a raw code into an entry.
 */
package one.video.player

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.common.PlaybackException
import format.FormatSupport

/**
 * Exception(e.cause) takes its message from the cause's toString, or null when there is no cause;
 * the wrapped exception's own message and error code are not carried over.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class OneVideoPlaybackException(e: ExoPlaybackException) : Exception(e.cause) {

  /**
   * Holds UNKNOWN only until init runs; as a public var, callers may overwrite it afterwards.
   */
  var errorSource: ErrorSource = ErrorSource.UNKNOWN

  init {
    val errorCode = ErrorCode.codesByValue[e.errorCode]
    val errorCodeName = e.errorCodeName
    // A type with no map entry yields null, and the elvis falls back to UNKNOWN; for example,
    // TYPE_RENDERER maps to RENDERER.
    errorSource = ErrorSource.codesByValue[e.type] ?: ErrorSource.UNKNOWN

    // The typed accessors check the exception type and cast its cause; their results are not kept.
    when (errorSource) {
      ErrorSource.SOURCE -> {
        val sourceCauseException = e.sourceException
      }
      ErrorSource.RENDERER -> {
        val rendererCauseException = e.rendererException
        val rendererFormat = e.rendererFormat
        val rendererFormatSupport = FormatSupport.codesByValue[e.rendererFormatSupport]
      }
      ErrorSource.UNEXPECTED -> {
        val unexpectedException = e.unexpectedException
      }
      ErrorSource.REMOTE -> {
        // Unlike the other branches, REMOTE reads the wrapped exception's message instead of a
        // typed accessor.
        val remoteException = e.message
      }
      // Naming UNKNOWN keeps the when exhaustive over ErrorSource, so a new entry needs its own
      // branch here.
      ErrorSource.UNKNOWN -> Unit
    }
  }

  /**
   * Each entry wraps one PlaybackException.ERROR_CODE_* constant, grouped by category as the
   * trailing comments mark; NO_ERROR carries its own -1.
   */
  @Suppress("SpellCheckingInspection")
  enum class ErrorCode(val code: Int) {
    UNSPECIFIED(PlaybackException.ERROR_CODE_UNSPECIFIED), // Miscellaneous errors.
    REMOTE_ERROR(PlaybackException.ERROR_CODE_REMOTE_ERROR),
    BEHIND_LIVE_WINDOW(PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW),
    TIMEOUT(PlaybackException.ERROR_CODE_TIMEOUT),
    FAILED_RUNTIME_CHECK(PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK),

    IO_UNSPECIFIED(PlaybackException.ERROR_CODE_IO_UNSPECIFIED), // I/O errors.
    IO_NETWORK_CONNECTION_FAILED(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED),
    IO_NETWORK_CONNECTION_TIMEOUT(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT),
    IO_INVALID_HTTP_CONTENT_TYPE(PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE),
    IO_BAD_HTTP_STATUS(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS),
    IO_FILE_NOT_FOUND(PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND),
    IO_NO_PERMISSION(PlaybackException.ERROR_CODE_IO_NO_PERMISSION),
    IO_CLEARTEXT_NOT_PERMITTED(PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED),
    IO_READ_POSITION_OUT_OF_RANGE(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE),

    PARSING_CONTAINER_MALFORMED(PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED), // Parsing errors.
    PARSING_MANIFEST_MALFORMED(PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED),
    PARSING_CONTAINER_UNSUPPORTED(PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED),
    PARSING_MANIFEST_UNSUPPORTED(PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED),

    DECODER_INIT_FAILED(PlaybackException.ERROR_CODE_DECODER_INIT_FAILED), // Decoding errors.
    DECODER_QUERY_FAILED(PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED),
    DECODING_FAILED(PlaybackException.ERROR_CODE_DECODING_FAILED),
    DECODING_FORMAT_EXCEEDS_CAPABILITIES(PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES),
    DECODING_FORMAT_UNSUPPORTED(PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED),

    AUDIO_TRACK_INIT_FAILED(PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED), // AudioTrack errors.
    AUDIO_TRACK_WRITE_FAILED(PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED),

    DRM_UNSPECIFIED(PlaybackException.ERROR_CODE_DRM_UNSPECIFIED), // DRM errors.
    DRM_SCHEME_UNSUPPORTED(PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED),
    DRM_PROVISIONING_FAILED(PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED),
    DRM_CONTENT_ERROR(PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR),
    DRM_LICENSE_ACQUISITION_FAILED(PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED),
    DRM_DISALLOWED_OPERATION(PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION),
    DRM_SYSTEM_ERROR(PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR),
    DRM_DEVICE_REVOKED(PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED),
    DRM_LICENSE_EXPIRED(PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED),

    NO_ERROR(-1);

    companion object {
      /**
       * Maps each code to its entry, so codesByValue[PlaybackException.ERROR_CODE_TIMEOUT] returns
       * TIMEOUT; a code with no entry returns null, and if two entries shared a code the later one
       * would win.
       */
      val codesByValue = values().associateBy { it.code }
    }
  }

  /**
   * Mirrors ExoPlaybackException's four TYPE_* constants; UNKNOWN with -1 is the entry init falls
   * back to when a type has no match.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  enum class ErrorSource(val code: Int) {
    SOURCE(ExoPlaybackException.TYPE_SOURCE),
    RENDERER(ExoPlaybackException.TYPE_RENDERER),
    UNEXPECTED(ExoPlaybackException.TYPE_UNEXPECTED),
    REMOTE(ExoPlaybackException.TYPE_REMOTE),

    UNKNOWN(-1);

    companion object {
      val codesByValue = values().associateBy { it.code }
    }
  }
}
