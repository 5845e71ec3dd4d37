/*
 * Forwards impression-tracking calls to the engine held by a ServiceLocator, each inside a
 * coroutine launched in the locator's sdkScope on its impressionDispatcher. initialize must be
 * called first. Until then every public method only logs a warning and returns, so the call is
 * dropped and not queued for later. Each method returns as soon as its coroutine is launched, and
 * the engine does the work afterwards on the dispatcher.
 */
package ru.x5.media.analytics.impression.internal

import kotlinx.coroutines.launch
import ru.x5.media.analytics.di.ServiceLocator
import ru.x5.media.analytics.model.PixelUrl
import ru.x5.media.analytics.model.TrackingConfig
import ru.x5.media.analytics.utils.Logger

/**
 * Internal-object для impression-трекинга.
 * Передаёт вызовы в ImpressionEngine в корутинах на impressionDispatcher.
 */
internal object ImpressionTrackerInternal {

  /**
   * Shared by all methods. It is null until initialize, and a later initialize call replaces it.
   */
  private var serviceLocator: ServiceLocator? = null

  /**
   * Инициализация трекера.
   */
  fun initialize(serviceLocator: ServiceLocator) {
    this.serviceLocator = serviceLocator
  }

  fun register(config: TrackingConfig) {
    // The guard repeated in each method: with no locator the call is lost, and only a log line
    // remains.
    val locator = serviceLocator ?: run {
      Logger.w(
        "ImpressionTracker",
        "X5MediaAnalytics не инициализирован. Вызовите X5MediaAnalytics.init() перед использованием impression-трекинга"
      )
      return
    }
    // The caller does not wait for the engine, so register returns before the config is actually
    // registered.
    locator.sdkScope.launch(locator.impressionDispatcher) {
      locator.impressionEngine.register(config)
    }
  }

  fun onVisibilityChanged(trackingId: String, visibility: Float) {
    val locator = serviceLocator ?: run {
      Logger.w(
        "ImpressionTracker",
        "X5MediaAnalytics не инициализирован. Вызовите X5MediaAnalytics.init() перед использованием impression-трекинга"
      )
      return
    }
    locator.sdkScope.launch(locator.impressionDispatcher) {
      // visibility is passed through unchanged; no range is checked here.
      locator.impressionEngine.onVisibilityChanged(trackingId, visibility)
    }
  }

  fun reportAction(trackingId: String, pixel: PixelUrl) {
    val locator = serviceLocator ?: run {
      Logger.w(
        "ImpressionTracker",
        "X5MediaAnalytics не инициализирован. Вызовите X5MediaAnalytics.init() перед использованием impression-трекинга"
      )
      return
    }
    locator.sdkScope.launch(locator.impressionDispatcher) {
      // The engine gets both the tracking id and the pixel, so the action is tied to that
      // registered session.
      locator.impressionEngine.reportAction(trackingId, pixel)
    }
  }

  fun sendPixels(pixels: List<PixelUrl>) {
    val locator = serviceLocator ?: run {
      Logger.w(
        "ImpressionTracker",
        "X5MediaAnalytics не инициализирован. Вызовите X5MediaAnalytics.init() перед использованием impression-трекинга"
      )
      return
    }
    locator.sdkScope.launch(locator.impressionDispatcher) {
      // The whole list goes to the engine in one coroutine rather than one launch per pixel.
      locator.impressionEngine.sendPixels(pixels)
    }
  }

  fun unregister(trackingId: String) {
    val locator = serviceLocator ?: run {
      Logger.w(
        "ImpressionTracker",
        "X5MediaAnalytics не инициализирован. Вызовите X5MediaAnalytics.init() перед использованием impression-трекинга"
      )
      return
    }
    locator.sdkScope.launch(locator.impressionDispatcher) {
      // Like the other calls, unregistering happens asynchronously after this method returns.
      locator.impressionEngine.unregister(trackingId)
    }
  }
}
