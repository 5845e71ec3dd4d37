package ru.x5.food

import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Signing in from the app's start: the profile that the server's stand-in gives (logged to
 * Firebase Analytics, which needs the main process's default FirebaseApp that the manifest's
 * FirebaseInitProvider sets up) shows on the profile tab, the private profile and personal data.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun signingInShowsTheUserOnTheProfileTabAndInPersonalData() {
        val (nickname, firstName, lastName, mail) = listOf("nickname", "first_name", "last_name", "mail").map { dataFileUser.getValue(it).jsonPrimitive.content }
        val screen = startAndSignIn().second
        screen.idle { nickname in screen.texts() }
        screen.click(text = nickname)
        screen.idle { "$firstName $lastName" in screen.texts() }
        screen.click(tag = "ProfilePrivatePersonalData")
        screen.idle { mail in screen.texts() }
        screen.idle()
        val shown = screen.texts()
        assertEquals(listOf(true, false), listOf(nickname in shown, "Неизвестная ошибка" in shown))
    }
}
