/*
 * Holds a stream metadata block: its raw bytes plus an optional title and url. As a BannerLocation
 * it copies a non-null title into an EventSource; equality and hashing look only at the bytes.
 */
package stream.metadata;

import app.ui.core.IdPrefixer;

import java.util.Arrays;

import strings.StringFormatter;

import media.BannerLocation;
import media.EventSource;

public final class IcyMetadata implements BannerLocation {
    public final byte[] rawMetadata;
    public final String title;
    public final String url;

    public IcyMetadata(byte[] rawMetadata, String title, String url) {
        // Keeps the caller's array reference rather than a copy, so later changes to that array
        // change the results of equals and hashCode.
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    @Override // media.BannerLocation
    public final void apply(EventSource eventSource) {
        String str = this.title;
        // A null title leaves eventSource.value as it was instead of clearing it.
        if (str != null) {
            eventSource.value = str;
        }
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Title and url are ignored, so two objects with the same bytes but different titles
            // are equal, consistent with hashCode.
            return obj != null && IcyMetadata.class == obj.getClass() && Arrays.equals(this.rawMetadata, ((IcyMetadata) obj).rawMetadata);
        }
        return true;
    }

    public final int hashCode() {
        return Arrays.hashCode(this.rawMetadata);
    }

    public final String toString() {
        // The builder starts with the quoted title and url; IdPrefixer.finish then receives the
        // array length and a closing quote to produce the returned text.
        StringBuilder builder = StringFormatter.startBuilder("ICY: title=\"", this.title, "\", url=\"", this.url, "\", rawMetadata.length=\"");
        return IdPrefixer.finish(this.rawMetadata.length, "\"", builder);
    }
}
