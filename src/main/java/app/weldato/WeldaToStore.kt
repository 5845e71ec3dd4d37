/*
 * Holds the cook-timer screen state in a StateStore and drives it through onEvent, which routes
 * each TimerAction to a private handler. A running timer is counted down by one coroutine that
 * subtracts a second per tick and raises TimerFinished at zero. When notifications are allowed,
 * the same remaining time is also handed to WeldaToService as a foreground service. The
 * "cook_timer_prefs" store carries the timer across process restarts and screen-off periods. A
 * screen on/off receiver is registered in init and unregistered in onCleared, so the two must stay
 * paired.
 */
package app.weldato

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.InteractionEvent
import app.screens.Screen
import app.alert.AlertPlayer
import timeranalytics.WeldaToAnalytics
import ru.x5.feature_cook_timer.domain.WeldaToTime as CookTimerTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings2.StateStore
import ru.x5.feature_cook_timer.WeldaToReceiver
import ru.x5.feature_cook_timer.WeldaToService

class WeldaToStore(
    private val application: Application,
    private val analytics: WeldaToAnalytics,
) :
    ViewModel() {

    /**
     * The single countdown coroutine. startTimer cancels any previous one first, so at most one
     * job decrements timeLeft at a time.
     */
    private var timerJob: Job? = null

    val state = StateStore(WeldaToState.createInitial())

    /**
     * Registered at runtime because screen on/off broadcasts are only delivered to receivers
     * registered in code. It reacts only to those two actions and ignores a null intent.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> onScreenOff()
                Intent.ACTION_SCREEN_ON -> onScreenOn()
            }
        }
    }

    /**
     * This launch runs on the main dispatcher. Restoring is attempted only when both notifications
     * and exact alarms are permitted; otherwise any saved timer is wiped on IO so it cannot be
     * resumed later.
     */
    init {
        viewModelScope.launch {
            if (isNotificationAllowed() && canScheduleAlarms()) {
                restoreTimerState()
            } else {
                withContext(Dispatchers.IO) {
                    application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE).edit().apply {
                        clear()
                        apply()
                    }
                }
            }
        }

        registerScreenReceiver()
    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        application.registerReceiver(screenReceiver, filter)
    }

    /**
     * Rebuilds state from prefs saved earlier. initTime is stored as "h:m:s", so the default
     * "0:0:0" parses to 0 h, 0 min, 0 s.
     */
    private fun restoreTimerState() {
        with(application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE)) {
            val timeLeft = getInt("remaining_time", 0)
            val recipeId = getInt("recipe_id", -1)
            val isPaused = getBoolean("timer_paused", false)
            val isFinished = getBoolean("timer_finished", false)
            val initTime = (getString("timer_init_time", "0:0:0") ?: "0:0:0").split(":")
                .map { it.toInt() }
                .let {
                    CookTimerTime(it[0], it[1], it[2])
                }

            // Order matters: a paused flag wins even with time left, and Finished is chosen only
            // when no time remains. For example, remaining_time=90 with no flags gives Running.
            val status = when {
                isPaused -> TimerStatus.Paused
                timeLeft > 0 -> TimerStatus.Running
                isFinished -> TimerStatus.Finished
                else -> TimerStatus.Idle
            }

            // This fires before the copy below. With a saved recipe, the copy then overwrites
            // status with the value computed above, but it leaves the Finished dialog in place.
            if (isFinished) onEvent(TimerAction.TimerFinished)

            // A recipeId of -1 means nothing was saved, so the state stays at its initial values.
            if (recipeId != -1) {
                state.updateState {
                    it.copy(
                        recipeId = recipeId,
                        totalTime = timeLeft,
                        timeLeft = timeLeft,
                        status = status,
                        initTime = initTime
                    )
                }
            }

            // Resumes the countdown only for an unpaused timer that still has seconds left.
            if (!isPaused && timeLeft > 0) {
                startTimer()
            }
        }
    }

    // Метод для восстановления состояния после включения экрана
    private fun restoreTimerStateAfterScreenOn() {
        // Prefs are read on IO, but the state update below switches back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            val sharedPrefs = application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE)
            val timeLeft = sharedPrefs.getInt("remaining_time", 0)
            val lastScreenOffTime = sharedPrefs.getLong("last_screen_off_time", 0L)

            // A zero timestamp means no screen-off save happened, so the state is left as it is.
            if (lastScreenOffTime > 0) {
                val currentTime = System.currentTimeMillis()
                // Truncates to whole seconds. For example, remaining_time=120 with a screen-off
                // 45.9 s ago gives 45 and a new timeLeft of 75. A gap of 130 s is at least 120, so
                // the timer finishes.
                val secondsPassedWhileScreenOff = ((currentTime - lastScreenOffTime) / 1000).toInt()

                withContext(Dispatchers.Main) {
                    if (secondsPassedWhileScreenOff >= timeLeft) {
                        // The alarm sound is played here only when notifications are off.
                        if (!isNotificationAllowed()) {
                            AlertPlayer.playAlarm(application)
                        }
                        onEvent(TimerAction.TimerFinished)
                    } else {
                        val updatedTimeLeft = maxOf(timeLeft - secondsPassedWhileScreenOff, 0)
                        state.updateState { it.copy(timeLeft = updatedTimeLeft) }
                    }
                }
            }
        }
    }

    // Метод для сохранения состояния при выключении экрана
    private fun saveTimerStateAfterScreenOff() {
        // An idle timer has nothing to save, so this returns early.
        if (state.state.status == TimerStatus.Idle) return

        viewModelScope.launch(Dispatchers.IO) {
            val sharedPrefs = application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE)

            sharedPrefs.edit().apply {
                // timeLeft is read when the IO coroutine runs, and it is paired with a wall-clock
                // timestamp. restoreTimerStateAfterScreenOn measures the elapsed time from that
                // timestamp.
                putInt("remaining_time", state.state.timeLeft)
                putLong("last_screen_off_time", System.currentTimeMillis())
                apply()
            }
        }
    }

    /**
     * Passes the remaining seconds and the initial time to the service. recipe_id is added only
     * when a recipe is set.
     */
    private fun startTimerService(remainingTime: Int) {
        val serviceIntent = Intent(application, WeldaToService::class.java).apply {
            putExtra("remaining_time", remainingTime)
            if (state.state.recipeId != -1) {
                putExtra("recipe_id", state.state.recipeId)
            }
            putExtra("timer_init_time", state.state.initTime)
        }
        application.startForegroundService(serviceIntent)
    }

    /**
     * Callers set status to Running before calling this. Otherwise the loop below exits on its
     * first check.
     */
    private fun startTimer() {
        cancelTimerJob()

        val currentState = state.state

        if (isNotificationAllowed()) {
            startTimerService(remainingTime = currentState.timeLeft)
        }

        timerJob = viewModelScope.launch {
            // Отсчёт по секунде, пока таймер запущен и время не вышло
            while (true) {
                val tickState = state.state
                // The status is checked again on every tick. A pause or stop ends the loop, and
                // cancelling the job also interrupts delay.
                if (tickState.status != TimerStatus.Running || tickState.timeLeft <= 0) break
                delay(1000)
                // Decrements the current timeLeft after the delay rather than a copy captured
                // before it, so minutes added mid-tick are kept. For example, with timeLeft=3 the
                // loop ticks three times and reaches 0.
                val timeLeft = state.state.timeLeft - 1
                state.updateState { it.copy(timeLeft = timeLeft) }
            }

            val finalState = state.state
            // Finishes only when time ran out while still Running, so breaking out on a pause does
            // not trigger the finish.
            if (finalState.timeLeft <= 0 && finalState.status == TimerStatus.Running) {
                if (!isNotificationAllowed()) {
                    AlertPlayer.playAlarm(application)
                }
                onEvent(TimerAction.TimerFinished)
            }
        }
    }

    private fun stopTimerService() {
        val intent = Intent(application, WeldaToService::class.java)
        application.stopService(intent)
    }

    /**
     * The reference is cleared so a cancelled job is not kept or cancelled twice.
     */
    private fun cancelTimerJob() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun unregisterScreenReceiver() {
        application.unregisterReceiver(screenReceiver)
    }

    /**
     * Unlike startTimerService, this always sends recipe_id, even when it is -1, and adds a paused
     * flag instead of the initial time.
     */
    private fun restartServiceWithState() {
        if (isNotificationAllowed()) {
            val serviceIntent = Intent(application, WeldaToService::class.java).apply {
                putExtra("remaining_time", state.state.timeLeft)
                putExtra("recipe_id", state.state.recipeId)
                putExtra("timer_paused", state.state.status == TimerStatus.Paused)
            }

            application.startForegroundService(serviceIntent)
        }
    }

    private fun isNotificationAllowed(): Boolean {
        // On API 33 and above this is the POST_NOTIFICATIONS runtime permission. Below that, it is
        // the app-level notification switch.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(application).areNotificationsEnabled()
        }
    }

    /**
     * AlarmManager.cancel matches the PendingIntent by request code and intent target and ignores
     * extras. So only an alarm scheduled with request code 0 for WeldaToReceiver is removed.
     */
    private fun cancelAlarm() {
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(application, WeldaToReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            application,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    /**
     * The elapsed-time snapshot is saved only when notifications are off and the timer is running.
     */
    private fun onScreenOff() {
        if (!isNotificationAllowed() && state.state.status == TimerStatus.Running) {
            saveTimerStateAfterScreenOff()
        }
    }

    private fun onScreenOn() {
        if (state.state.status == TimerStatus.Running) {
            restoreTimerStateAfterScreenOn()
        }
    }

    /**
     * Exact alarms need no special permission before API 31, so this returns true there.
     */
    private fun canScheduleAlarms(): Boolean {
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                alarmManager.canScheduleExactAlarms()
    }

    private fun addTimerMinutes(action: TimerAction.AddTime) {
        // action.time is in minutes. For example, AddTime(5) adds 300 s to both totalTime and
        // timeLeft.
        val secondsToAdd = action.time * 60
        state.updateState { prev ->
            prev.copy(
                totalTime = prev.totalTime + secondsToAdd,
                timeLeft = prev.timeLeft + secondsToAdd
            )
        }

        // Restarts the service with the extended remaining time so it matches the in-memory
        // countdown.
        if (isNotificationAllowed()) {
            startTimerService(state.state.timeLeft)
        }

        analytics.sendEvent(
            WeldaToAnalytics.Event.Interaction(
                InteractionEvent.ADD,
                Screen.COOK_TIMER_CONTROLS,
                state.state.recipeId,
                secondsToAdd.toString()
            )
        )
    }

    private fun onBackPressed() {
        state.updateState { it.copy(dialog = TimerDialog.None) }
    }

    /**
     * Removes notification id 1 and any pending alarm, resets state to initial values, and clears
     * all saved prefs.
     */
    private fun onDismissTimerFinishedDialog() {
        val manager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1)

        cancelAlarm()

        state.updateState { WeldaToState.createInitial() }

        viewModelScope.launch(Dispatchers.IO) {
            application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE).edit().apply {
                clear()
                apply()
            }
        }
    }

    /**
     * The status is set to Paused before the job is cancelled. The service is restarted with the
     * paused flag, and the analytics event reports the time left at the moment of pausing.
     */
    private fun onPauseTimer() {
        state.updateState { it.copy(status = TimerStatus.Paused) }
        cancelTimerJob()
        cancelAlarm()
        restartServiceWithState()
        analytics.sendEvent(
            WeldaToAnalytics.Event.Interaction(
                InteractionEvent.PAUSE,
                Screen.COOK_TIMER_CONTROLS,
                state.state.recipeId,
                state.state.timeLeft.toString()
            )
        )
    }

    /**
     * Only opens the confirmation dialog. The actual stop happens on TimerAction.StopTimer.
     */
    private fun onSkip() {
        state.updateState { it.copy(dialog = TimerDialog.StopConfirmation) }
    }

    private fun onRestartTimer(action: TimerAction.RestartTimer) {
        state.updateState { prev ->
            val initTime = prev.initTime
            // Recomputes the full duration from initTime. For example, 0:10:30 gives 630 s for
            // both totalTime and timeLeft.
            val totalSeconds = initTime.hours * 3600 + initTime.minutes * 60 + initTime.seconds
            prev.copy(
                totalTime = totalSeconds,
                timeLeft = totalSeconds,
                status = TimerStatus.Running,
                dialog = TimerDialog.None
            )
        }
        startTimer()
        analytics.sendEvent(
            WeldaToAnalytics.Event.Interaction(
                interactionEvent = if (action.isFromDialog) {
                    // A restart from the finished dialog is reported as REPEAT on that dialog's
                    // screen, and one from the controls as RESTART.
                    InteractionEvent.REPEAT
                } else {
                    InteractionEvent.RESTART
                },
                screen = if (action.isFromDialog) {
                    Screen.TIMER_FINISHED_DIALOG
                } else {
                    Screen.COOK_TIMER_CONTROLS
                },
                recipeId = state.state.recipeId,
                value = state.state.timeLeft.toString()
            )
        )
    }

    /**
     * Resumes from the current timeLeft, unlike onRestartTimer, which starts over from initTime.
     */
    private fun onRestart() {
        state.updateState { it.copy(status = TimerStatus.Running) }
        startTimer()
        analytics.sendEvent(
            WeldaToAnalytics.Event.Interaction(
                InteractionEvent.RESTART,
                Screen.COOK_TIMER_CONTROLS,
                state.state.recipeId,
                state.state.timeLeft.toString()
            )
        )
    }

    private fun onStartTimer(action: TimerAction.StartTimer) {
        val totalSeconds = action.time.toSeconds()
        // A new timer is accepted only when no recipe is set. Any existing timer, for this or
        // another recipe, instead shows the AlreadyRunning dialog.
        state.updateState { prev ->
            if (prev.recipeId == -1) {
                prev.copy(
                    recipeId = action.recipeId,
                    totalTime = totalSeconds,
                    timeLeft = totalSeconds,
                    status = TimerStatus.Running,
                    initTime = action.time,
                    dialog = TimerDialog.None
                )
            } else {
                // Таймер уже запущен для другого рецепта
                prev.copy(dialog = TimerDialog.AlreadyRunning)
            }
        }

        // Also true when the same recipe is already running, so the countdown job is relaunched
        // from the current timeLeft. The START event is sent in every case.
        if (state.state.recipeId == action.recipeId && state.state.status == TimerStatus.Running) {
            startTimer()
        }

        analytics.sendEvent(
            WeldaToAnalytics.Event.Interaction(
                interactionEvent = InteractionEvent.START,
                screen = Screen.COOK_TIMER_START,
                recipeId = action.recipeId,
                value = action.time.toSeconds().toString()
            )
        )
    }

    private fun onStopTimer() {
        // The analytics event is sent before the reset so it still carries the old recipeId and
        // timeLeft.
        analytics.sendEvent(
            WeldaToAnalytics.Event.Interaction(
                InteractionEvent.STOP,
                Screen.COOK_TIMER_CONTROLS,
                state.state.recipeId,
                state.state.timeLeft.toString()
            )
        )
        state.updateState { WeldaToState.createInitial() }
        cancelTimerJob()
        cancelAlarm()
        stopTimerService()

        viewModelScope.launch(Dispatchers.IO) {
            application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE).edit().apply {
                clear()
                apply()
            }
        }
    }

    /**
     * Zeroes both times and shows the Finished dialog. When called from the countdown job itself,
     * cancelTimerJob cancels that same, already-ending job.
     */
    private fun onTimerFinished() {
        state.updateState {
            it.copy(
                totalTime = 0,
                timeLeft = 0,
                status = TimerStatus.Finished,
                dialog = TimerDialog.Finished
            )
        }
        cancelTimerJob()

        viewModelScope.launch(Dispatchers.IO) {
            with(
                application.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE)
            ) {
                // Resets the saved finished flag so a later restoreTimerState does not raise
                // TimerFinished again for this run.
                edit {
                    putBoolean("timer_finished", false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with registerScreenReceiver in init, so the receiver does not outlive this store.
        unregisterScreenReceiver()
    }

    /**
     * The only public entry point. Every action funnels through here, including the TimerFinished
     * events that this class raises itself.
     */
    fun onEvent(event: TimerAction) {
        when (event) {
            is TimerAction.StartTimer -> onStartTimer(event)
            is TimerAction.RequestStopTimer -> onSkip()
            is TimerAction.StopTimer -> onStopTimer()
            is TimerAction.DismissStopConfirmationDialog -> onBackPressed()
            is TimerAction.AddTime -> addTimerMinutes(event)
            is TimerAction.PauseTimer -> onPauseTimer()
            is TimerAction.ResumeTimer -> onRestart()
            is TimerAction.RestartTimer -> onRestartTimer(event)
            TimerAction.TimerFinished -> onTimerFinished()
            TimerAction.DismissTimerFinishedDialog -> onDismissTimerFinishedDialog()
        }
    }

    companion object
}
