package image.fetch;

import app.target.ImageOptions;

import fb.ImageLoader;

/**
 * Builds a Fetcher for one piece of data and its options.
 */
public interface FetcherFactory {
    Fetcher create(Object obj, ImageOptions imageOptions, ImageLoader imageLoader);
}
