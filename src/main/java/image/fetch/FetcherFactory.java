/*
 * Creates a Fetcher for a data object, request options and an image loader.
 */
package image.fetch;

import coil3.request.Options;

import coil3.ImageLoader;

public interface FetcherFactory {
    Fetcher create(Object obj, Options imageOptions, ImageLoader imageLoader);
}
