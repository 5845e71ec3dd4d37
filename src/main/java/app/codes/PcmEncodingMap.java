/*
 * Pairs PCM encoding codes with AudioEncoding constants in a static HashMap, so a raw encoding int
 * resolves by lookup.
 */
package app.codes;

import app.audio.AudioEncoding;

import app.collections.Maps;

import app.coroutines7.ConditionPair;

import java.util.HashMap;

public abstract class PcmEncodingMap {
    /**
     * Keys are neither ordered nor contiguous: -1 gives NO_VALUE, 3 is listed before 2, and
     * 268435456 stands apart for big-endian 16-bit. A value such as 1 has no entry, so get returns
     * null.
     */
    public static final HashMap pcmEncodings = Maps.hashMapOf(
            new ConditionPair(-1, AudioEncoding.NO_VALUE),
            new ConditionPair(0, AudioEncoding.ENCODING_INVALID),
            new ConditionPair(3, AudioEncoding.ENCODING_PCM_8BIT),
            new ConditionPair(2, AudioEncoding.ENCODING_PCM_16BIT),
            new ConditionPair(268435456, AudioEncoding.ENCODING_PCM_16BIT_BIG_ENDIAN),
            new ConditionPair(21, AudioEncoding.ENCODING_PCM_24BIT),
            new ConditionPair(22, AudioEncoding.ENCODING_PCM_32BIT),
            new ConditionPair(4, AudioEncoding.ENCODING_PCM_FLOAT));
}
