package com.zaltatec.studio.sdk.interfacesToSDK.senders

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.WorkManager

import com.zaltatec.studio.sdk.db.Retries
import com.zaltatec.studio.sdk.interfacesToSDK.model.Contact
import com.zaltatec.studio.sdk.interfacesToSDK.model.Extra
import com.zaltatec.studio.sdk.interfacesToSDK.model.Model
import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse
import com.zaltatec.studio.sdk.interfacesToSDK.model.Token
import com.zaltatec.studio.sdk.interfacesToSDK.remote.APIServiceToken
import com.zaltatec.studio.sdk.interfacesToSDK.remote.ApiUtils
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenProvider
import com.zaltatec.studio.sdk.log_file.Category
import com.zaltatec.studio.sdk.log_file.Level
import com.zaltatec.studio.sdk.log_file.OptVar
import com.zaltatec.studio.sdk.log_file.OptVarString
import com.zaltatec.studio.sdk.utilities.GlobalConstants
import com.zaltatec.studio.sdk.utilities.Utilities
import com.zaltatec.studio.sdk.workers.WorkerToken

import java.io.IOException
import java.util.concurrent.TimeUnit

open class SendersToken : Senders {

    private val apiServiceToken: APIServiceToken = ApiUtils.getAPIServiceToken()

    /**
     * Keeps the counters and data of a Retries that already exists, so a repeated attempt
     * continues where the previous one stopped.
     */
    constructor (context: Context, retries: Retries) : super(context) {
        this.className = "Токен"
        this.retries = retries
    }
    constructor (context: Context, token: String, reason: Int, tokenProvider: TokenProvider) : super(context) {
        this.className = "Токен"
        // A new request starts as attempt 1 with no delay. Its id is "Token_" plus a random
        // string, so log lines of one send can be grouped. The old token, ids, phone and card
        // number are read from preferences at construction time, not at send time.
        this.retries = Retries(
            "Token_" + Utilities.random_String(),//Номер запроса
            1, //int I

            1, //int I406,
            0L, //long delay,
            1,

            token, //String token,
            Utilities.getFromPreferencesString(context, "PREFERENCES_OLD_TOKEN"), //String old_token,
            Utilities.getMobileVersion(context),//String mobile_version,
            Utilities.getMobileplatform(),//String mobile_platform,
            Utilities.getMobilePushService(tokenProvider),//String mobile_push_service,

            Utilities.getFromPreferencesInt(context, "PREFERENCES_X5_ID"), //int x5_id,

            Utilities.getFromPreferencesString(context, "PREFERENCE_CUSTOM_ID"),//String custom_id,
            Utilities.getDateToString(), //String date,
            Utilities.reason_Token_Sending(reason),
            reason,//int reason,
            Utilities.getFromPreferencesString(context, "PREFERENCES_PHONE"),//String phone
            Utilities.getFromPreferencesString(context, "PREFERENCES_CARD_NUMBER"),//String card_number
            "",
            "",
            "",
            "",
            ""
        )
    }

