/*
 * Implements the SDK's public API on top of process-wide settings in GlobalConstants, shared
 * preferences and a retries database. A caller gets an instance only through newBuilder(context),
 * sets options on the inner Builder, which writes them straight into GlobalConstants and the
 * logger, and then calls build(), which requires a TokenProvider and registers it with
 * AppScopeComponent. init() logs the configuration, asks the provider for a push token, and stores
 * and sends any token it gets. While isFirstLaunchInit is still set, it also replays unfinished
 * retries from the database on RetriesRoomDatabase.databaseWriteExecutor. The other methods store
 * contacts, ids and tokens in preferences, or hand sending off to the sender classes and
 * Utilities.
 */
package com.zaltatec.studio.sdk

import android.app.Application
import android.content.Context

import androidx.work.WorkManager

import com.zaltatec.studio.sdk.component.AppScopeComponent
import com.zaltatec.studio.sdk.db.RetriesRepository
import com.zaltatec.studio.sdk.db.RetriesRoomDatabase
import com.zaltatec.studio.sdk.interfacesToSDK.senders.SendersStatus
import com.zaltatec.studio.sdk.interfacesToSDK.senders.SendersToken
import com.zaltatec.studio.sdk.interfacesToSDK.senders.SendersTokenDelete
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenCallback
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenException
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenProvider
import com.zaltatec.studio.sdk.log_file.Category
import com.zaltatec.studio.sdk.log_file.Level
import com.zaltatec.studio.sdk.log_file.OptVar
import com.zaltatec.studio.sdk.log_file.OptVarString
import com.zaltatec.studio.sdk.utilities.GlobalConstants
import com.zaltatec.studio.sdk.utilities.GlobalConstants.authorization
import com.zaltatec.studio.sdk.utilities.GlobalConstants.base_URL
import com.zaltatec.studio.sdk.utilities.GlobalConstants.currentClientPackageName
import com.zaltatec.studio.sdk.utilities.GlobalConstants.daysTokenTransferRetries
import com.zaltatec.studio.sdk.utilities.GlobalConstants.factor
import com.zaltatec.studio.sdk.utilities.GlobalConstants.isFirstLaunchInit
import com.zaltatec.studio.sdk.utilities.GlobalConstants.maxDelay
import com.zaltatec.studio.sdk.utilities.GlobalConstants.maxDelay406
import com.zaltatec.studio.sdk.utilities.GlobalConstants.maxJitter
import com.zaltatec.studio.sdk.utilities.GlobalConstants.maxJitter406
import com.zaltatec.studio.sdk.utilities.GlobalConstants.maxRetry406
import com.zaltatec.studio.sdk.utilities.GlobalConstants.minDelay
import com.zaltatec.studio.sdk.utilities.GlobalConstants.minDelay406
import com.zaltatec.studio.sdk.utilities.GlobalConstants.minJitter
import com.zaltatec.studio.sdk.utilities.GlobalConstants.minJitter406
import com.zaltatec.studio.sdk.utilities.GlobalConstants.mobile_version
import com.zaltatec.studio.sdk.utilities.GlobalConstants.resources_base_URL
import com.zaltatec.studio.sdk.utilities.GlobalConstants.resources_base_URL_stage
import com.zaltatec.studio.sdk.utilities.GlobalConstants.sdk_version
import com.zaltatec.studio.sdk.utilities.UCPLogger
import com.zaltatec.studio.sdk.utilities.UCPLoggerImpl
import com.zaltatec.studio.sdk.utilities.Utilities

/**
 * The constructor is private, so an instance can only come from newBuilder(context).build(). That
 * path always sets tokenProvider before any API method can be called on the returned object.
 */
class UCPSdkApiImpl private constructor(private val context: Context): UCPSdkApi {
    /**
     * Stays null from construction until Builder.build() copies the builder's provider into it.
     * init() relies on it being non-null at that point.
     */
    private var tokenProvider: TokenProvider? = null
    /**
     * Built once per instance in the init block and shared with AppScopeComponent.
     * Builder.setEnableLogging changes this same logger object.
     */
    private val logger: UCPLogger

    init {
        logger = UCPLoggerImpl(context)
        // Hands the logger to the shared component, so every newBuilder() call replaces the
        // component's logger with the new instance's one.
        AppScopeComponent.getInstance().setUcpLogger(logger)

        // This passes null, as the constructor runs before Builder.build(). build() then assigns
        // this instance's field and hands the provider to the shared component.
        AppScopeComponent.getInstance().setTokenProvider(tokenProvider)
        // A process-wide value: each new instance overwrites it with the package name of the
        // context it was given.
        currentClientPackageName = context.packageName
    }

