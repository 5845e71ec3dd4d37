/*
 * Implements ControlsCallbacks with empty bodies, so icon visibility, scale type, mode and
 * full-screen notifications are all ignored.
 */
package one.video.controls.views

import controls.ControlsCallbacks
import scaling.ScaleType

class PlayerControlsListener : ControlsCallbacks {
  override fun onControlsIconChanged(visible: Boolean) {}

  override fun onScaleTypeChanged(actualScaleType: ScaleType, animate: Boolean) {}

  override fun onModeChanged(mode: ControlsCallbacks.Mode) {}

  override fun setFullScreenMode(fullScreen: Boolean) {}
}