    //Запускает периодическую задачу отправки токена
    private fun doPeriodicWork() {
        writeLogger1("doPeriodicWork", "Отменяем предыдущую периодическую задачу отправки токена")
        // Throws NullPointerException if context is null.
        val workManager = WorkManager.getInstance(context!!)
        // enqueue below does not replace existing work, so the old periodic job carrying this tag
        // is cancelled first; without this every call would add another copy. The tag here must
        // match the one passed to addTag.
        workManager.cancelAllWorkByTag("TAG_REQUEST")//Отменяем предыдущую периодическую задачу отправки токена

        //Накапливаем данные для передачи токена
        writeLogger1("doPeriodicWork", "Готовим данные для передачи токена")
        val builderInputData = Data.Builder()
        builderInputData.putString("KEY_TAG_REQUEST", "TAG_REQUEST")
        // The worker always receives reason 4, whatever reason was given to the constructor of
        // this sender.
        builderInputData.putInt("KEY_REASON", 4)
        val inputData = builderInputData.build()

        // Задаем ограничения для работы
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The request repeats every daysTokenTransferRetries days and may run only in the last
        // hour of each period (flex 1 hour), and only with a network connection. A retried run
        // waits 10, 20, 30 seconds and so on, growing linearly.
        writeLogger1(
            "doPeriodicWork",
            "Подготавливаем периодическую задачу tokenWorkRequest для запуска"
        )

        //Создаем задачу которая будет повторяться каждые daysTokenTransferRetries дней
        val tokenWorkRequest = androidx.work.PeriodicWorkRequest.Builder(
            WorkerToken::class.java,
            GlobalConstants.daysTokenTransferRetries.toLong(),
            TimeUnit.DAYS,
            1,
            TimeUnit.HOURS
        )
                .setConstraints(constraints) //устанавливаем ограничения на контроль сети
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .addTag("TAG_REQUEST")//устанавливаем тэг
                .setInputData(inputData)
                .build()
        writeLogger1(
            "doPeriodicWork",
            "Запускаем периодическую задачу tokenWorkRequest - задание для отправки токена"
        )
        workManager.enqueue(tokenWorkRequest)//Ставим на выполнение задачу
    }
    override fun createNewSender(): Model {
        logger.writeLoggerNew(
            Level.DBG,
            Category.UCP,
            OptVarString.Builder()
                .addTag(OptVar.method, "createNewSender") //Тэг отвечающий за текущий метод
                .addTag(OptVar.getId_Request, retries.getId_Request())
                .addTag(OptVar.reason, Utilities.reason_Token_Sending(retries.reason)) //Причина вызвавшая запрос
                .addComment("Получили данные для отправки токена")
                .build().outputLine
        )
        val contact = Contact(
                retries.phone,
                retries.card_number
        )

        val extra = Extra()

        val token = Token(
                contact,//Contact contact
                retries.mobile_version,//String mobile_version
                retries.mobile_platform,//String mobile_platform
                retries.mobile_push_service,//String mobile_push_service
                extra,//Extra extra
                retries.token,//String token
                retries.old_token,//String old_token
                retries.x5_id,//int x5_id
                retries.custom_id,//String custom_id
                retries.date//String date
        )
        // The Token constructor takes no trigger, so it is set afterwards. It uses the same text
        // that createNewSender writes to the log as the reason.
        token.mobile_trigger = Utilities.reason_Token_Sending(retries.reason)
        return token
    }

    @Throws(IOException::class)
    override fun sendUsingAPIinSYNCHRONOUSmode(model: Model): retrofit2.Response<MyResponse> {
        // execute() blocks until the response arrives, so this must not be called on the main
        // thread. Network failures come out as IOException. Any model other than a Token throws
        // ClassCastException.
        return apiServiceToken.sendToken(GlobalConstants.authorization, model as Token).execute()
    }

