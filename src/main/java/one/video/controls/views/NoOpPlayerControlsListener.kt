/*
 * Implements ControlsDefaults without overrides, so its inherited default members apply unchanged.
 */
package one.video.controls.views

import controls.ControlsDefaults

class NoOpPlayerControlsListener : ControlsDefaults
