/*
 * Registers the timer bottom sheet in a navigation graph and runs a callback only once exact
 * alarms are allowed. When that permission is missing, only the system settings screen opens and
 * the callback is not run, so the caller must invoke it again later.
 */
package app.weldato

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Requests the SCHEDULE_EXACT_ALARM permission for Android 12+ devices.
 *
 */
fun withExactAlarmPermission(activity: Activity, callback: () -> Unit) {
	requestExactAlarmPermission(activity, callback)
}

private fun requestExactAlarmPermission(activity: Activity, callback: () -> Unit) {
	val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

	// Below Android S the permission check is skipped, because canScheduleExactAlarms exists only
	// from S on.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
		val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
			data = Uri.parse("package:${activity.packageName}")
		}
		activity.startActivity(intent)
	} else {
		callback()
	}
}

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addTimerDestination() {
	// The sheet takes one argument, the material id, typed by ArgName's navType.
	bottomSheet(
		route = Route.StartWeldaTo.path,
		arguments = listOf(navArgument(ArgName.MATERIAL_ID.key) { type = ArgName.MATERIAL_ID.navType }),
		content = WeldaToSheetComposables.composableLambda
	)
}