    /**
     * The JSON built here is only written to the log. The request itself is sent from the Token
     * object passed to sendToken.
     */
    override fun writeLogger3_body(model: Model, response: retrofit2.Response<MyResponse>) {
        val body: String
        val token = model as Token

        // Тело запроса в формате JSON собирается вручную
        body = StringBuilder("{\"token\":\"").append(token.token).append("\",\"old_token\":\"").append(token.old_token)
            .append("\",\"contact\":{\"phone\":\"").append(token.contact.phone).append("\",\"card_number\":\"")
            .append(token.contact.card_number).append("\"},\"mobile_version\":\"").append(token.mobile_version)
            .append("\",\"mobile_platform\":\"").append(token.mobile_platform)
            .append("\",\"mobile_push_service\":\"").append(token.mobile_push_service)
            .append("\",\"extra\":{\"model\":\"").append(token.extra.model).append("\",\"name\":\"")
            .append(token.extra.name).append("\",\"systemVersion\":\"").append(token.extra.systemVersion)
            .append("\"},\"x5_id\":\"").append(token.x5_id).append("\",\"custom_id\":\"").append(token.custom_id)
            .append("\",\"date\":\"").append(token.date).append("\",\"retry\":").append(token.retry)
            .append(",\"mobile_trigger\":\"").append(token.mobile_trigger).append("\"}").toString()
        // Retrofit gives a null body for a non-2xx status or an empty body. In that case the ERR
        // branch logs "NULL" instead of a status.
        val myResponse = response.body()
        // The raw response still carries the HTTP code when the body is null, so both branches can
        // log it.
        val raw: okhttp3.Response = response.raw()

        if (myResponse != null) {
            logger.writeLoggerNew(
                Level.INF,
                Category.UCP,
                OptVarString.Builder()
                    .addTag(OptVar.method, "POST") //Тэг отвечающий за текущий метод отправлен запрос или что пришел ответ
                    .addTag(
                        OptVar.getId_Request,
                        retries.id_Request
                    )  //Генерированный номер передаваемый в окружение для идентификации отправленных запросов
                    .addTag(OptVar.retry, retries.i.toString()) //номер попытки отправки
                    .addTag(OptVar.retry406, retries.i406.toString()) //количество проваленных попыток по 406 ошибке
                    .addTag(OptVar.delay, retries.delay.toString()) //величина задержки перед отправкой в текущей попыке
                    .addTag(
                        OptVar.url,
                        GlobalConstants.base_URL + "statuses/token/"
                    ) //Ссылка по которой осуществляется запрос
                    .addTag(
                        OptVar.authorization,
                        "***"
                    ) //Заголовок Authorization, скрытый в логе
                    .addTag(
                        OptVar.body,
                        body
                    ) //тело запроса в формате JSON на сервер  при отправке токена
                    .addTag(
                        OptVar.resp_code,
                        raw.code.toString()
                    ) //код ответа полученный при отправке токена
                    .addTag(
                        OptVar.resp,
                        myResponse.status.toString()
                    ) //тело ответа полученный при отправке токена
                    .addComment("Запрос в ЕПК выполнен")
                    .build().outputLine
            )
        } else {
            logger.writeLoggerNew(
                Level.ERR,
                Category.UCP,
                OptVarString.Builder()
                    .addTag(OptVar.method, "POST") //Тэг отвечающий за текущий метод отправлен запрос или что пришел ответ
                    .addTag(
                        OptVar.getId_Request,
                        retries.id_Request
                    )  //Генерированный номер передаваемый в окружение для идентификации отправленных запросов
                    .addTag(OptVar.retry, retries.i.toString()) //номер попытки отправки
                    .addTag(OptVar.retry406, retries.i406.toString()) //количество проваленных попыток по 406 ошибке
                    .addTag(OptVar.delay, retries.delay.toString()) //величина задержки перед отправкой в текущей попыке
                    .addTag(
                        OptVar.url,
                        GlobalConstants.base_URL + "statuses/token/"
                    ) //Ссылка по которой осуществляется запрос
                    .addTag(
                        OptVar.authorization,
                        "***"
                    ) //Заголовок Authorization, скрытый в логе
                    .addTag(
                        OptVar.body,
                        body
                    ) //тело запроса в формате JSON на сервер  при отправке токена
                    .addTag(
                        OptVar.resp_code,
                        raw.code.toString()
                    ) //код ответа полученный при отправке токена
                    .addTag(
                        OptVar.resp,
                        "NULL"
                    ) //тело ответа полученный при отправке токена
                    .addComment("Запрос в ЕПК выполнен с проблемой")
                    .build().outputLine
            )
        }
    }

    /**
     * The periodic job is scheduled before doWork, so it is in place even if the immediate attempt
     * throws.
     */
    fun sendTokenToUCP() {
        writeLogger2_retry("sendToUCPandAnalyzerResult", "Готовимся запустить периодическую задачу отправки - $className")
        doPeriodicWork()
        doWork()
    }

}
