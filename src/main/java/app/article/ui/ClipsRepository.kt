package app.article.ui

import android.content.Context
import app.clip.Clip
import app.evmevio.EvmeVioLoader
import one.video.vk.VideoFile
import ui.clips.ClipsErrorReporter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

public class ClipsRepository(private val context: Context, private val clipsErrorLogger: ClipsErrorReporter) {

  /**
   * Cache of video files.
   */
  private val cache = android.util.LruCache<Int, VideoFile>(16)

  /**
   * Only downloads pass through this limiter. Cache hits return before acquire.
   */
  private val rateLimiter = RateLimiter(3, 1000)

  /**
   * Check whether a video is cached.
   */
  public fun isVideoCached(clip: Clip): Boolean = cache.get(clip.materialId) != null

  /**
   * Load resolved video file, either from cache or from download.
   * @param clip Clip whose file needs to be resolved.
   * @return [VideoFile] object.
   * @throws Throwable if download fails.
   */
  public suspend fun loadVideoFile(clip: Clip): VideoFile {
    val cachedFile = cache.get(clip.materialId)
    if (cachedFile != null) {
      return cachedFile
    }
    rateLimiter.acquire()
    val file = downloadVideoFile(clip)
    // Only a successful download is cached. A failure throws out of downloadVideoFile before this
    // line.
    cache.put(clip.materialId, file)
    return file
  }

  private suspend fun downloadVideoFile(clip: Clip): VideoFile {
    // The loader must call exactly one of onSuccess or onError, once. A second resume on this
    // continuation throws IllegalStateException.
    return suspendCoroutine { continuation ->
      EvmeVioLoader(context, FileLoadCallback(continuation, this, clip)).loadVideo(clip.videoId, null)
    }
  }

  private class FileLoadCallback(
    private val continuation: Continuation<VideoFile>,
    private val clipsRepository: ClipsRepository,
    private val clip: Clip
  ) : EvmeVioLoader.Callback {

    override fun onStart() {}

    override fun onSuccess(file: VideoFile, action: (() -> Unit)?) {
      continuation.resume(file)
    }

    override fun onError(throwable: Throwable) {
      // The error is reported here and then rethrown to the caller of loadVideoFile.
      clipsRepository.clipsErrorLogger.reportError(throwable, clip)
      continuation.resumeWithException(throwable)
    }
  }
}
