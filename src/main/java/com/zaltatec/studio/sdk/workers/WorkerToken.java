/*
 * Sends the device's push token, together with contact and app details read from preferences and
 * the worker's input data, to a server endpoint as a WorkManager job, retrying with growing
 * delays. startWork records the start time and builds a Token from stored values. It then asks the
 * token provider for a fresh token on a background executor and runs
 * sendTokenToUCPandAnalyzerResult, whose retry loop posts the token and classifies each HTTP
 * response. The attempt counter, the 406 counter and the delay live in fields shared by the loop,
 * onStopped and insertCurrentRetryIntoDatabase. They are restored from the retries table by work
 * id when the loop starts and saved there when work is stopped or runs past its time budget; a
 * SUCCESS or FAILURE outcome deletes that row, while RETRY keeps it so the next run resumes the
 * counters.
 */
package com.zaltatec.studio.sdk.workers;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zaltatec.studio.sdk.component.AppScopeComponent;
import com.zaltatec.studio.sdk.db.Retries;
import com.zaltatec.studio.sdk.db.RetriesRepository;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Contact;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Extra;
import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Token;
import com.zaltatec.studio.sdk.interfacesToSDK.remote.APIServiceToken;
import com.zaltatec.studio.sdk.interfacesToSDK.remote.ApiUtils;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenCallback;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenException;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenProvider;
import com.zaltatec.studio.sdk.log_file.Category;
import com.zaltatec.studio.sdk.log_file.Level;
import com.zaltatec.studio.sdk.log_file.OptVar;
import com.zaltatec.studio.sdk.log_file.OptVarString;
import com.zaltatec.studio.sdk.utilities.GlobalConstants;
import com.zaltatec.studio.sdk.utilities.UCPLogger;
import com.zaltatec.studio.sdk.utilities.Utilities;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Отправка токена в ЕПК. Если работа прервана, текущие счетчики попыток сохраняются в БД и задача повторяется
 */

public class WorkerToken extends ListenableWorker {
    private final UCPLogger logger;
    private final APIServiceToken apiServiceToken;
    /**
     * Filled from input key KEY_TAG_REQUEST in createNewTokenSender and used in this class only as
     * a log tag; it is null when the key is absent.
     */
    private String start_Tag = "";
    /**
     * Outcome of the send loop; startWork maps SUCCESS, RETRY and FAILURE to the matching
     * WorkManager Result.
     */
    public enum Return_Code {FAILURE, RETRY, SUCCESS}
    /**
     * Trigger code from input key KEY_REASON, default 0; Utilities.reason_Token_Sending turns it
     * into text for the log and for the token's mobile_trigger field.
     */
    private int reason = 0;

    /**
     * Счетчики и задержка повторных попыток
     */
    private int retryCount = 0; // это счетчик попыток отправки запроса.
    /**
     * Starts at 1 on a fresh run and is zeroed by a non-SUCCESS 200/201 or by a code of 500 or
     * more; once it reaches GlobalConstants.maxRetry406, the loop gives up with FAILURE.
     */
    private int retry406Count = 0; // это счетчик попыток отправки запроса. Этот счетчик увеличивается в случае ответа 406, который дает webapplication firewall (waf) в случае блокировки.
    private final RetriesRepository retriesRepository; // очереди заданий
    /**
     * Pause in milliseconds slept before each attempt: 0 for the first attempt of a fresh run,
     * then grown by Utilities.increaseInterval after each retryable outcome.
     */
    private long delay = 0;// запоминаем текущий интервал
    /**
     * Time budget for one run, 10 * 60 * 1000 = 600000 ms counted from timeStamp; once it is used
     * up, the loop saves its counters and returns RETRY.
     */
    private long delta = 10 * 60 * 1000; // send token maximum from = 10 minutes
    /**
     * Wall-clock start of the current run; set in startWork before the loop reads it.
     */
    private long timeStamp;

    private final TokenProvider tokenProvider; // АПИ для получения токена

    public WorkerToken(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // The cast means the context WorkManager passes must be the Application instance, or
        // construction throws ClassCastException.
        retriesRepository = new RetriesRepository((Application) context); // подключили диспетчер задач
        logger = AppScopeComponent.getInstance().getUcpLogger();
        apiServiceToken = ApiUtils.getAPIServiceToken();
        tokenProvider = AppScopeComponent.getInstance().getTokenProvider();
    }

