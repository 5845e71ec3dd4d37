/*
 * Maps a VideoCoverDto to a VideoCover as a shared, stateless Function1.
 */
package app.converter;

import app.article.VideoCover;
import content.models.VideoCoverDto;
import kotlin.jvm.functions.Function1;

public final class EntryConverter implements Function1 {
    public static final EntryConverter INSTANCE = new EntryConverter();

    private EntryConverter() {
    }

    public VideoCover convert(VideoCoverDto dto) {
        if (dto == null) {
            return null;
        }
        Long videoId = dto.getVideoId();
        String videoUrl = dto.getVideoUrl();
        // The URL is required. A null DTO or a null URL yields null, but a null video ID is passed
        // through into the result.
        if (videoUrl == null) {
            return null;
        }
        return new VideoCover(videoId, videoUrl);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-null argument of another type throws ClassCastException. A null argument returns
        // null.
        VideoCoverDto dto = (VideoCoverDto) obj;
        return convert(dto);
    }
}
