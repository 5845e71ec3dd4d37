/*
 * Raises the alarm stream to its maximum volume, runs one 500 ms vibration and then plays the
 * default notification sound. The vibration and the sound share one set of alarm audio attributes.
 * If no ringtone can be obtained, the method returns after the vibration without playing a sound.
 */
package app.alert

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object AlertPlayer {

    fun playAlarm(context: Context) {
        // 1. Включаем звук на максимум
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Flags of 0 change the volume without showing any volume UI; the ringtone below uses
        // USAGE_ALARM, so it plays at this maximum.
        audioManager.setStreamVolume(
            AudioManager.STREAM_ALARM,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
            0
        )

        // Built once and passed to both vibrate and the ringtone, so both are classed as alarm
        // output.
        val audioAttr = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // 2. Вибрация
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the vibrator comes from VibratorManager; older releases use
            // VIBRATOR_SERVICE directly.
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator.vibrate(
                VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE),
                audioAttr
            )
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE), audioAttr)
        }

        // 3. Звук
        val alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // getRingtone can return null, and the early return then leaves the volume raised and the
        // vibration already started.
        val ringtone = RingtoneManager.getRingtone(context.applicationContext, alarmUri) ?: return

        // Set before play so that playback uses the alarm attributes.
        ringtone.audioAttributes = audioAttr

        ringtone.play()
    }
}
