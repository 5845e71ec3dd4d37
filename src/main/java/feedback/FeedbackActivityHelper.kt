package feedback

import android.app.Activity
import android.app.Application
import android.net.Uri
import analytics.bridge.ActivityLifecycleCallbacksAdapter
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.ActivityRunnable
import app.picker.ImagePicker
import java.lang.ref.WeakReference

/**
 * Holds the current activity only through a weak reference. The lifecycle adapter registered on
 * the Application keeps this helper alive, so a strong reference would keep a finished activity in
 * memory.
 */
internal class FeedbackActivityHelper(
    application: Application,
) {
    /**
     * Текущая Activity
     */
    var activityRef: WeakReference<Activity> = WeakReference(null)

    var activityCount = 0

    val resultCallbacks = mutableMapOf<String, Any>()

    val pendingResults = mutableMapOf<String, Any>()

    // -------------------------------------------------------------------------
    // Приём/возврат результатов
    // -------------------------------------------------------------------------

    /**
     * Коллбек для списка выбранных файлов.
     */
    var onFilesPicked: ((List<Uri>) -> Unit)? = null

    /**
     * Коллбек для одного выбранного URI.
     */
    var onImagePicked: ((Uri) -> Unit)? = null

    var imagePicker: ImagePicker? = null

    var isRegistered = false

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    init {
        // При создании сразу подписываемся на lifecycle всех Activity приложения.
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacksAdapter(3, this)
        )
    }

    // -------------------------------------------------------------------------
    // Доступ к активити и хелперам
    // -------------------------------------------------------------------------

    /**
     * Возвращает текущую Activity, приведённую к [AppCompatActivity],
     * или null, если это Activity другого типа. Если Activity нет, бросает исключение.
     */
    fun getAppCompatActivity(): AppCompatActivity? =
        if (getActivity() is AppCompatActivity?) activityRef.get() as AppCompatActivity else null

    /** Возвращает текущую Activity или null */
    fun getActivity(): Activity? =
        activityRef.get()

    /** Возвращает Activity или бросает исключение — для места, где её точно должно быть */
    fun requireActivity(): Activity =
        checkNotNull(getActivity()) { "Activity not found" }

    /**
     * Replaces any earlier reference. The runnable is posted to the root view and runs later on
     * the UI thread, never inside this call; if the activity has no window, nothing is posted.
     */
    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        activityRef.get()?.window?.decorView?.rootView?.post(ActivityRunnable(17, this))
    }

}
