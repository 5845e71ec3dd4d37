package app.extractor;

import java.io.Serializable;

/** Holds data parsed from a MPEG audio frame header. */
public final class MpegAudioHeader {
    public Serializable codecName;
    public int version;
    public int frameSize;
    public int sampleRate;
    public int channels;
    public int bitrateKbps;
    public int samplesPerFrame;

    /**
     * Populates header with the MPEG audio frame header encoded in {@code headerData}.
     *
     * @param headerData A 32-bit integer holding the frame header.
     * @return True if the frame header is sane and has been populated. False otherwise.
     */
    public boolean parseHeader(int headerData) {
        // The top 11 bits, the frame sync, must all be set. No field is written before every check
        // below has passed, so a false return leaves earlier values in place.
        if ((headerData & 0xFFE00000) != 0xFFE00000) {
            return false;
        }

        // Index 1 is reserved. Of the others, 3 is V1, 2 is V2 and 0 is V2.5.
        int versionIndex = ((headerData >>> 19) & 3);
        if (versionIndex == 1) {
            return false;
        }

        // Layer index 0 is reserved. Index 1 is Layer 3 and index 3 is Layer 1, hence
        // CODEC_NAMES[3 - layerIndex].
        int layerIndex = ((headerData >>> 17) & 3);
        if (layerIndex == 0) {
            return false;
        }

        // The bitrate tables are indexed from bitrateIndex - 1, because index 0 and index 15 never
        // reach them.
        int bitrateIndex = ((headerData >>> 12) & 15);
        if (bitrateIndex == 0 || bitrateIndex == 0xF) {
            // Disallow "free" bitrate.
            return false;
        }

        int sampleRateIndex = (headerData >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return false;
        }

        version = versionIndex;
        codecName = MpegAudioConstants.CODEC_NAMES[3 - layerIndex];
        // The table holds V1 rates. V2 halves them and V2.5 quarters them.
        sampleRate = MpegAudioConstants.SAMPLE_RATES[sampleRateIndex];
        if (versionIndex == 2) { // V2
            sampleRate /= 2;
        } else if (versionIndex == 0) { // V2.5
            sampleRate /= 4;
        }
        int paddingBit = (headerData >>> 9) & 1;
        if (layerIndex == 1) { // Layer 3
            samplesPerFrame = versionIndex == 3 ? 1152 : 576;
        } else if (layerIndex == 2) { // Layer 2
            samplesPerFrame = 1152;
        } else if (layerIndex == 3) { // Layer 1
            samplesPerFrame = 384;
        } else {
            // Only reachable with layerIndex 0, which is rejected above.
            throw new IllegalArgumentException();
        }
        if (layerIndex == 3) { // Layer 1
            bitrateKbps =
                    versionIndex == 3
                            ? MpegAudioConstants.BITRATES_V1_L1[bitrateIndex - 1]
                            : MpegAudioConstants.BITRATES_V2_L1[bitrateIndex - 1];
            // Layer 1 counts 4-byte slots, and integer division truncates before the padding bit
            // is added.
            frameSize = (12 * bitrateKbps / sampleRate + paddingBit) * 4;
        } else { // Layer 2, 3
            if (versionIndex == 3) { // V1
                bitrateKbps =
                        layerIndex == 2
                                ? MpegAudioConstants.BITRATES_V1_L2[bitrateIndex - 1]
                                : MpegAudioConstants.BITRATES_V1_L3[bitrateIndex - 1];
                // With bitrateKbps 128000 and sampleRate 44100: 144 * 128000 / 44100 = 417, plus
                // the padding bit.
                frameSize = 144 * bitrateKbps / sampleRate + paddingBit;
            } else { // V2, V2.5
                bitrateKbps = (MpegAudioConstants.BITRATES_V2_L23[bitrateIndex - 1]);
                frameSize =
                        (layerIndex == 1 ? 72 : 144) * bitrateKbps / sampleRate + paddingBit;
            }
        }
        // Channel mode 3 is mono. Every other mode yields two channels.
        channels = ((headerData >> 6) & 3) == 3 ? 1 : 2;

        return true;
    }
}
