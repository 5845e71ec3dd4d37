package ru.fendatra.network.auth.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Модель авторизации
 *
 * @property accessToken токен доступа
 * @property expiresIn срок истечения токена доступа
 * @property refreshExpiresIn срок истечения рефреш токена
 * @property refreshToken рефреш токен
 * @property tokenType тип токена
 * @property notBeforePolicy значение not-before-policy
 * @property sessionState данные сессии
 * @property scope scope токена
 */
@JsonClass(generateAdapter = true)
data class Auth(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "refresh_expires_in") val refreshExpiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "not-before-policy") val notBeforePolicy: Int,
    @Json(name = "session_state") val sessionState: String,
    @Json(name = "scope") val scope: String,
)
