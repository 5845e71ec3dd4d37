/*
 * Builds the profile screen state from the current user's cached profile and tears down the
 * session on logout. Both public methods run on the injected dispatcher, which is IO by default,
 * and return a copy of the state passed in. loadProfile formats the phone, gender and birth date
 * through the private helpers. logout syncs followings, calls the auth logout endpoint, flushes
 * tokens and clears the local repositories. Errors from the repositories or the API reach the
 * caller.
 */
package app.profile.impl

import android.content.SharedPreferences
import app.ads.TipType
import app.comments.repository.CommentsRepository
import devtools.DevToolsRepository
import favorites.FavoritesRepository
import profile.domain.SyncFollowingUseCase as UpdateAllMaterialsFollowingUseCase
import app.storage3.RatingRepository
import app.toggle.ToggleState as AuthStore
import app.toggle.TokenManager
import app.tooltip.TooltipPreferences as TooltipManager
import currentuser.CurrentUserRepository
import auth.AuthApi
import ru.x5.media.AdSdk
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the user's profile and logs the user out.
 */
internal class ProfileInteractorImpl(
	private val tokenManager: TokenManager,
	private val sharedPreferences: SharedPreferences,
	private val authApi: AuthApi,
	private val devToolsRepository: DevToolsRepository,
	private val commentsRepository: CommentsRepository,
	private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
	private val favoritesRepository: FavoritesRepository,
	private val ratingRepository: RatingRepository,
	private val authStore: AuthStore,
	private val currentUserRepository: CurrentUserRepository,
	private val tooltipManager: TooltipManager,
	private val updateAllMaterialsFollowingUseCase: UpdateAllMaterialsFollowingUseCase,
) {

	/**
	 * Converts "1990-05-17" into "17.05.1990". Null gives null, and a string that does not start
	 * with a yyyy-MM-dd date makes parse throw ParseException, which escapes loadProfile.
	 */
	private fun reformatBirthDate(birthDate: String?): String? {
		val initialPattern = "yyyy-MM-dd"
		val targetPattern = "dd.MM.yyyy"

		val initialFormatter = SimpleDateFormat(initialPattern, Locale.getDefault())
		val targetFormatter = SimpleDateFormat(targetPattern, Locale.getDefault())

		val date = birthDate?.let { initialFormatter.parse(it) }
		return date?.let { targetFormatter.format(it) }
	}

	/**
	 * Expects 11 digits: "70001112233" becomes "+7 (000) 111-22-33". Each offset counts the
	 * characters already inserted. A shorter string is returned as it is, and null as an empty string.
	 */
	private fun formatPhone(phone: String?): String {
		if (phone == null || phone.length < 11) return phone.orEmpty()
		val initialPhone = StringBuilder(phone ?: "")
		return initialPhone
			.insert(0, "+")
			.insert(2, " (")
			.insert(7, ") ")
			.insert(12, "-")
			.insert(15, "-")
			.toString()
	}

	suspend fun loadProfile(profile: ProfileState): ProfileState = withContext(ioDispatcher) {
		coroutineScope {
			// getOrThrow turns a failed Result into an exception, so no state is copied and the
			// caller sees the error.
			val user = currentUserRepository.getProfile(forceRefresh = false).getOrThrow()

			// Only the exact values "male" and "female" get a label. Any other gender value,
			// including null, leaves the gender null.
			profile.copy(
				id = user.id,
				loading = false,
				lastName = user.lastName,
				firstName = user.firstName,
				nickname = user.nickname,
				phone = formatPhone(user.mobilePhone),
				x5id = user.x5id,
				avatarUrl = user.avatar?.imagePath,
				gender = when (user.gender) {
					"male" -> "Мужской"
					"female" -> "Женский"
					else -> null
				},
				birthday = reformatBirthDate(user.birthday),
				email = user.mail,
				shouldShowTooltip = tooltipManager.shouldShow(TipType.PROFILE),
			)
		}
	}

	suspend fun logout(profile: ProfileState): ProfileState {
		return withContext(ioDispatcher) {
			// A missing token is sent as an empty string; the logout call is still made.
			val refreshToken = sharedPreferences.getString("refresh_token", "") ?: ""
			try {
				// This runs before the logout request and the token flush. If it throws, none of
				// the later steps run.
				updateAllMaterialsFollowingUseCase.fetchResult()

				authApi.logout(
					url = "${devToolsRepository.authUrl}auth/realms/ssoexampleid/protocol/openid-connect/logout",
					refreshToken = refreshToken,
				)

				tokenManager.flush()

				commentsRepository.clearComments()
				favoritesRepository.clear()
				currentUserRepository.clearProfile()
				ratingRepository.clear()

				authStore.isEnabled = false
				AdSdk.setUserProfileId("")

				// id and shouldShowTooltip keep their previous values.
				return@withContext profile.copy(
					loading = false,
					lastName = null,
					firstName = null,
					nickname = null,
					phone = null,
					x5id = null,
					avatarUrl = null,
					gender = null,
					birthday = null,
					email = null,
				)
			} catch (e: Exception) {
				// On any failure only the tokens and the cached profile are cleared. Comments,
				// favorites, ratings, the auth flag and the ad profile id stay unchanged, and the
				// exception is rethrown.
				tokenManager.flush()
				currentUserRepository.clearProfile()
				throw e
			}
		}
	}
}
