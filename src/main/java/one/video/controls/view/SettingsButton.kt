/*
 * Player settings button that holds an optional SettingsController and, after configuration
 * changes, asks the controller's selected settings items to refresh.
 */
package one.video.controls.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import settings.DialogLifecycleListener
import settings.SettingsController
import buttons.PlayerButton

public class SettingsButton : PlayerButton {

    var settingsController: SettingsController? = null

    var dialogLifecycleListener: DialogLifecycleListener? = null

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        icRes = R.drawable.ovp_ic_settings_24,
        contentDescResId = R.string.ovp_description_settings
    )

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // With no controller this does nothing; otherwise notifyItem is called on each of the
        // selected audio track, quality and playback speed items that is non-null.
        settingsController?.let { controller ->
            controller.settingsAdapter
            controller.selectedAudioTrackSettingsItem?.notifyItem()
            controller.selectedQualitySettingsItem?.notifyItem()
            controller.selectedPlaybackSpeedSettingsItem?.notifyItem()
        }
    }
}
