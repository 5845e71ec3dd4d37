/*
 * Launches outside screens from a Context: URLs in a Custom Tab with a black toolbar, a support
 * email prefilled with device and app details, and share sheets, one of which reports the chosen
 * target to a broadcast receiver. openUrl and the share helpers add FLAG_ACTIVITY_NEW_TASK when
 * the Context isn't an Activity, because starting an activity from outside one needs a new task.
 */
package app.core3

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.support.SupportSubject as ComplaintSubject

/**
 * Open provided url.
 *
 * @param url Url
 */
fun Context.openUrl(url: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setShowTitle(true)
    // Black toolbar for color scheme 1
    val toolbarParams = CustomTabColorSchemeParams.Builder().setToolbarColor(Color.BLACK).build()
    builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, toolbarParams)

    val customTabsIntent = builder.build()

    // Parse and launch failures, such as no app being able to show the page, are logged instead of
    // thrown.
    try {
        val uri = Uri.parse(url)
        customTabsIntent.intent.data = uri
        // Opened from the application (the more menu's share), the page needs a task of its own.
        if (this !is Activity) customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    } catch (e: Exception) {
        Log.e(this.javaClass.simpleName, "Error", e)
    }
}

fun Context.openSendEmail(
    subject: ComplaintSubject, email: String, foodRuSId: String, nspkId: Int?, supportId: String?,
    pendingIntent: PendingIntent?,
    materialId: Int?,
    materialType: String?,
    commentId: Int?,
    userId: Int?
) {
    // The Android version line is left out for material, user and comment complaints.
    val addAndroid = !listOf(
        ComplaintSubject.MATERIAL_COMPLAIN_SUBJECT,
        ComplaintSubject.USER_COMPLAIN_SUBJECT,
        ComplaintSubject.COMMENT_COMPLAIN_SUBJECT
    ).contains(subject)

    // When a material type is present but materialId is missing, the ID is written as -1.
    val materialInfo = materialType?.let {
        "Тип материала: $it, ID: ${materialId ?: -1}\n"
    } ?: ""
    val commentInfo = commentId?.let { "ID комментария: $commentId\n" } ?: ""
    val userInfo = userId?.let { "ID aвторa: $userId\n" } ?: ""
    val androidIdInfo = nspkId?.let { "extid: $nspkId\n" } ?: ""
    val deviceModel = Build.MODEL
    val androidVersion = if (addAndroid) { "Версия Android: ${Build.VERSION.RELEASE}\n" } else ""
    val versionName = DeviceInfo2.getVersionName(this)
    val versionCode = DeviceInfo2.getVersionCode(this)
    val networkType = DeviceInfo2.getNetworkType(this)

    val supportIdInfo = if (supportId != null) "\nsupport_id: $supportId" else ""

    val emailBody = buildString {
        append("Пожалуйста, не удаляйте эти данные, они помогут нам при обработке обращения\n")
        append(materialInfo)
        append(commentInfo)
        append(userInfo)
        append("AppUserId: $foodRuSId\n")
        append(androidIdInfo)
        append("Устройство: $deviceModel\n")
        append(androidVersion)
        append("Версия приложения: $versionName ($versionCode)\n")
        append("Сеть: $networkType\n")
        append(supportIdInfo)
        append("\n")
    }

    // ACTION_SENDTO with a mailto: URI limits the chooser to email apps, and the address goes into
    // EXTRA_EMAIL as an array.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, getString(subject.title))
        putExtra(Intent.EXTRA_TEXT, emailBody)
    }

    // The optional pendingIntent's sender is told which email app the user picked.
    val chooser = Intent.createChooser(intent, "Send email...", pendingIntent?.intentSender)
    startActivity(chooser)
}

fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    // Example: 3 dp at density 2.75 gives 8.25, which becomes 8 px because the fraction is cut
    // off, not rounded.
    return (dp.toFloat() * density).toInt()
}

fun Context.shareWithReceiver(
    userId: String,
    receiverClass: Class<*>,
    location: String? = null,
    shareText: String = "https://recipes.example/u/${userId}"
) {
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
    sendIntent.type = "text/plain"

    // The receiver gets the text, userId and location as extras, plus the picked target once the
    // user chooses.
    val intent = Intent(this, receiverClass)

    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    intent.putExtra("userId", userId)
    intent.putExtra("location", location)

    // Request code 1003 with FLAG_CANCEL_CURRENT replaces any earlier pending broadcast, and
    // FLAG_MUTABLE lets the chooser add the chosen component to the intent the receiver gets.
    val pi = PendingIntent.getBroadcast(
        this,
        1003,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT.or(PendingIntent.FLAG_MUTABLE)
    )
    val shareIntent = Intent.createChooser(sendIntent, null, pi.intentSender)

    if (this !is Activity) {
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    startActivity(shareIntent)
}

/**
 * Offers plain text through the system chooser without tracking which app was picked.
 */
fun Context.shareText(url: String) {
    val i = Intent()
    i.setAction(Intent.ACTION_SEND)
    i.putExtra(Intent.EXTRA_TEXT, url)
    i.setType("text/plain")
    val shareIntent = Intent.createChooser(i, null)
    if (this !is Activity) {
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(shareIntent)
}