    companion object {
            @JvmStatic
            fun newBuilder(context: Context): Builder {
                // Each call creates a fresh instance and reruns the init block. That block passes
                // null to AppScopeComponent.setTokenProvider again, and the component holds null
                // until this builder's build() runs.
                return UCPSdkApiImpl(context).Builder()
            }
    }

    /**
     * Logs the check, then hands the actual database work to the write executor. The method
     * returns before any retry has been read or resent.
     */
    private fun checkingUnfinishedRetrays() {
        logger.writeLoggerNew(
            Level.DBG,
            Category.UCP,
            OptVarString.Builder()
                .addTag(OptVar.method, "checkingUnfinishedRetrays")
                .addComment("Проверяем, есть ли незаконченные ретраи из предыдущих сеансов")
                .build().outputLine
        )

        // The application context is used for the cast, so an Activity passed to newBuilder()
        // also works here.
        val mRepository = RetriesRepository(context.applicationContext as Application)
        // The repository read, the reinserts and the dispatch of each sender all happen on the
        // database executor, not on the thread that called init().
        RetriesRoomDatabase.databaseWriteExecutor.execute { checkUnfinishedRetrays(mRepository) }
    }

    private fun checkUnfinishedRetrays(mRepository: RetriesRepository) {
        // isFirstLaunchInit lives in GlobalConstants, so only the first init() that reaches this
        // point replays retries. Later calls in the same process only log that the check is
        // skipped.
        if (isFirstLaunchInit) {
            logger.writeLoggerNew(
                Level.DBG,
                Category.UCP,
                OptVarString.Builder()
                    .addTag(OptVar.method, "checkingUnfinishedRetrays")
                    .addComment("Это первый запуск Init в данном сеансе. Проверяем, ретраи")
                    .build().outputLine
            )
            // The flag is cleared before the repository is read. If reading or resending fails,
            // the replay is still not attempted again in this process.
            isFirstLaunchInit = false

            // Reads every stored retry at once. An empty list only produces the "no unfinished
            // retries" log line.
            val allRetries = mRepository.all

            if(!allRetries.isEmpty()) {
                logger.writeLoggerNew(
                    Level.DBG,
                    Category.UCP,
                    OptVarString.Builder()
                        .addTag(OptVar.method, "checkingUnfinishedRetrays")
                        .addComment("Обнаружено " + allRetries.size + " незаконченных ретраев")
                        .build().outputLine
                )

                // For example, with three stored retries of types 1, 2 and 4, the loop queues a
                // SendersToken task and a SendersStatus task. The type-4 entry gets only its delay
                // reset and a log line.
                allRetries.forEach {
                    // Every stored retry, whatever its type, has its delay set to 0 and is written
                    // back through the repository before any resend is queued.
                    it.delay = 0

                    mRepository.insert(it)

                    // 1 - token and contacts, 2 - push status, 3 - token deletion
                    when (it.typeSenders) {
                        // Each sender is built from the stored retry entity and run as its own
                        // task on the same executor, not called inline.
                        1 -> {
                            val sendersToken = SendersToken(context, it)
                            logger.writeLoggerNew(
                                Level.DBG,
                                Category.UCP,
                                OptVarString.Builder()
                                    .addTag(OptVar.method, "checkingUnfinishedRetrays")
                                    .addTag(OptVar.getId_Request, it.id_Request)
                                    .addComment("Отправляем токен и контактные данные, сохраненные в ретрае, в ЕПК")
                                    .build().outputLine
                            )
                            // Queued rather than called directly, so the loop over the remaining
                            // retries carries on without waiting for this send.
                            RetriesRoomDatabase.databaseWriteExecutor.execute { sendersToken.send() }
                        }
                        2 -> {
                            val sendersStatus = SendersStatus(context, it)
                            logger.writeLoggerNew(
                                Level.DBG,
                                Category.UCP,
                                OptVarString.Builder()
                                    .addTag(OptVar.method, "checkingUnfinishedRetrays")
                                    .addTag(OptVar.getId_Request, it.id_Request)
                                    .addComment("Отправляем статус, сохраненные в ретрае, в ЕПК")
                                    .build().outputLine
                            )
                            RetriesRoomDatabase.databaseWriteExecutor.execute { sendersStatus.send() }
                        }
                        3 -> {
                            val sendersTokenDelete = SendersTokenDelete(context, it)
                            logger.writeLoggerNew(
                                Level.DBG,
                                Category.UCP,
                                OptVarString.Builder()
                                    .addTag(OptVar.method, "checkingUnfinishedRetrays")
                                    .addTag(OptVar.getId_Request, it.id_Request)
                                    .addComment("Отправляем токен для удаления, сохраненные в ретрае, в ЕПК")
                                    .build().outputLine
                            )
                            RetriesRoomDatabase.databaseWriteExecutor.execute { sendersTokenDelete.send() }
                        }
                        else -> logger.writeLoggerNew(
                            Level.DBG,
                            Category.UCP,
                            OptVarString.Builder()
                                .addTag(OptVar.method, "checkingUnfinishedRetrays")
                                .addTag(OptVar.getId_Request, it.id_Request)
                                .addComment("Обнаружен ретрай, содержащий регулярную отправку токена. Он будет обработан в WorkerToken")
                                .build().outputLine
                        )
                    }
                }
            } else
                logger.writeLoggerNew(
                    Level.DBG,
                    Category.UCP,
                    OptVarString.Builder()
                        .addTag(OptVar.method, "checkingUnfinishedRetrays")
                        .addComment("Незаконченных ретраев нет")
                        .build().outputLine
                )
        } else
            logger.writeLoggerNew(
                Level.DBG,
                Category.UCP,
                OptVarString.Builder()
                    .addTag(OptVar.method, "checkingUnfinishedRetrays")
                    .addComment("Это НЕ первый запуск Init в данном сеансе. Ретраи проверять не требуется")
                    .build().outputLine
            )
    }

