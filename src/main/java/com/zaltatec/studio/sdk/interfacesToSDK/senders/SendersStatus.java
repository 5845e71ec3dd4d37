/*
 * Sends a message status such as DELIVERED, READ or CLOSED for one external message id to the
 * remote API, as a subclass of Senders. All data comes from the Retries record in the inherited
 * retries field. That record is either supplied by the caller or built by the second constructor
 * with a random "Status_" id, the current date string, the status and a push type derived from it.
 * createNewSender turns the record into a Status model, sendUsingAPIinSYNCHRONOUSmode posts it and
 * blocks for the reply, and writeLogger3_body logs the request and outcome. sendStatusToUCP is the
 * public entry and runs the inherited doWork.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.senders;

import android.content.Context;

import com.zaltatec.studio.sdk.db.Retries;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Extra;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Model;
import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Status;
import com.zaltatec.studio.sdk.interfacesToSDK.remote.APIServiceStatus;
import com.zaltatec.studio.sdk.interfacesToSDK.remote.ApiUtils;
import com.zaltatec.studio.sdk.log_file.Category;
import com.zaltatec.studio.sdk.log_file.Level;
import com.zaltatec.studio.sdk.log_file.OptVar;
import com.zaltatec.studio.sdk.log_file.OptVarString;
import com.zaltatec.studio.sdk.utilities.GlobalConstants;
import com.zaltatec.studio.sdk.utilities.Utilities;

import java.io.IOException;

import sw.o0_2;

public class SendersStatus extends Senders {
    /**
     * Created in both constructors, so every instance has a service to send through.
     */
    private final APIServiceStatus apiServiceStatus;

    /**
     * Wraps an existing record as is, keeping its id, counters, delay and date. It must not be
     * null, since every other method reads from retries.
     */
    public SendersStatus(Context context, Retries retries){
        super(context);
        className = "Статус";

        apiServiceStatus = ApiUtils.getAPIServiceStatus();

        this.retries = retries;
    }

    /**
     * Builds a fresh record for a first send.
     */
    public SendersStatus(Context context, String status, String external_id){
        super(context);
        className = "Статус";

        apiServiceStatus = ApiUtils.getAPIServiceStatus();

        // status must not be null: the string switch in typeOfStatusPush throws
        // NullPointerException on null.
        String pushType = this.typeOfStatusPush(status);
        // Example: status "READ" gives pushType "push_read" and an id of "Status_" plus a random
        // string. status and external_id are stored as the last two arguments, and getStatus and
        // getExternal_id read them back later.
        this.retries = new Retries("Status_" + Utilities.random_String(), 1, 1, 0, 2, "", "", "", "", "",
                0, "", Utilities.getDateToString(), pushType, 0,"","","","","",
                status,external_id);
    }

    /**
     * Метод для создания сообщения со статусом
     * @return Model - сообщение со статусом, готовое к отправке в API.
     */
    @Override
    public Model createNewSender(){
        logger.writeLoggerNew(Level.DBG, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "createNewSender")
                        .addTag(OptVar.getId_Request, this.retries.getId_Request())
                        .addTag(OptVar.reason, this.retries.getMobile_trigger())
                        .addComment("Получили данные для отправки статуса")
                        .build()
                        .outputLine
        );

        // The date is the one stored in the record, not the time of this call, so a record passed
        // to the first constructor keeps its earlier date.
        String currDate = this.retries.getDate();
        // A default Extra is attached; writeLogger3_body later reads its model, name and
        // systemVersion for the log line.
        Extra newExtra = new Extra();

        Model model = new Status(this.retries.getStatus(), this.retries.getExternal_id(), newExtra, currDate);
        // Copying the trigger onto the model puts it into the logged JSON body.
        model.mobile_trigger = this.retries.getMobile_trigger();
        return model;
    }

    /**
     * метод, который отправляет статус в ЕПК.
     */
    public void sendStatusToUCP(){
        this.doWork();
    }

    /**
     * Основной метод доступа к API.
     * Процесс отправки является СИНХРОННЫМ.
     * @return ответ сервера; тело ответа может быть null, если запрос выполнен с проблемой.
     */
    @Override
    public o0_2<MyResponse> sendUsingAPIinSYNCHRONOUSmode(Model model) throws IOException {
        // The external id is passed to the call separately as well as inside the model. execute()
        // runs on the calling thread and any IOException propagates to the caller.
        return this.apiServiceStatus.sendStatus(GlobalConstants.authorization,this.retries.getExternal_id(),
                                                    (Status) model).execute();
    }

    /**
     * Rebuilds the request body as a JSON-like string for logging, then logs at INF when
     * response.b is present and at ERR otherwise. Both branches log the same tags apart from resp
     * and the comment.
     */
    @Override
    public void writeLogger3_body(Model model, o0_2<MyResponse> response){
        /* тело запроса в виде JSON:
         * {"status":"...","external_id":"...","date":"...","extra":{...},"retry":...,"mobile_trigger":"..."} */
        Status status_item = (Status) model;
        // Plain string concatenation, so a null field appears as the text null.
        String result = "{\"status\":\""+ status_item.status +"\",\"external_id\":\""+ status_item.external_id;
        result += "\",\"date\":\""+ status_item.date +"\",\"extra\":{\"model\":\"" + status_item.extra.getModel() + "\",\"name\":\"";
        result += status_item.extra.getName() + "\",\"systemVersion\":\""+ status_item.extra.getSystemVersion() +"\"},";
        result += "\"retry\":"+ status_item.retry +",\"mobile_trigger\":\""+ status_item.mobile_trigger +"\"}";

        String resp ="";
        // resp stays empty unless response.b is present, in which case it holds b's getStatus()
        // value.
        if (response.b != null) {
            resp = String.valueOf(response.b.getStatus());
        }
        // Read before branching because both log lines record it.
        int resp_code = response.a.e;

        if (response.b != null){
            logger.writeLoggerNew(Level.INF, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "POST")
                            .addTag(OptVar.getId_Request, this.retries.getId_Request())
                            .addTag(OptVar.retry, String.valueOf(this.retries.getI()))
                            .addTag(OptVar.retry406, String.valueOf(this.retries.getI406()))
                            .addTag(OptVar.delay, String.valueOf(this.retries.getDelay()))
                            .addTag(OptVar.ucp_message_id, this.retries.getExternal_id())
                            .addTag(OptVar.status, this.retries.getStatus())
                            .addTag(OptVar.url, GlobalConstants.base_URL + "statuses/")
                            .addTag(OptVar.authorization, "***")
                            .addTag(OptVar.unknown_tag, "X-UCP-Message-Id=" + this.retries.getExternal_id())
                            .addTag(OptVar.body, result)
                            .addTag(OptVar.resp_code, String.valueOf(resp_code))
                            .addTag(OptVar.resp, resp)
                            .addComment("Запрос в ЕПК выполнен")
                            .build()
                            .outputLine
            );
        }
        else {
            // Same tags as above, but resp is the literal "NULL" and the level is ERR.
            logger.writeLoggerNew(Level.ERR, Category.UCP, new OptVarString.Builder().addTag(OptVar.method, "POST")
                            .addTag(OptVar.getId_Request, this.retries.getId_Request())
                            .addTag(OptVar.retry, String.valueOf(this.retries.getI()))
                            .addTag(OptVar.retry406, String.valueOf(this.retries.getI406()))
                            .addTag(OptVar.delay, String.valueOf(this.retries.getDelay()))
                            .addTag(OptVar.ucp_message_id, this.retries.getExternal_id())
                            .addTag(OptVar.status, this.retries.getStatus())
                            .addTag(OptVar.url, GlobalConstants.base_URL + "statuses/")
                            .addTag(OptVar.authorization, "***")
                            .addTag(OptVar.unknown_tag, "X-UCP-Message-Id=" + this.retries.getExternal_id())
                            .addTag(OptVar.body, result)
                            .addTag(OptVar.resp_code, String.valueOf(resp_code))
                            .addTag(OptVar.resp, "NULL")
                            .addComment("Запрос в ЕПК выполнен с проблемой")
                            .build()
                            .outputLine
            );
        }
    }

    /**
     * Определяет тип пуша по статусу сообщения.
     * @param status - статус сообщения (DELIVERED, READ, CLOSED); для остальных значений - push_unknown
     * @return строку с типом пуша
     */
    private String typeOfStatusPush(String status){
        // The default covers any other value. Matching is case-sensitive, so "read" also yields
        // "push_unknown".
        String result = "push_unknown";
        switch (status){
            case "DELIVERED":
                result = "push_delivered";
                break;
            case "READ":
                result = "push_read";
                break;
            case "CLOSED":
                result = "push_closed";
                break;
        }
        return result;
    }

}
