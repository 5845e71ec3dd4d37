/*
 * Runs the cook timer under the device runner. Koin is started lazily from
 * DefaultItems.defaultItems(), and open resolves a WeldaToStore and idles the main looper before
 * tests send TimerAction events to it. Services the store starts are taken from the shadow
 * application and built with Robolectric.buildService, so their notifications and the AlarmManager
 * alarm they schedule can be inspected. Some work is awaited in real time, with Thread.sleep loops
 * capped at ten seconds.
 */
package app.weldato

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.core.content.edit
import app.content.DefaultItems
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import ru.x5.feature_cook_timer.WeldaToReceiver
import ru.x5.feature_cook_timer.WeldaToService
import ru.x5.feature_cook_timer.domain.WeldaToTime
import ru.x5.food.DeviceTestRunner

/** The cook timer: the sheet's store counts down and hands the timer to the service, whose saved state the next sheet resumes. */
@RunWith(DeviceTestRunner::class)
class WeldaToTimerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Koin starts at the first open, after setUp has granted permissions; later opens in the same
     * test reuse it until tearDown stops it.
     */
    private val koin by lazy {
        startKoin { androidContext(app); modules(DefaultItems.defaultItems()) }.koin
    }

    @Before
    fun setUp() {
        // Granted before every test; the last test denies it again itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Lets the service schedule its exact alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The second call in the first test must return a store that reads the saved timer back.
     */
    private fun open(): WeldaToStore = koin.get<WeldaToStore>().also { ShadowLooper.idleMainLooper() }

    @Test
    fun aStartedTimerCountsDownRunsTheServiceAndIsResumedByTheNextSheet() {
        val store = open()
        // 0 h 5 min 0 s is 300 s, so after 3 s of looper time timeLeft is 297.
        store.onEvent(TimerAction.StartTimer(WeldaToTime(0, 5, 0), 42))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(listOf(TimerStatus.Running, 300, 297), listOf(store.state.state.status, store.state.state.totalTime, store.state.state.timeLeft))

        // The service shows the countdown and sets the exact alarm that sounds at its end.
        val intent = shadowOf(app).nextStartedService
        assertEquals(WeldaToService::class.java.name, intent.component?.className)
        val controller = Robolectric.buildService(WeldaToService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        val text = shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(Notification.EXTRA_TEXT)
        // The notification shows the initial 00:05:00 set for the timer.
        assertEquals("Таймер: 00:05:00", text.toString())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(WeldaToReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // The alarm lies about 300 s ahead; the window allows for the seconds already passed.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 290_000L..300_000L)

        // The sheet opened again (after the app was closed) resumes the saved timer.
        val again = open()
        val resumed = again.state.state
        // The recipe id and the initial time come back from the saved timer.
        assertEquals(listOf(42, TimerStatus.Running, WeldaToTime(0, 5, 0)), listOf(resumed.recipeId, resumed.status, resumed.initTime))
        assertTrue(resumed.timeLeft in 290..300)
        // The stopped service takes its alarm with it.
        controller.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun anotherRecipesStartIsRefusedAndAStoppedTimerResetsTheSheetAndStopsTheService() {
        val store = open()
        // A one-minute timer for recipe 7, with its service started as the system would.
        store.onEvent(TimerAction.StartTimer(WeldaToTime(0, 1, 0), 7))
        val controller = Robolectric.buildService(WeldaToService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Another recipe's start is refused while this timer runs.
        store.onEvent(TimerAction.StartTimer(WeldaToTime(0, 2, 0), 8))
        assertEquals(listOf(7, TimerDialog.AlreadyRunning), listOf(store.state.state.recipeId, store.state.state.dialog))

        // RequestStopTimer only asks for confirmation; the reset comes with StopTimer.
        store.onEvent(TimerAction.RequestStopTimer)
        assertEquals(TimerDialog.StopConfirmation, store.state.state.dialog)
        store.onEvent(TimerAction.StopTimer)
        // A stop returns the whole state to its initial value, not only the status.
        assertEquals(WeldaToState.createInitial(), store.state.state)
        // The store must also have stopped the service.
        assertEquals(WeldaToService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        controller.destroy()
    }

    @Test
    fun theTimersAlarmDeliveredToItsReceiverLeavesTheFinishedNotification() {
        val store = open()
        // A one-second timer; its finished notification appears in real time, hence the polling
        // below.
        store.onEvent(TimerAction.StartTimer(WeldaToTime(0, 0, 1), 42))
        val controller = Robolectric.buildService(WeldaToService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val finished = { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Таймер окончен!" } }
        val until = System.currentTimeMillis() + 10_000
        while (!finished() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertTrue(finished())

        // The system delivers the exact alarm; with no notification sound to play it goes on silently.
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!.operation!!.send()
        ShadowLooper.idleMainLooper()
        // The finished notification is still shown after the receiver has run.
        assertTrue(finished())
        controller.destroy()
    }

    @Test
    fun withoutNotificationsATimerThatRanOutWhileTheScreenWasOffSoundsTheAlarmOnScreenOn() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The alarm stream starts at zero, so a maximum volume later shows the store raised it.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0)
        // The marker key disappears when the store clears these prefs, which lets the loop below
        // tell when the clearing has run.
        val prefs = app.getSharedPreferences("cook_timer_prefs", Context.MODE_PRIVATE).apply { edit(commit = true) { putBoolean("cleared", false) } }
        // One ten-second deadline covers every wait in this test.
        val until = System.currentTimeMillis() + 10_000
        val store = open()
        // Without notifications the store drops the saved timer first; that ends before the start.
        while (prefs.contains("cleared") && System.currentTimeMillis() < until) Thread.sleep(50)
        store.onEvent(TimerAction.StartTimer(WeldaToTime(0, 5, 0), 42))
        // Screen off makes the store record last_screen_off_time, which the loop below waits for.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        // The screen stays off for ten minutes.
        while (prefs.getLong("last_screen_off_time", 0L) == 0L && System.currentTimeMillis() < until) Thread.sleep(50)
        // Moving the recorded time back 600,000 ms puts the screen-off ten minutes in the past,
        // longer than the 300 s timer, so at screen on the timer has already run out.
        prefs.edit { putLong("last_screen_off_time", prefs.getLong("last_screen_off_time", 0L) - 600_000L) }

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // Each pass runs the main looper's posted work and then sleeps, until the store reports
        // Finished or the deadline passes.
        while (store.state.state.status != TimerStatus.Finished && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // A run-out timer shows zero seconds left together with the Finished dialog.
        assertEquals(listOf(TimerStatus.Finished, 0, TimerDialog.Finished), listOf(store.state.state.status, store.state.state.timeLeft, store.state.state.dialog))
        // The store sounds the alarm itself: the alarm stream is turned up to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }
}
