/*
 * Sends one model to the server and keeps retrying until the outcome is settled. doWork builds the
 * model through createNewSender, runs the send loop and then deletes the stored retries row unless
 * the loop ended with RETRY. Subclasses supply the model, the synchronous API call and the body
 * logging. This class keeps the attempt counter i, the 406 counter i406 and the delay in the
 * retries field, which must be set before doWork because every step and log line reads it.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.senders;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.zaltatec.studio.sdk.component.AppScopeComponent;
import com.zaltatec.studio.sdk.db.Retries;
import com.zaltatec.studio.sdk.db.RetriesRepository;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Model;
import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.log_file.Category;
import com.zaltatec.studio.sdk.log_file.Level;
import com.zaltatec.studio.sdk.log_file.OptVar;
import com.zaltatec.studio.sdk.log_file.OptVarString;
import com.zaltatec.studio.sdk.utilities.GlobalConstants;
import com.zaltatec.studio.sdk.utilities.UCPLogger;
import com.zaltatec.studio.sdk.utilities.Utilities;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import sw.Response;

public abstract class Senders {
	
	/**
	 * Read and changed on every pass of the loop; failed passes write it back through the
	 * repository.
	 */
	Retries retries = null;
	/**
	 * Scratch copies of the new counter values; retries holds the real counts.
	 */
	int attemptCount, attempts406Count;
	final UCPLogger logger = AppScopeComponent.getInstance().getUcpLogger();
	final RetriesRepository retriesRepository;
	final Context context;
	String className;
	
	public Senders(Context context) {
		// The cast throws ClassCastException unless the context passed in is the Application
		// itself.
		retriesRepository = new RetriesRepository((Application) context);
        this.context = context;
        className = "";
	}

    /**
     * Blocks the calling thread until the loop settles, including every sleep between attempts.
     */
    public void doWork() {
        writeLogger1("doWork", "Старт отправки - " + className);
        Return_Code result = sendToUCPandAnalyzerResult(createNewSender());
        switch (result) {
            case SUCCESS:
                // своевременно и успешно доставленные токены не должны оставаться в таблице retries
                retriesRepository.deleteFromDB(retries.getId_Request());
                break;
            // The loop was interrupted, so the stored row is left in place.
            case RETRY:
                break;
            case FAILURE:
                // More 406 answers than allowed, or a code that is not retried: the row is dropped
                // just as on success, so nothing is left to resend.
                retriesRepository.deleteFromDB(retries.getId_Request());
                break;
        }
    }

    public abstract Model createNewSender();

    public abstract Response<MyResponse> sendUsingAPIinSYNCHRONOUSmode(Model model) throws IOException;

    public enum Return_Code {
        FAILURE,
        RETRY,
        SUCCESS
    }

    /**
     * Отправляет модель на сервер с задержками и повторами, анализирует код ответа
     */
    public Return_Code sendToUCPandAnalyzerResult(Model model) {
        writeLogger1("sendToUCPandAnalyzerResult", "Отправляется " + className +  " в ЕПК. Читаем и анализируем полученный результат");

        // The loop ends only on a SUCCESS body, on too many 406 answers, on a code below 500, or
        // on an interrupt (RETRY, the row is kept). Lost network, errors and 5xx codes keep
        // retrying with a growing delay.
        boolean bExit = false;
        // Only the exits that give up or are interrupted change this, so leaving on a SUCCESS body
        // returns SUCCESS.
        Return_Code result = Return_Code.SUCCESS;

        while(!bExit) {
            // Refreshed on each pass, so every request carries the number of attempts counted so
            // far.
            model.retry = retries.getI();
            displayDeviceUsageStatistics();
            // Продолжает работу, пока не будет доставлен на сервер
            if (Utilities.isConnectedToNetwork(context, retries.getId_Request())) {
                try {
                    // после предыдущего неуспешного запроса ждем, потом отправляем
                    writeLogger2_retry("sendToUCPandAnalyzerResult", "Делаем задержку "
                            + retries.getDelay()/1000 + " секунд ("
                            + retries.getDelay()/1000/60 + " минут)");
                    // The wait comes before every send, including the first. The log shows whole
                    // units from integer division: a delay of 90000 ms is logged as 90 seconds (1
                    // minutes).
                    TimeUnit.MILLISECONDS.sleep(retries.getDelay());
                    writeLogger2_retry("sendToUCPandAnalyzerResult", "Отправляем " + className + " при помощи API в СИНХРОННОМ  режиме");
                    Response<MyResponse> apiResponse = sendUsingAPIinSYNCHRONOUSmode(model);
                    writeLogger3_body(model, apiResponse);
                    // Compared with the java.net HTTP constants: 200 and 201 go on to check the
                    // body, 406 has its own counter and limit, and every other code is split at
                    // 500.
                    int response_code = apiResponse.a.e;
                    switch (response_code) {
                        case HttpURLConnection.HTTP_OK:
                        case HttpURLConnection.HTTP_CREATED:
                            MyResponse myResponse = apiResponse.b;
                            // A 200 or 201 answer ends the loop only when its body reports
                            // SUCCESS; a missing body or any other status is counted and retried
                            // like a 5xx answer.
                            if (myResponse != null
                                    && myResponse.getStatus().equals("SUCCESS")) {
                                writeLogger2_retry("POST",
                                        className + " ОТПРАВЛЕН НА СЕРВЕР");
                                bExit = true;
                            }
                            else {
                                increaseAttemptCounterAndInsertCurrentRetryIntoDatabase(
                                        className + " не отправлен, т.к. ответ от сервера НЕ SUCCESS. "
                                                + "Повторите следующую попытку через " + retries.getDelay()/1000 + " секунд ("
                                                + retries.getDelay()/1000/60 + " минут)");
                            }
                            break;

                        /* 406 присылает Web Application Firewall (WAF), когда блокирует отправку данных */
                        case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                            // A 406 raises both counters, but only i406 is checked against the
                            // limit.
                            attemptCount = retries.getI() + 1;
                            retries.setI(attemptCount);
                            attempts406Count = retries.getI406() + 1;
                            retries.setI406(attempts406Count);
                            // Example: if maxRetry406 were 3 and i406 was 3 before this answer, it
                            // becomes 4, 4 > 3, and the loop stops with FAILURE.
                            if (retries.getI406() > GlobalConstants.maxRetry406) {
                                writeLogger2_retry("POST",
                                        className + " не отправлен. Счетчик попыток i406=" +
                                                retries.getI406() + " превысил maxRetry406=" + GlobalConstants.maxRetry406
                                                + ". Прекращаем попытки");
                                result = Return_Code.FAILURE;
                                bExit = true;
                            }
                            else {
                                // 406 answers grow the delay within their own bounds and jitter
                                // range, sharing only the growth factor with other failures.
                                retries.setDelay(Utilities.increaseInterval(retries.getDelay(),
                                        GlobalConstants.minDelay406,
                                        GlobalConstants.maxDelay406,
                                        GlobalConstants.factor,
                                        GlobalConstants.minJitter406,
                                        GlobalConstants.maxJitter406));
                                writeLogger2_retry("POST",
                                        className + " не был отправлен, потому что этот ответ дает waf в случае блокировки. "
                                                + "Повторите следующую попытку через " + retries.getDelay()/1000 + " секунд ("
                                                + retries.getDelay()/1000/60 + " минут)");
                                insertCurrentRetryIntoDatabase();
                            }
                            break;

                        default:
                            // в случае ошибки сервера повторяем отправку
                            if (response_code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                increaseAttemptCounterAndInsertCurrentRetryIntoDatabase(
                                        "Токен не отправлен, т.к. код ответа >= 500. "
                                                + "Повторите следующую попытку через " + retries.getDelay()/1000 + " секунд ("
                                                + retries.getDelay()/1000/60 + " минут)");
                            } else {
                                writeLogger2_retry("POST",
                                        className + " не отправлен, код ответа="
                                                + apiResponse.a.e + ". Прекращаем попытки отправки");
                                result = Return_Code.FAILURE;
                                bExit = true;
                            }
                            break;
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                    // The multi-catch merges both exceptions, so this test tells them apart.
                    // Catching InterruptedException clears the thread's interrupt flag, so the
                    // flag is set again for the code above.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                        result = Return_Code.RETRY;
                        bExit = true;
                        // bExit is already true, so continue leaves the loop at once and skips the
                        // counter update below.
                        continue;
                    }
                    // An IOException from the synchronous call is handled like a 5xx answer: the
                    // attempt is counted, the delay grows and the row is saved.
                    increaseAttemptCounterAndInsertCurrentRetryIntoDatabase("ОШИБКА=" + e.getMessage() + ". Продолжаем попытки отправки. Повторите следующую попытку через " + retries.getDelay()/1000
                            + " секунд ("
                            + retries.getDelay()/1000/60 + " минут)");
                }
            }
            else {
                try {
                    writeLogger2_retry("sendToUCPandAnalyzerResult", "Делаем задержку "
                            + retries.getDelay()/1000 + " секунд ("
                            + retries.getDelay()/1000/60 + " минут)");
                    TimeUnit.MILLISECONDS.sleep(retries.getDelay());
                    // Only a connection that is still missing after the wait counts as an attempt.
                    // If the network came back, nothing changes, and the next pass waits the same
                    // delay again before sending.
                    if (!Utilities.isConnectedToNetwork(context, retries.getId_Request())) {
                        increaseAttemptCounterAndInsertCurrentRetryIntoDatabase(className + " не отправлен, т.к. нет интернета. "
                                + "Повторите следующую попытку через " + retries.getDelay()/1000
                                + " секунд ("
                                + retries.getDelay()/1000/60 + " минут)");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    result = Return_Code.RETRY;
                    bExit = true;
                }
            }
        }
        return result;
    }

    /**
     * Reads the app's standby bucket from UsageStatsManager and writes it as a DBG line in the SCH
     * category. getAppStandbyBucket needs API level 28 or higher.
     */
    public void displayDeviceUsageStatistics() {
        UsageStatsManager mUsageStatsManager = (UsageStatsManager)
                context.getSystemService(Context.USAGE_STATS_SERVICE);
        int reason = mUsageStatsManager.getAppStandbyBucket();
        String msg = new OptVarString.Builder().
                addTag(OptVar.method, "displayDeviceUsageStatistics").
                addTag(OptVar.getId_Request, retries.getId_Request()).
                addTag(OptVar.unknown_tag, "Текущий резервный сегмент вызывающего приложения = " +
                        reason + " (" + Utilities.reason_appStandbyBucket(reason) + ")").
                addComment("Запрос статистики использования устройства").
                build().outputLine;
        logger.writeLoggerNew(Level.DBG, Category.SCH, msg);
    }


    /**
     * Shared by every failure except 406. It counts the attempt, grows the delay within the
     * general bounds, logs val and saves the row.
     */
    public void increaseAttemptCounterAndInsertCurrentRetryIntoDatabase(String val) {
        attemptCount = retries.getI() + 1;
        retries.setI(attemptCount);
        // Any non-406 failure resets i406 to 1, so the 406 limit only stops a run of 406 answers
        // with no other failure between them.
        retries.setI406(1);
        // The result replaces the stored delay and sets how long the next pass sleeps.
        retries.setDelay(Utilities.increaseInterval(retries.getDelay(),
                GlobalConstants.minDelay,
                GlobalConstants.maxDelay,
                GlobalConstants.factor,
                GlobalConstants.minJitter,
                GlobalConstants.maxJitter));
        writeLogger2_retry("POST", val);
        insertCurrentRetryIntoDatabase();
    }

    public void insertCurrentRetryIntoDatabase(){
        retriesRepository.insert(retries);
        writeLogger1("insertCurrentRetryIntoDatabase", "Вставили ретрай в базу данных");
    }

    /**
     * Методы логирования
     */

    public void writeLogger1(String method, String comment) {
        // Each log line carries the request id. writeLogger2_retry also adds the attempt count,
        // the 406 count and the delay in milliseconds.
        String msg = new OptVarString.Builder().
                addTag(OptVar.method, method).
                addTag(OptVar.getId_Request, retries.getId_Request()).
                addComment(comment).build().outputLine;
        logger.writeLoggerNew(Level.DBG, Category.UCP, msg);
    }

    public void writeLogger2_retry(String method, String comment) {
        String msg = new OptVarString.Builder().
                addTag(OptVar.method, method).
                addTag(OptVar.getId_Request, retries.getId_Request()).
                addTag(OptVar.retry, String.valueOf(retries.getI())).
                addTag(OptVar.retry406, String.valueOf(retries.getI406())).
                addTag(OptVar.delay, String.valueOf(retries.getDelay())).
                addComment(comment).build().outputLine;
        logger.writeLoggerNew(Level.DBG, Category.UCP, msg);
    }

    public abstract void writeLogger3_body(Model model, Response<MyResponse> apiResponse);
}
