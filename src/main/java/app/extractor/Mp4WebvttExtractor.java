/*
 * Turns one sample of MP4-embedded WebVTT into cues. It walks the top-level boxes in the given
 * byte range and, for each vttc box, reads its child boxes: cue settings come from sttg and cue
 * text from payl. Boxes of other types are skipped by their size. Every cue found goes into one
 * list, which is handed to the callback as a single CueResult; the list is empty if the range
 * holds no vttc box. Sizes that don't fit are rejected through Checks.check with a message.
 */
package app.extractor;

import app.cue.Cue;
import app.cue.CueInfo;
import app.cueinfo.CueInfoBuilder;
import app.longlist.ByteReader;
import app.longlist.Checks;
import app.longlist.Emitter;
import app.subtitle.CueResult;
import app.subtitle.Extractor;
import app.subtitle.ExtractorOutput;
import app.webvtt.CueParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mp4WebvttExtractor implements Extractor {

    /**
     * Reader reused across calls. extract points it at the caller's array each time, so all calls
     * share this state.
     */
    public final ByteReader buffer;

    public Mp4WebvttExtractor(int mode) {
        switch (mode) {
            case 1:
                buffer = new ByteReader();
                return;
            default:
                buffer = new ByteReader(10);
                return;
        }
    }

    @Override
    public int priority() {
        return 2;
    }

    @Override
    public void extract(byte[] data, int offset, int length, ExtractorOutput extractorOutput, Emitter callback) {

        // Bounds the reader at offset + length and then starts reading at offset, so only the
        // requested slice is parsed.
        buffer.setData(offset + length, data);
        buffer.setPosition(offset);

        List<Cue> cues = new ArrayList<>();

        // Traverse the bytes looking for vttc boxes; each one yields a single cue from its child boxes.
        while (buffer.bytesLeft() > 0) {
            // Each box begins with an 8-byte header: a 4-byte size that counts the header,
            // followed by a 4-byte type.
            Checks.check(
                    "Incomplete Mp4Webvtt Top Level box header found.",
                    buffer.bytesLeft() >= 8);
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // The size must cover its own header, and the body must fit in the unread bytes. For
            // example, a size of 20 needs 12 bytes left after the header.
            Checks.check(
                    "Invalid Mp4Webvtt Top Level box size found.",
                    boxSize >= 8 && boxSize - 8 <= buffer.bytesLeft());
            if (boxType == 1987343459) { // vttc
                CueInfo cueInfo = null;
                CharSequence cueText = null;
                // We found the vttc box. Parse child boxes looking for those containing cue information.
                int remainingCueBoxBytes = boxSize - 8;
                while (remainingCueBoxBytes > 0) {
                    Checks.check(
                            "Incomplete vtt cue box header found.",
                            remainingCueBoxBytes >= 8);
                    final int cueChildBoxSize = buffer.readInt();
                    final int cueChildBoxType = buffer.readInt();
                    // The header bytes come off first, so the checks below compare only the
                    // payload length.
                    remainingCueBoxBytes -= 8;
                    int payloadLength = cueChildBoxSize - 8;
                    // The child payload must fit inside both the parent box and the reader's data.
                    // For example, a child size of 30 with 20 parent bytes left is rejected.
                    Checks.check(
                            "Invalid vtt cue box size found.",
                            cueChildBoxSize >= 8
                                    && payloadLength <= remainingCueBoxBytes
                                    && payloadLength <= buffer.bytesLeft());
                    // Decodes the payload as UTF-8 straight from the backing array at the current
                    // position; skip then moves past it.
                    String boxPayload =
                            new String(
                                    buffer.data,
                                    buffer.position,
                                    payloadLength,
                                    StandardCharsets.UTF_8);
                    buffer.skip(payloadLength);
                    remainingCueBoxBytes -= payloadLength;
                    // Child boxes of other types are consumed with no effect. When several sttg or
                    // payl boxes appear, the last one wins.
                    if (cueChildBoxType == 1937011815) { // sttg
                        CueInfoBuilder cueInfoBuilder = new CueInfoBuilder();
                        CueParser.parseCueHeader(boxPayload, cueInfoBuilder);
                        cueInfo = cueInfoBuilder.build();
                    } else if (cueChildBoxType == 1885436268) { // payl
                        // The payload is trimmed before text parsing.
                        cueText = CueParser.parseCueText(null, boxPayload.trim(), Collections.emptyList());
                    }
                }
                // A vttc box with no payl child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                Cue cue;
                // Without an sttg child, a freshly created CueInfoBuilder supplies the settings.
                if (cueInfo != null) {
                    cueInfo.text = cueText;
                    cue = cueInfo.build();
                } else {
                    CueInfoBuilder cueInfoBuilder = new CueInfoBuilder();
                    cueInfoBuilder.text = cueText;
                    cue = cueInfoBuilder.build().build();
                }
                cues.add(cue);
            } else {
                // Other boxes are skipped whole; the size check above guarantees their body fits.
                buffer.skip(boxSize - 8);
            }
        }

        // Both times are the same fixed constant, and all cues of this sample go out together in
        // one result.
        callback.accept(new CueResult(-9223372036854775807L, -9223372036854775807L, cues));
    }
}