    /**
     * Returns the token last saved in preferences under PREFERENCES_TOKEN. It does not ask the
     * TokenProvider.
     */
    override fun showToken(): String {
        return Utilities.getFromPreferencesString(context, "PREFERENCES_TOKEN")
    }

    /**
     * Показать версию SDK
     * @return версию SDK
     */
    override fun showSdkVersion(): String {
        // Returns the SDK version held in GlobalConstants.
        return sdk_version
    }

    /**
     * Инициализирует работоспособность SDK.
     */
    override fun init() {
        // The push service name is worked out from the current tokenProvider, which build() has
        // already set.
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "Init")
                .addTag(OptVar.mobile_version, mobile_version)
                .addTag(OptVar.sdk_version, sdk_version)
                .addTag(OptVar.mobile_push_service, Utilities.getMobilePushService(tokenProvider))
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        // Logs the values the Builder wrote into GlobalConstants and the logger, so it shows the
        // settings actually in effect when init() runs.
        logger.writeLoggerNew(
            Level.INF,
        Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "Init")
                // The API key is masked so that it does not end up in the logs
                .addTag(OptVar.setApiKey, if (authorization.isNullOrEmpty()) authorization else "***")
                .addTag(OptVar.setEnableLogging, logger.getEnabledLogging().toString())
                .addTag(OptVar.setUseTestHost, base_URL)
                .addTag(OptVar.setDaysTokenTransferRetries, daysTokenTransferRetries.toString())
                .addTag(OptVar.setMinDelay, minDelay.toString())
                .addTag(OptVar.setMaxDelay, maxDelay.toString())
                .addTag(OptVar.setFactor, factor.toString())
                .addTag(OptVar.setMinJitter, minJitter.toString())
                .addTag(OptVar.setMaxJitter, maxJitter.toString())
                .addTag(OptVar.setMinDelay406, minDelay406.toString())
                .addTag(OptVar.setMaxDelay406, maxDelay406.toString())
                .addTag(OptVar.setMinJitter406, minJitter406.toString())
                .addTag(OptVar.setMaxJitter406, maxJitter406.toString())
                .addTag(OptVar.setMaxRetry406, maxRetry406.toString())
                .addTag(OptVar.setAppId, GlobalConstants.appId)
                .addComment("Параметры инициализации")
                .build().outputLine
        )

        // tokenProvider cannot be null here, because the only way to get an instance is through
        // build(), which rejects a null provider.
        try{
            tokenProvider!!.getToken(object: TokenCallback{
                // Errors reported through the callback are only logged. They do not stop the retry
                // check that follows.
                override fun onError(exception: TokenException) {
                    logger.writeLoggerNew(
                        Level.ERR,
                        Category.SDK,
                        OptVarString.Builder()
                            .addTag(OptVar.method, "TokenError")
                            .addTag(OptVar.token, exception.message)
                            .build().outputLine
                    )
                }

                override fun onTokenReceived(token: String) {
                    // An empty token is only logged as a warning. Nothing is stored and nothing is
                    // sent.
                    if (token.isNullOrEmpty())
                        logger.writeLoggerNew(
                            Level.WRN,
                            Category.SDK,
                            OptVarString.Builder()
                                .addTag(OptVar.method, "processToken")
                                .addComment("Received empty token")
                                .build().outputLine
                        )
                    else {
                        logger.writeLoggerNew(
                            Level.INF,
                            Category.SYS,
                            OptVarString.Builder()
                                .addTag(OptVar.method, "TokenReceived")
                                .addTag(OptVar.token, token)
                                .build().outputLine
                        )

                        // The incoming token is checked and stored first. Only then are the saved
                        // token and contacts sent with reason code 3 and the current provider.
                        Utilities.checkingTheIncomingNewToken(context, token)
                        Utilities.sendSavedTokenAndContacts(
                            context, 3, tokenProvider
                        )
                    }
                }
            })
        }catch(e:TokenException){
            logger.writeLogger(e.message)
        }

        // Runs after getToken returns, whether or not the provider has delivered its callback yet.
        // The token send and the retry replay are therefore not ordered with respect to each
        // other.
        checkingUnfinishedRetrays()
    }

    override fun deleteRequest() {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "deleteRequest")
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        val workManager =
            WorkManager.getInstance(context)
        // Cancels every WorkManager job tagged "TAG_REQUEST" for this app. Jobs under other tags
        // keep running.
        workManager.cancelAllWorkByTag("TAG_REQUEST")
    }

    override fun deleteToken() {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "deleteToken")
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        // The phone and card number are blanked and the X5 id is set to 0 before the delete is
        // sent, so later sends read the cleared values.
        Utilities.setToPreferencesString(context, "PREFERENCES_PHONE", "")
        Utilities.setToPreferencesString(context, "PREFERENCES_CARD_NUMBER", "")
        Utilities.setToPreferencesInt(context, "PREFERENCES_X5_ID", 0)
        Utilities.sendTokenDelete(context)
    }

    override fun setToken(token: String) {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "setToken")
                .addTag(OptVar.arg_token, token)
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        Utilities.checkingTheIncomingNewToken(context, token)
    }

    override fun setContacts(phone: String, cardNumber: String) {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "setContacts")
                .addTag(OptVar.arg_phone, phone)
                .addTag(OptVar.arg_card_number, cardNumber)
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        // Preferences are written only when the phone or the card number differs from the stored
        // value. For example, stored ("A","B") and a call with ("A","C") rewrites both and sets
        // the flag to 1. A call with ("A","B") changes nothing.
        if (phone != Utilities.getFromPreferencesString(context, "PREFERENCES_PHONE") ||
                cardNumber != Utilities.getFromPreferencesString(context, "PREFERENCES_CARD_NUMBER")) {
            // Запишем в preferences обновленные контактные данные
            Utilities.setToPreferencesString(context, "PREFERENCES_PHONE", phone)
            Utilities.setToPreferencesString(context, "PREFERENCES_CARD_NUMBER", cardNumber)
            // 1 marks contacts as the most recent identifier. setX5id writes 2 to the same key, so
            // this key records whichever of the two changed last.
            Utilities.setToPreferencesInt(context, "PREFERENCES_CONTACT_OR_ID_CAME_LAST", 1)
        }
    }

    override fun setX5id(x5Id: Int) {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "setX5id")
                .addTag(OptVar.arg_x5_id, x5Id.toString())
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        // Calling again with the stored id leaves both the id and the
        // PREFERENCES_CONTACT_OR_ID_CAME_LAST flag as they are.
        if (x5Id != Utilities.getFromPreferencesInt(context, "PREFERENCES_X5_ID")) {
            // Запишем в preferences обновленный X5id
            Utilities.setToPreferencesInt(context, "PREFERENCES_X5_ID", x5Id)
            Utilities.setToPreferencesInt(context, "PREFERENCES_CONTACT_OR_ID_CAME_LAST", 2)
        }
    }

    override fun  setCustomId(customId: String) {
        // Stored under PREFERENCE_CUSTOM_ID without a comparison or a log line. The value is
        // overwritten on every call.
        Utilities.setToPreferencesString(context, "PREFERENCE_CUSTOM_ID", customId)
    }

    override fun sendTokenAndContacts(code_CALL_Sending_Token_Contacts: Int) {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "sendTokenAndContacts")
                .addTag(OptVar.reason, Utilities.reason_Token_Sending(code_CALL_Sending_Token_Contacts))
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        // The caller's code is used both to label the reason in the log and as the reason passed
        // to the send. The current provider goes along with it.
        Utilities.sendSavedTokenAndContacts(context, code_CALL_Sending_Token_Contacts, tokenProvider)
    }

    override fun sendStatusPush(status: String, externalId: String) {
        logger.writeLoggerNew(
            Level.DBG,
            Category.SDK,
            OptVarString.Builder()
                .addTag(OptVar.method, "sendStatusPush")
                .addTag(OptVar.arg_status, status)
                .addTag(OptVar.arg_externalId, externalId)
                .addComment("Метод SDK, вызываемый из мобильного приложения")
                .build().outputLine
        )

        // The sender is built on the calling thread. Its network work runs later on the database
        // executor.
        val sendersStatus = SendersStatus(context, status, externalId)
        RetriesRoomDatabase.databaseWriteExecutor.execute {
            sendersStatus.send()
        }
    }

    /**
     * Being an inner class, every setter acts at once on the outer instance's logger or on
     * process-wide GlobalConstants, not when build() is called. Values already set stay in place
     * even if build() throws.
     */
    inner class Builder internal constructor(){
        private var tokenProvider:TokenProvider? = null

        fun setTokenProvider(tokenProvider: TokenProvider): Builder {
            this.tokenProvider = tokenProvider
            return this
        }

        fun build(): UCPSdkApiImpl {
            // Building without setTokenProvider fails with IllegalStateException. Every other
            // setter is optional and leaves GlobalConstants as it was.
            if(tokenProvider == null)
                throw IllegalStateException("TokenProvider must be set!")

            // The outer field is assigned before the shared component is updated, so both end up
            // with the same provider that init() and sendTokenAndContacts() use.
            this@UCPSdkApiImpl.tokenProvider = tokenProvider
            AppScopeComponent.getInstance().setTokenProvider(tokenProvider)
            return this@UCPSdkApiImpl
        }

        fun setApiKey(apiKey: String): Builder {
            // Stores a ready-made header value. For example, "abc" becomes "Bearer abc", which
            // init() logs only as "***".
            authorization = "Bearer " + apiKey
            return this
        }

        fun setEnableLogging(enableLogging: Boolean): Builder {
            logger.setEnabledLogging(enableLogging)
            return this
        }

        fun setUseTestHost(useTestHost: Boolean): Builder {
            // Chooses between the stage and the regular resource URL for base_URL. This setter is
            // also where mobile_version is refreshed from the context.
            if (useTestHost) base_URL =
                resources_base_URL_stage
            else base_URL =
                resources_base_URL

            mobile_version = Utilities.getMobileVersion(context)
            return this
        }

        fun setDaysTokenTransferRetries(number: Int): Builder {
            // Stored as given, with no range check. Every retry setting below likewise overwrites
            // its GlobalConstants value directly, and the last call wins.
            daysTokenTransferRetries = number
            return this
        }

        fun setMinDelay(number: Int): Builder {
            minDelay = number
            return this
        }

        fun setMaxDelay(number: Int): Builder {
            maxDelay = number
            return this
        }

        /**
         * A Float multiplier stored in GlobalConstants.factor next to minDelay and maxDelay, and
         * logged by init().
         */
        fun setFactor(number: Float): Builder {
            factor = number
            return this
        }

        fun setMinJitter(number: Float): Builder {
            minJitter = number
            return this
        }

        fun setMaxJitter(number: Float): Builder {
            maxJitter = number
            return this
        }

        /**
         * The 406 variants are kept apart from the plain delay and jitter settings and are set and
         * logged separately.
         */
        fun setMinDelay406(number: Int): Builder {
            minDelay406 = number
            return this
        }

        fun setMaxDelay406(number: Int): Builder {
            maxDelay406 = number
            return this
        }

        fun setMinJitter406(number: Float): Builder {
            minJitter406 = number
            return this
        }

        fun setMaxJitter406(number: Float): Builder {
            maxJitter406 = number
            return this
        }

        /**
         * Stored as given in GlobalConstants.maxRetry406, with no lower bound enforced here.
         */
        fun setMaxRetry406(number: Int): Builder {
            maxRetry406 = number
            return this
        }

        fun setAppId(appId: String): Builder {
            // Written with a qualified name because the parameter has the same name as the
            // imported setting.
            GlobalConstants.appId = appId
            return this
        }
    }
}
