/*
 * Pairs numeric playback error codes with ErrorCategory constants in a static HashMap built at
 * class load, so an int code resolves to its category with one lookup. The map is raw-typed, so
 * values come back as Object and callers must cast them.
 */
package app.codes;

import app.collections.Maps;

import app.coroutines7.ConditionPair;

import app.errors.ErrorCategory;

import java.util.HashMap;

public abstract class ErrorCodeMap {
    /**
     * Codes are grouped by thousands: 1xxx general, 2xxx input and output, 3xxx parsing, 4xxx
     * decoding, 5xxx audio track, 6xxx DRM and 7xxx video frame processing. Only the 1000, 2000
     * and 6000 blocks have an unspecified x000 entry, and 7000 names a specific failure. So 2004
     * gives IO_BAD_HTTP_STATUS, while 3000 or 5000 has no entry and get returns null. A code past
     * the last entry of its block, such as 2009, also misses.
     */
    public static final HashMap errorCodes = Maps.hashMapOf(
            new ConditionPair(1000, ErrorCategory.UNSPECIFIED),
            new ConditionPair(1001, ErrorCategory.REMOTE_ERROR),
            new ConditionPair(1002, ErrorCategory.BEHIND_LIVE_WINDOW),
            new ConditionPair(1003, ErrorCategory.TIMEOUT),
            new ConditionPair(1004, ErrorCategory.FAILED_RUNTIME_CHECK),
            new ConditionPair(2000, ErrorCategory.IO_UNSPECIFIED),
            new ConditionPair(2001, ErrorCategory.IO_NETWORK_CONNECTION_FAILED),
            new ConditionPair(2002, ErrorCategory.IO_NETWORK_CONNECTION_TIMEOUT),
            new ConditionPair(2003, ErrorCategory.IO_INVALID_HTTP_CONTENT_TYPE),
            new ConditionPair(2004, ErrorCategory.IO_BAD_HTTP_STATUS),
            new ConditionPair(2005, ErrorCategory.IO_FILE_NOT_FOUND),
            new ConditionPair(2006, ErrorCategory.IO_NO_PERMISSION),
            new ConditionPair(2007, ErrorCategory.IO_CLEARTEXT_NOT_PERMITTED),
            new ConditionPair(2008, ErrorCategory.IO_READ_POSITION_OUT_OF_RANGE),
            new ConditionPair(3001, ErrorCategory.PARSING_CONTAINER_MALFORMED),
            new ConditionPair(3002, ErrorCategory.PARSING_MANIFEST_MALFORMED),
            new ConditionPair(3003, ErrorCategory.PARSING_CONTAINER_UNSUPPORTED),
            new ConditionPair(3004, ErrorCategory.PARSING_MANIFEST_UNSUPPORTED),
            new ConditionPair(4001, ErrorCategory.DECODER_INIT_FAILED),
            new ConditionPair(4002, ErrorCategory.DECODER_QUERY_FAILED),
            new ConditionPair(4003, ErrorCategory.DECODING_FAILED),
            new ConditionPair(4004, ErrorCategory.DECODING_FORMAT_EXCEEDS_CAPABILITIES),
            new ConditionPair(4005, ErrorCategory.DECODING_FORMAT_UNSUPPORTED),
            new ConditionPair(4006, ErrorCategory.DECODING_RESOURCES_RECLAIMED),
            new ConditionPair(5001, ErrorCategory.AUDIO_TRACK_INIT_FAILED),
            new ConditionPair(5002, ErrorCategory.AUDIO_TRACK_WRITE_FAILED),
            new ConditionPair(6000, ErrorCategory.DRM_UNSPECIFIED),
            new ConditionPair(6001, ErrorCategory.DRM_SCHEME_UNSUPPORTED),
            new ConditionPair(6002, ErrorCategory.DRM_PROVISIONING_FAILED),
            new ConditionPair(6003, ErrorCategory.DRM_CONTENT_ERROR),
            new ConditionPair(6004, ErrorCategory.DRM_LICENSE_ACQUISITION_FAILED),
            new ConditionPair(6005, ErrorCategory.DRM_DISALLOWED_OPERATION), new ConditionPair(6006, ErrorCategory.DRM_SYSTEM_ERROR),
            new ConditionPair(6007, ErrorCategory.DRM_DEVICE_REVOKED),
            new ConditionPair(6008, ErrorCategory.DRM_LICENSE_EXPIRED),
            new ConditionPair(7000, ErrorCategory.VIDEO_FRAME_PROCESSOR_INIT_FAILED),
            new ConditionPair(7001, ErrorCategory.VIDEO_FRAME_PROCESSING_FAILED));
}
