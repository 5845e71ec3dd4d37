/*
 * Sends a device token for deletion to the remote API as a Senders subclass, with "user_logout"
 * stored as the push type of newly built records. The Retries record in the inherited retries
 * field supplies the token and date: either passed in or built with a random "TokenToDelete_" id.
 * createNewSender turns it into a TokenDelete model, sendUsingAPIinSYNCHRONOUSmode posts it
 * synchronously, and writeLogger3_body logs the request and outcome. sendTokenDeleteToUCP runs the
 * inherited doWork.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.senders;

import android.content.Context;

import com.zaltatec.studio.sdk.db.Retries;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Model;
import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.TokenDelete;
import com.zaltatec.studio.sdk.interfacesToSDK.remote.APIServiceTokenDelete;
import com.zaltatec.studio.sdk.interfacesToSDK.remote.ApiUtils;
import com.zaltatec.studio.sdk.log_file.Category;
import com.zaltatec.studio.sdk.log_file.Level;
import com.zaltatec.studio.sdk.log_file.OptVar;
import com.zaltatec.studio.sdk.log_file.OptVarString;
import com.zaltatec.studio.sdk.utilities.GlobalConstants;
import com.zaltatec.studio.sdk.utilities.Utilities;

import java.io.IOException;

import sw.o0_2;

public class SendersTokenDelete extends Senders {
    private final APIServiceTokenDelete apiServiceTokenDelete;

    /**
     * Reuses the caller's record unchanged; it must be non-null, since every later method reads
     * from retries.
     */
    public SendersTokenDelete(Context context, Retries retries){
        super(context);
        className = "Токен для удаления";

        this.apiServiceTokenDelete = ApiUtils.getAPIServiceTokenDelete();

        this.retries = retries;
    }

    public SendersTokenDelete(Context context, String token){
        super(context);
        className = "Токен для удаления";

        this.apiServiceTokenDelete = ApiUtils.getAPIServiceTokenDelete();

        // The token goes in as the sixth argument and is read back by getToken in createNewSender.
        // The status and external id arguments are empty because this request carries neither.
        this.retries = new Retries("TokenToDelete_" + Utilities.random_String(), 1, 1, 0, 3, token, "", "", "", "",
                    0, "", Utilities.getDateToString(), "user_logout", 0,"","","","","",
                "","");
    }

    /**
     * Метод для создания сообщения с токеном для удаления
     * @return Model - сообщение с токеном, готовое к отправке в API.
     */
    @Override
    public Model createNewSender(){
        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "createNewSender")
                .addTag(OptVar.getId_Request, this.retries.getId_Request())
                .addTag(OptVar.reason, this.retries.getMobile_trigger())
                .addComment("Получили данные для отправки токена для удаление")
                .build()
                .outputLine
        );

        // The date comes from the record, so a reused record keeps its stored date rather than the
        // current time.
        String currDate = this.retries.getDate();

        // Only the token and date build the model; mobile_trigger is set after construction so it
        // appears in the logged body.
        Model model = new TokenDelete(this.retries.getToken(), currDate);
        model.mobile_trigger = this.retries.getMobile_trigger();
        return model;
    }

    /**
     * метод, который отправляет токен для удаления в ЕПК.
     */
    public void sendTokenDeleteToUCP(){
        // Public entry point for callers of this sender.
        this.doWork();
    }

    /**
     * Основной метод доступа к API.
     * Процесс отправки является СИНХРОННЫМ.
     * @return ответ сервера; тело ответа может быть null, если запрос выполнен с проблемой.
     */
    @Override
    public o0_2<MyResponse> sendUsingAPIinSYNCHRONOUSmode(Model model) throws IOException {
        // Unlike the status sender, no external id is passed separately: only the authorization
        // value and the model. execute() blocks the calling thread and IOException propagates.
        return this.apiServiceTokenDelete.sendTokenDelete(GlobalConstants.authorization, (TokenDelete) model).execute();
    }

    /**
     * Rebuilds the body as a JSON-like string for the log, then writes it at INF when response.b
     * is present and at ERR otherwise. The ERR branch logs "NULL" as resp. Unlike the status
     * sender, no status or message id tags are logged.
     */
    @Override
    public void writeLogger3_body(Model model, o0_2<MyResponse> response){
        /* тело запроса в виде JSON:
         * {"token":"...","date":"...","retry":...,"mobile_trigger":"..."} */
        TokenDelete token_item = (TokenDelete) model;
        // Concatenation renders a null token or date as the text null.
        String result = "{\"token\":\""+ token_item.token +"\",\"date\":\""+ token_item.date +"\",\"retry\":";
        result += token_item.retry +",\"mobile_trigger\":\""+ token_item.mobile_trigger +"\"}";

        String resp ="";
        // resp stays empty unless response.b is present, in which case it holds b's getStatus()
        // value.
        if (response.b != null) {
            resp = String.valueOf(response.b.getStatus());
        }
        // Computed once because both branches log it.
        int resp_code = response.a.e;

        if (response.b != null){
            logger.writeLoggerNew(Level.INF, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "POST")
                            .addTag(OptVar.getId_Request, this.retries.getId_Request())
                            .addTag(OptVar.retry, String.valueOf(this.retries.getI()))
                            .addTag(OptVar.retry406, String.valueOf(this.retries.getI406()))
                            .addTag(OptVar.delay, String.valueOf(this.retries.getDelay()))
                            .addTag(OptVar.url, GlobalConstants.base_URL + "statuses/token/")
                            .addTag(OptVar.authorization, "***")
                            .addTag(OptVar.body, result)
                            .addTag(OptVar.resp_code, String.valueOf(resp_code))
                            .addTag(OptVar.resp, resp)
                            .addComment("Запрос в ЕПК выполнен")
                            .build()
                            .outputLine
            );
        }
        else {
            // Same tags as the INF branch, so the two lines differ only in level, resp and
            // comment.
            logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "POST")
                            .addTag(OptVar.getId_Request, this.retries.getId_Request())
                            .addTag(OptVar.retry, String.valueOf(this.retries.getI()))
                            .addTag(OptVar.retry406, String.valueOf(this.retries.getI406()))
                            .addTag(OptVar.delay, String.valueOf(this.retries.getDelay()))
                            .addTag(OptVar.url, GlobalConstants.base_URL + "statuses/token/")
                            .addTag(OptVar.authorization, "***")
                            .addTag(OptVar.body, result)
                            .addTag(OptVar.resp_code, String.valueOf(resp_code))
                            .addTag(OptVar.resp, "NULL")
                            .addComment("Запрос в ЕПК выполнен с проблемой")
                            .build()
                            .outputLine
            );
        }
    }

}
