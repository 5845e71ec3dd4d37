/*
 * Runs a cooking countdown as a foreground service. Each start command takes the remaining
 * seconds, recipe id, paused flag and initial time from intent extras, or falls back to saved
 * preferences. It then shows the timer notification and, unless paused, starts a coroutine that
 * ticks once a second while an exact wakeup alarm for WeldaToReceiver is set for the end time.
 * Every tick updates the notification and writes the whole state to one preferences file. A screen
 * on/off receiver records when the screen went off and, on screen-on, recomputes the remaining
 * time from the elapsed wall-clock time.
 */
package ru.x5.feature_cook_timer

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.IBinder

import androidx.core.content.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.x5.feature_cook_timer.domain.WeldaToTime as CookTimerTime

import androidx.core.app.NotificationCompat

import ru.x5.food.MainActivity

import resources.DrawableResources

import java.util.Locale

class WeldaToService : Service() {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; on the Default dispatcher
     * the countdown runs off the main thread, where the screen receiver also runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var timerJob: Job? = null

    /**
     * Seconds left; written by the ticking coroutine and by restoreFromScreenOff, both locked on
     * the service instance.
     */
    private var remainingTime: Int = 0
    private var recipeId: Int = 0
    private var paused: Boolean = false
    /**
     * Snapshot taken at screen-off; restoreFromScreenOff subtracts elapsed time from this value
     * rather than from preferences.
     */
    private var screenOffRemainingTime: Int = 0
    private var timerInitTime: CookTimerTime = CookTimerTime(0, 0, 0)

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> saveScreenOffTime()
                Intent.ACTION_SCREEN_ON -> restoreFromScreenOff()
            }
        }
    }

    private fun cancelAlarm() {
        val appContext = application.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = createAlarmIntent(appContext)
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Request code 0 and the same explicit intent make every call yield a matching PendingIntent,
     * which is how cancelAlarm finds the one passed to scheduleAlarm.
     */
    private fun createAlarmIntent(context: Context): PendingIntent {
        val intent = Intent(context, WeldaToReceiver::class.java)
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @SuppressLint("ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Absent extras come back as 0 or false, which the checks below treat as "not supplied".
        val timeFromIntent = intent?.getIntExtra("remaining_time", 0) ?: 0
        val initTimeFromIntent =
            intent?.getParcelableExtra<CookTimerTime>("timer_init_time") ?: CookTimerTime(0, 0, 0)
        recipeId = intent?.getIntExtra("recipe_id", 0) ?: 0
        paused = intent?.getBooleanExtra("timer_paused", false) ?: false

        // A non-positive time makes loadState restore both seconds and recipe id, replacing the
        // recipe id just read; for example, an intent with recipe_id 5 but no remaining_time ends
        // up using the stored recipe id.
        if (timeFromIntent > 0) {
            remainingTime = timeFromIntent
        } else {
            loadState()
        }

        // An all-zero initial time keeps the previous value, so the saved init time survives
        // restarts that omit it.
        if (initTimeFromIntent != CookTimerTime(0, 0, 0)) {
            timerInitTime = initTimeFromIntent
        }

        // Clearing the old ticker and alarm first means a repeated start, such as pause or resume,
        // never leaves two countdowns; a paused start ends here with no alarm at all.
        cancelTimerJob()
        cancelAlarm()

        val pendingIntent = createContentIntent(recipeId)

        val notification = buildNotification(remainingTime, pendingIntent, paused)
        startForeground(NOTIFICATION_ID, notification)

        saveState(remainingTime)

        if (!paused) {
            startTimerJob(pendingIntent)
        }

        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        })

        // The system will not recreate the service after a kill; the scheduled alarm still reaches
        // WeldaToReceiver.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The scope is cancelled here, so the delayed alarm cancel below needs its own Main scope;
        // it runs about one second later, after saveState(0) has marked the timer finished.
        scope.cancel()
        unregisterReceiver(screenReceiver)
        cancelTimerJob()
        saveState(0)

        CoroutineScope(Dispatchers.Main).launch {
            delay(1000L)
            cancelAlarm()
        }

        super.onDestroy()
    }

    /**
     * Recipe id 0 gives a notification with no tap action. The is_timer_finished extra depends on
     * remainingTime at the moment of the call, and FLAG_UPDATE_CURRENT replaces the extras of the
     * earlier PendingIntent.
     */
    private fun createContentIntent(recipeId: Int): PendingIntent? {
        if (recipeId == 0) {
            return null
        }
        val contentIntent = Intent(this, MainActivity::class.java)
        contentIntent.putExtra("recipe_id", recipeId)
        if (remainingTime == 0) {
            contentIntent.putExtra("is_timer_finished", true)
        }
        return PendingIntent.getActivity(
            this,
            0,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun cancelTimerJob() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun buildContentText(secondsLeft: Int, paused: Boolean = false): String {
        // Zero wins over the paused flag, so a paused timer at 0 still reads as finished.
        return if (secondsLeft == 0) {
            "Таймер окончен!"
        } else if (paused) {
            "Таймер на паузе: " + formatTime(secondsLeft)
        } else {
            "Таймер: " + formatTime(secondsLeft)
        }
    }

    private fun formatTime(totalSeconds: Int): String {
        // Hours do not wrap: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d:%02d".format(Locale.getDefault(), hours, minutes, seconds)
    }

    private fun startTimerJob(pendingIntent: PendingIntent?) {
        val currentTime = System.currentTimeMillis()
        // Times are wall-clock based; 90 seconds left schedules the alarm 90000 ms from now,
        // independent of the coroutine's own delays.
        val endTimeMillis = currentTime + remainingTime * 1000L
        scheduleAlarm(endTimeMillis)

        timerJob = scope.launch {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            saveState(remainingTime)
            while (remainingTime > 0) {
                delay(1000L)
                // The lock is the same monitor used by @Synchronized restoreFromScreenOff, so a
                // screen-on recalculation cannot interleave with a decrement.
                synchronized(this@WeldaToService) { remainingTime -= 1 }
                postNotification(notificationManager, remainingTime, pendingIntent)
                saveState(remainingTime)
            }
            // The content intent is rebuilt here because remainingTime is now 0, so it carries
            // is_timer_finished.
            postNotification(notificationManager, 0, createContentIntent(recipeId), finished = true)
            saveState(0)
            // DETACH leaves the final, non-ongoing notification visible after the service stops.
            stopForeground(STOP_FOREGROUND_DETACH)
            stopSelf()
        }
    }

    private fun saveScreenOffTime() {
        val prefs = application.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        screenOffRemainingTime = remainingTime
        prefs.edit {
            putInt(KEY_REMAINING_TIME, remainingTime)
            putLong(KEY_LAST_SCREEN_OFF_TIME, System.currentTimeMillis())
        }
    }

    @Synchronized
    private fun restoreFromScreenOff() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val savedRemainingTime = screenOffRemainingTime
        val savedScreenOffTime = prefs.getLong(KEY_LAST_SCREEN_OFF_TIME, 0L)

        // Zero means no screen-off time was ever recorded, so nothing is adjusted; a paused timer
        // is not adjusted either.
        if (savedScreenOffTime > 0 && !paused) {
            // Integer division drops partial seconds; with 100 s saved, 30 s off gives 70 and 120
            // s off gives 0 and finishes.
            val timeDifference =
                ((System.currentTimeMillis() - savedScreenOffTime) / 1000).toInt()
            if (timeDifference >= savedRemainingTime) {
                remainingTime = 0
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                postNotification(
                    notificationManager, remainingTime, createContentIntent(recipeId),
                    finished = true
                )

                stopForeground(STOP_FOREGROUND_DETACH)
                stopSelf()
            } else {
                remainingTime = savedRemainingTime - timeDifference
                saveState(remainingTime)
            }
        }
    }

    private fun postNotification(
        notificationManager: NotificationManager,
        secondsLeft: Int,
        pendingIntent: PendingIntent?,
        finished: Boolean = false
    ) {
        notificationManager.notify(
            NOTIFICATION_ID,
            buildNotification(secondsLeft, pendingIntent, paused, finished)
        )
    }

    @SuppressLint("WrongConstant")
    private fun buildNotification(
        secondsLeft: Int,
        pendingIntent: PendingIntent?,
        paused: Boolean,
        finished: Boolean = false
    ): Notification {
        val message = buildContentText(secondsLeft, paused)
        val channelId = "timer_channel_id"

        // Runs on every build, including each tick. Re-creating an existing channel id does not
        // change its sound, vibration or importance.
        createNotificationChannel2(channelId)

        val builder = NotificationCompat.Builder(this, channelId)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setSmallIcon(DrawableResources.notificationIcon)
        builder.setColor(Color.parseColor("#FFDE00"))
        builder.setContentText(message)
        builder.setContentIntent(pendingIntent)
        // Flag 2 keeps the notification ongoing until the timer has finished
        builder.setOngoing(!finished)
        // Per-notification silence keeps the once-a-second updates from sounding despite the
        // channel's sound and vibration.
        builder.setSilent(true)
        return builder.build()
    }

    private fun scheduleAlarm(triggerTimeMillis: Long) {
        val appContext = application.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = createAlarmIntent(appContext)

        // RTC_WAKEUP uses the same clock as currentTimeMillis, and the AllowWhileIdle variant
        // still fires in Doze.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerTimeMillis,
            pendingIntent
        )
    }

    private fun saveState(time: Int) {
        val sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        sharedPref.edit {
            putInt(KEY_REMAINING_TIME, time)
            putInt(KEY_RECIPE_ID, recipeId)
            putBoolean(KEY_TIMER_PAUSED, paused)
            putString(
                KEY_TIMER_INIT_TIME,
                "${timerInitTime.hours}:${timerInitTime.minutes}:${timerInitTime.seconds}"
            )
            // The finished flag is derived only from the saved time, so saving 0 always marks the
            // timer finished.
            putBoolean(KEY_TIMER_FINISHED, time == 0)
        }
    }

    /**
     * Only seconds and recipe id are restored; paused and init time come from the intent or the
     * in-memory defaults.
     */
    private fun loadState() {
        val sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        remainingTime = sharedPref.getInt(KEY_REMAINING_TIME, 0)
        recipeId = sharedPref.getInt(KEY_RECIPE_ID, 0)
    }

    private fun createNotificationChannel2(channelId: String) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        val channel = NotificationChannel(
            channelId,
            "Таймер",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
            // Vibrates immediately for 500 ms, using the default notification sound with alarm
            // usage.
            vibrationPattern = longArrayOf(0, 500)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(channel)
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val PREFS_NAME = "cook_timer_prefs"
        /**
         * These two keys share their strings with the intent extras read in onStartCommand.
         */
        private const val KEY_REMAINING_TIME = "remaining_time"
        private const val KEY_RECIPE_ID = "recipe_id"
        private const val KEY_TIMER_PAUSED = "timer_paused"
        private const val KEY_TIMER_INIT_TIME = "timer_init_time"
        private const val KEY_TIMER_FINISHED = "timer_finished"
        private const val KEY_LAST_SCREEN_OFF_TIME = "last_screen_off_time"
    }
}