    /**
     * Самый примитивный способ заполнения токена данными из входящего Data
     */
    private Token createNewTokenSender() {
        start_Tag = getInputData().getString("KEY_TAG_REQUEST"); // считали тэг
        reason = getInputData().getInt("KEY_REASON", 0); // инициатор

        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "createNewTokenSender").addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.start_tag, start_Tag).addTag(OptVar.reason, Utilities.reason_Token_Sending(reason)).addComment("Получили данные для отправки токена").build().outputLine);// логируем причину первоначального запуска цепочки

        // This stored value fills the token field at first; startWork overwrites it only when the
        // provider delivers a fresh token, so the onError path sends this one.
        String token = Utilities.getFromPreferencesString(getApplicationContext(), "PREFERENCES_TOKEN"); // Токен запоминаем после отправки в ЕПК
        String old_token = Utilities.getFromPreferencesString(getApplicationContext(), "PREFERENCES_OLD_TOKEN"); // и старый токен тоже
        String mobile_version = Utilities.getMobileVersion(getApplicationContext());// получили версию приложения
        String mobile_platform = Utilities.getMobileplatform();
        String mobile_push_service = Utilities.getMobilePushService(tokenProvider);
        String phone =  Utilities.getFromPreferencesString(getApplicationContext(), "PREFERENCES_PHONE");//phone

        String card_number = Utilities.getFromPreferencesString(getApplicationContext(), "PREFERENCES_CARD_NUMBER");
        int x5_id = Utilities.getFromPreferencesInt(getApplicationContext(), "PREFERENCES_X5_ID");
        String custom_id = Utilities.getFromPreferencesString(getApplicationContext(), "PREFERENCE_CUSTOM_ID");
        int preference_contact_or_idCame_last = Utilities.getFromPreferencesInt(getApplicationContext(), "PREFERENCES_CONTACT_OR_ID_CAME_LAST");
        // Taken once when the Token is built, so every retry within this run sends the same date.
        String date = Utilities.getDateToString();
        // Built with its default constructor; the log JSON later reads its model, name and
        // systemVersion.
        Extra extra = new Extra();

        Contact contact = new Contact(phone, card_number);
        Token tmp_token = new Token(contact, mobile_version, mobile_platform, mobile_push_service, extra, token, old_token, x5_id, custom_id, date);
        // Carries the text form of reason, not the raw integer.
        tmp_token.mobile_trigger = Utilities.reason_Token_Sending(reason);
        return tmp_token;
    }

    /**
     * Выясняем какой сейчас резервный сегмент вызывающего приложения.
     */
    private void displayDeviceUsageStatistics() {
        // getAppStandbyBucket needs Android 9 (API 28); the bucket is only logged and does not
        // change how the worker behaves.
        UsageStatsManager usageStatsManager = (UsageStatsManager) getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
        int deviceBucket = usageStatsManager.getAppStandbyBucket();
        logger.writeLoggerNew(Level.DBG, Category.SCH, new OptVarString.Builder().addTag(OptVar.method,"startWork").addTag(OptVar.getId_Request,String.valueOf(getId())).addTag(OptVar.unknown_tag, "Текущий резервный сегмент вызывающего приложения = " + deviceBucket + " (" + Utilities.reason_appStandbyBucket(deviceBucket) + ")").addComment("Запрос статистики использования устройства").build().outputLine);
    }

    /**
     * вынесение из метода sendTokenToUCPandAnalyzerResult() позволит нам вставлять данные из разных блоков кода
     */
    private void insertCurrentRetryIntoDatabase(String tag_method){
        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, tag_method).addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Вставляем текущий ретрай в методе " + tag_method).build().outputLine);
        // Only the work id, the two counters and the delay carry data; the other constructor
        // arguments are zeros and empty strings. The id comes from getId(), the same key that
        // selectFromDB and deleteFromDB use, so a later run of this work request finds the row.
        Retries retries = new Retries(String.valueOf(getId()), retryCount, retry406Count, delay, 0, "", "", "", "", "", 0, "", "", "", 0, "", "", "", "", "", "", "");
        retriesRepository.insert(retries); // запоминаем результат
    }

    /**
     * Подготовка к отправке токена и отправка, плюс анализ ответа ЕПК, плюс интеграция retries
     */
    private Return_Code sendTokenToUCPandAnalyzerResult(Token token_sender) {
        Return_Code result;
        boolean flag = false;

        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "sendTokenToUCPandAnalyzerResult").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Отправляется токен в ЕПК. Читаем и анализируем полученный результат").build().outputLine);

        /*
        Пытаемся получить ретрай
         */
        Retries retries = retriesRepository.selectFromDB(String.valueOf(getId())); // есть ли в бд с таким id данные
        // A row exists only if an earlier run of the same work request saved its counters on a
        // stop or timeout and neither SUCCESS nor FAILURE has deleted it since.
        if (retries != null) { // если данные в базе по такому ключу были найдены, то извлекаем данные из этой этой строки
            retryCount = retries.getI(); // текущий счетчик попыток
            // Adding one means each resumed run counts as one more step toward maxRetry406: a row
            // saved with 2 resumes at 3.
            retry406Count = retries.getI406() + 1; // текущий счетчик попыток в случае блокировки
            delay = retries.getDelay(); // текущая задержка
            logger.writeLoggerNew(Level.DBG, Category.DBF, new OptVarString.Builder().addTag(OptVar.method, "sendTokenToUCPandAnalyzerResult").addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addComment("Обращение к базе данных. Успешно извлекли строку из таблицы retries_table").build().outputLine);
        } else {// иначе устанавливаем счетчики на 0
            retryCount = 0;
            // Starting at 1 means the first 406 raises it to 2, so from a fresh run the loop fails
            // after maxRetry406 - 1 responses of 406 in a row; exceptions between them neither add
            // to nor reset the count.
            retry406Count = 1; // обратите внимание, установлено 1
            delay = 0;
            logger.writeLoggerNew(Level.DBG, Category.DBF, new OptVarString.Builder().addTag(OptVar.method, "sendTokenToUCPandAnalyzerResult").addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addComment("Обращение к базе данных. Строка не найдена в таблице retries_table. Ставим начальные значения").build().outputLine);
        }

        /*
        RETRY возвращается только при остановке работы или превышении лимита времени
         */
        result = Return_Code.SUCCESS;
        // Each pass makes at most one request. flag is set by a success, a terminal failure or a
        // stop or timeout, and ends the loop at its bottom; every other outcome loops again after
        // a longer delay.
        while (true) {

            // retryCount is raised before the stop check, so the value saved on a stop includes
            // this pass; the request's retry field carries the same number, 1 for the first
            // request of a fresh run.
            token_sender.retry = ++retryCount;// задаем номер попытки получить ответ от ЕПК

            logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "sendTokenToUCPandAnalyzerResult").addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addComment("Пробуем отправить запрос с токеном в ЕПК").build().outputLine);
            // The check runs before sleeping, so a long delay can carry one pass past the budget,
            // and the next pass catches it. Example: a run started at t=0 that reaches this check
            // at t=600000 ms saves its counters and returns RETRY without sending.
            if (isStopped() || System.currentTimeMillis() - timeStamp >= delta) {// Вынужденная работа цепочки прекращена, например, из-за лимита времени или другой системной причины
                // Saving here lets the retry run that WorkManager schedules resume retryCount,
                // retry406Count and delay from the table instead of starting over.
                insertCurrentRetryIntoDatabase("sendTokenToUCPandAnalyzerResult");// Сохраняем текущие счетчики и задержку в БД
                result = Return_Code.RETRY;
                flag = true;
            } else {
                try {
                    // Blocks the background executor's thread; an interrupt during the sleep lands
                    // in the catch below and is handled like a network error.
                    TimeUnit.MILLISECONDS.sleep(delay);// ждем заданное время delay
                    Call<MyResponse> callSendToken = apiServiceToken.sendToken(GlobalConstants.authorization, token_sender);// делаем запрос
                    // Synchronous call on this thread: a network failure throws IOException, while
                    // any HTTP status, error codes included, comes back as a Response.
                    Response<MyResponse> responseUCP = callSendToken.execute();// или получаем исключение здесь
                    // Hand-built JSON text of the sent fields, used only as the body tag of the
                    // log lines below; the actual request body is token_sender as serialized by
                    // Retrofit.
                    String jsonDetail = "{\"token\":\"" + token_sender.token + "\"," + "\"old_token\":\"" + token_sender.old_token + "\"," + "\"contact\":{\"phone\":\"" + token_sender.contact.getPhone() + "\"," + "\"card_number\":\"" + token_sender.contact.getCard_number() + "\"}," + "\"mobile_version\":\"" + token_sender.mobile_version + "\"," + "\"mobile_platform\":\"" + token_sender.mobile_platform + "\"," + "\"mobile_push_service\":\"" + token_sender.mobile_push_service + "\"," + "\"extra\":{\"model\":\"" + token_sender.extra.getModel() + "\"," + "\"name\":\"" + token_sender.extra.getName() + "\"," + "\"systemVersion\":\"" + token_sender.extra.getSystemVersion() + "\"}," + "\"x5_id\":\"" + token_sender.x5_id + "\"," + "\"custom_id\":\"" + token_sender.custom_id + "\"," + "\"date\":\"" + token_sender.date + "\"," + "\"retry\":" + token_sender.retry + "," + "\"mobile_trigger\":" + "\"" + token_sender.mobile_trigger + "\"" + "}";

                    // Retrofit's body() is null for any non-2xx status and can also be null for an
                    // empty 2xx body.
                    MyResponse myR = responseUCP.body();
                    okhttp3.Response raw = responseUCP.raw();

                    if (myR != null) {
                        logger.writeLoggerNew(Level.INF, Category.UCP, new OptVarString.Builder()
                                .addTag(OptVar.getId_Request,String.valueOf(getId()))
                                .addTag(OptVar.retry,String.valueOf(retryCount))
                                .addTag(OptVar.retry406,String.valueOf(retry406Count))
                                .addTag(OptVar.delay,String.valueOf(delay))
                                .addTag(OptVar.method,"POST")
                                .addTag(OptVar.url,GlobalConstants.base_URL + "statuses/token/")
                                .addTag(OptVar.authorization,"***")// для авторизации, значение не логируется
                                .addTag(OptVar.body,jsonDetail)
                                .addTag(OptVar.resp_code,String.valueOf(raw.code()))
                                .addTag(OptVar.resp,String.valueOf(myR.getStatus()))
                                .addComment("Запрос в ЕПК выполнен").build().outputLine);

                    } else { // значит код отличен от 2XX
                        logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder()
                                .addTag(OptVar.getId_Request,String.valueOf(getId()))
                                .addTag(OptVar.retry,String.valueOf(retryCount))
                                .addTag(OptVar.retry406,String.valueOf(retry406Count))
                                .addTag(OptVar.delay,String.valueOf(delay))
                                .addTag(OptVar.method,"POST")
                                .addTag(OptVar.url,GlobalConstants.base_URL + "statuses/token/")
                                .addTag(OptVar.authorization,"***")// для авторизации, значение не логируется
                                .addTag(OptVar.body,jsonDetail)
                                .addTag(OptVar.resp_code,String.valueOf(raw.code()))
                                .addTag(OptVar.resp,"NULL")
                                .addComment("Запрос в ЕПК выполнен с проблемой").build().outputLine);
                    }
                    /*
                     * Изначально установлено, что код ошибки 406 может ответить FireWall.
                     */
                    switch (raw.code()) {
                        // Sorts by raw status code. 200 or 201 with status SUCCESS ends the loop
                        // with SUCCESS, while other 200/201 responses and any code of 500 or more
                        // retry with the general bounds. A 406 retries with its own bounds until
                        // maxRetry406, and every other code ends with FAILURE.
                        case 200:     // Запрос выполнен успешно
                        case 201: {   // Объект создан
                            // A 200/201 whose body is missing or whose status is anything but
                            // SUCCESS is retried, not failed.
                            if (myR != null && myR.getStatus().equals("SUCCESS")) {// если ответ SUCCESS
                                flag = true;
                                logger.writeLoggerNew(Level.INF, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("Токен ОТПРАВЛЕН НА СЕРВЕР").build().outputLine);
                            } else { // иначе токен не отправлен
                                // Zeroing rather than setting 1 means that after this case one
                                // more 406 in a row is needed to reach maxRetry406 than from a
                                // fresh start.
                                retry406Count = 0;// сбрасываем счетчик retry406 в 0
                                // Grows delay with the general minDelay, maxDelay, factor and
                                // jitter constants; the next pass sleeps this long before sending.
                                delay = Utilities.increaseInterval(delay, GlobalConstants.minDelay, GlobalConstants.maxDelay, GlobalConstants.factor, GlobalConstants.minJitter, GlobalConstants.maxJitter);
                                // ответ от сервера НЕ SUCCESS, повторите следующую попытку через ...
                                logger.writeLoggerNew(Level.WRN, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("Токен не отправлен, т.к. ответ от сервера НЕ SUCCESS. Повторите следующую попытку через " + delay / 1000 + " секунд").build().outputLine);
                            }
                            break;
                        }
                        case 406: {// Not Acceptable - сервер не может принять такой запрос
                            retry406Count = retry406Count + 1;
                            // Example, if maxRetry406 were 3: from a fresh start of 1, the first
                            // 406 gives 2 and retries, and the second gives 3 and fails.
                            if (retry406Count < GlobalConstants.maxRetry406) {  // повторяем с экспоненциальным ростом
                                // A 406 uses its own bounds (minDelay406, maxDelay406,
                                // minJitter406, maxJitter406) with the shared factor.
                                delay = Utilities.increaseInterval(delay, GlobalConstants.minDelay406, GlobalConstants.maxDelay406, GlobalConstants.factor, GlobalConstants.minJitter406, GlobalConstants.maxJitter406);
                                logger.writeLoggerNew(Level.WRN, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("Токен не был отправлен, потому что этот ответ дает waf в случае блокировки. Повторите следующую попытку через " + delay / 1000 + " секунд").build().outputLine);
                            } else {
                                // Ends the loop and reports failure.
                                result = Return_Code.FAILURE;
                                // FAILURE makes startWork delete the retries row and report
                                // Result.failure(), so WorkManager does not run this request
                                // again.
                                flag = true;
                                logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("Токен не отправлен. Счетчик попыток i406=" + retry406Count + " превысил maxRetry406=" + GlobalConstants.maxRetry406 + ". Прекращаем попытки отправки").build().outputLine);
                            }
                            break;
                        }
                        default: {// для всех остальных кодов
                            // Every code below 500 except 200, 201 and 406 (other 2xx, 3xx and the
                            // remaining 4xx) takes the else branch and stops the loop.
                            if (raw.code() >= 500) { // ошибки сервера
                                retry406Count = 0;// сбрасываем счетчик retry406 в 0
                                delay = Utilities.increaseInterval(delay, GlobalConstants.minDelay, GlobalConstants.maxDelay, GlobalConstants.factor, GlobalConstants.minJitter, GlobalConstants.maxJitter);
                                logger.writeLoggerNew(Level.WRN, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("Токен не отправлен, т.к. код ответа >= 500. Повторите следующую попытку через " + delay / 1000 + " секунд").build().outputLine);
                            } else { // для всего остального
                                result = Return_Code.FAILURE;
                                flag = true;
                                logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("Токен не отправлен, код ответа=" + raw.code() + ". Прекращаем попытки отправки").build().outputLine);
                            }
                            break;
                        }
                    }// switch
                } // try

                // Обработчик ошибок отправки
                catch (IOException | InterruptedException  e) {
                    // Only IOException from execute() and InterruptedException from sleep are
                    // caught here, and retry406Count is left as it is.
                    e.printStackTrace();
                    // Same general backoff as for a non-SUCCESS response or a 5xx, so network
                    // errors keep the loop going without a limit on attempts, bounded only by the
                    // time budget and stops.
                    delay = Utilities.increaseInterval(delay, GlobalConstants.minDelay, GlobalConstants.maxDelay, GlobalConstants.factor, GlobalConstants.minJitter, GlobalConstants.maxJitter);
                    logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder().addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.retry, String.valueOf(retryCount)).addTag(OptVar.retry406, String.valueOf(retry406Count)).addTag(OptVar.delay, String.valueOf(delay)).addTag(OptVar.method, "POST").addComment("ОШИБКА=" + e.getMessage() + ". Продолжаем попытки отправки. Повторите следующую попытку через " + delay / 1000 + " секунд").build().outputLine);
                }
            }

            /*
             * Если запрос на сервер успешно отправлен и ответ от сервера SUCCESS или
             * достигнут лимит попыток во время блокировки или
             * произошло временное ограничение на работу цепочки или
             * сервер вернул код, при котором попытки прекращаются, то выходим из цикла
             * */
            if (flag) {
                break;
            }
        }
        // SUCCESS is the starting value and is never set afterwards, so returning SUCCESS means a
        // 200/201 response carried status SUCCESS.
        return result;
    }// sendTokenToUCPandAnalyzerResult

    /**
     * Машина стоп
     */
    @Override
    public void onStopped() {
        // WorkManager calls this when the work is stopped; it saves the current field values so
        // the next run resumes them. The loop's own stop check saves the same fields too.
        insertCurrentRetryIntoDatabase("onStopped");
        super.onStopped();
    }

    /**
     * Основные действия
     */
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {

        AppScopeComponent.getInstance().getTokenProvider();
        // Must be set before the loop reads it; the 600000 ms budget in
        // sendTokenToUCPandAnalyzerResult is measured from this moment.
        timeStamp = System.currentTimeMillis();

        displayDeviceUsageStatistics();// этот метод включен, чтобы оценить плохие/проблемные "зоны", чтобы понять, когда лучше всего проводить серьезные операции
        // If the work is already stopped, the else branch returns Result.retry() without sending
        // or touching the retries table.
        if (isStopped() == false) {
            logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Старт регулярной отправки токенов").build().outputLine);
            // A one-element array lets the callbacks store the outcome, because locals captured by
            // lambdas and anonymous classes must be effectively final.
            final Return_Code[] ret = new Return_Code[1]; // результат цепочки
            // Built on the calling thread before the background task starts, so preferences are
            // read once per run.
            Token sender = createNewTokenSender();// вот формируется основное тело для токена, то есть все поля, кроме token

            return CallbackToFutureAdapter.getFuture(completer -> {
                // Runs the token fetch and the blocking send loop on WorkManager's background
                // executor, not on the thread that called startWork.
                getBackgroundExecutor().execute(() -> {
                // The switch below reads ret[0] right after getToken returns, so one of these
                // callbacks must have run on this thread by then.
                tokenProvider.getToken(new TokenCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addTag(OptVar.token, token).addComment("Успешно получен токен").build().outputLine);
                        // Replaces the token read from preferences with the fresh one before
                        // sending.
                        sender.token = token;
                        Utilities.checkingTheIncomingNewToken(getApplicationContext(), token);
                        ret[0] = sendTokenToUCPandAnalyzerResult(sender);
                    }
                    @Override
                    public void onError(TokenException e) {
                        logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Не удалось получить токен от FCM. Используйте токен, сохраненный в preference").build().outputLine);
                        // Sends anyway, with the token read from preferences in
                        // createNewTokenSender.
                        ret[0] = sendTokenToUCPandAnalyzerResult(sender);
                    }
                });

                // Turns the loop's outcome into a WorkManager Result. Only SUCCESS and FAILURE
                // delete the retries row, because RETRY needs it for the next run.
                switch (ret[0]) {
                    case SUCCESS: {
                        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Успех, токен отправлен. Задачу повторять не требуется").build().outputLine);
                        retriesRepository.deleteFromDB(String.valueOf(getId()));// удаляем данные из таблицы retries
                        completer.set(Result.success());
                        break;
                    }
                    case RETRY: {
                        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("По какой-то причине, задача прервана. Нужно ее повторить").build().outputLine);
                        // The row saved by the loop or by onStopped stays, so the rescheduled run
                        // resumes its counters and delay.
                        completer.set(Result.retry());
                        break;
                    }
                    case FAILURE: {
                        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Неудача, токен не отправлен. НО Задачу повторять не требуется").build().outputLine);
                        retriesRepository.deleteFromDB(String.valueOf(getId()));// удаляем данные из таблицы retries
                        // Result.failure() ends the work request for good, and the row was deleted
                        // above because nothing will resume it.
                        completer.set(Result.failure());
                        break;
                    }
                }
                });
                // CallbackToFutureAdapter uses this string only as a debug label in the future's
                // toString.
                return "WorkerTokenFuture";
            });
        } else {
            logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "startWork").addTag(OptVar.getId_Request, String.valueOf(getId())).addComment("Если работа остановлена, выясняем причину остановки и делаем повтор работы").build().outputLine);
            // Returns an already completed future holding Result.retry(), so WorkManager schedules
            // the work again.
            return CallbackToFutureAdapter.getFuture(completer -> completer.set(Result.retry()));
        }
    }// startWork
}
