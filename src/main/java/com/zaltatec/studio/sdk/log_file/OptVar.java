package com.zaltatec.studio.sdk.log_file;

/**
 * Tag names printed by OptVarString as key=value; the constant name itself is the printed key, so
 * renaming one changes the log output.
 */
public enum OptVar {
    mobile_version,
    sdk_version, // версия sdk
    mobile_push_service,
    setApiKey,
    setEnableLogging,
    setUseTestHost,
    setDaysTokenTransferRetries,
    setMinDelay,
    setMaxDelay,
    setFactor,
    setMinJitter,
    setMaxJitter,
    setMinDelay406,
    setMaxDelay406,
    setMinJitter406,
    setMaxJitter406,
    setMaxRetry406,
    setAppId,
    phone,
    card_number,
    x5_id,
    contact_or_id_came_last,
    token, // тек.токен
    old_token, // предыдущий токен
    custom_id,
    ucp_message_id,
    status,
    method,
    reason,
    start_tag,
    arg_token, //- токен, поступивший в качестве аргумента
    arg_phone, // - номер телефона, поступивший в качестве аргумента
    arg_card_number, // - номер карты, поступивший в качестве аргумента
    arg_x5_id, // - номер х5-id, поступивший в качестве аргумента
    arg_status, // - статус, поступивший в качестве аргумента
    arg_externalId, // - externalId, поступивший в качестве аргумента
    config_type,
    config_result,
    key, value, getId_Request,
    delay, url, authorization, body,
    retry, // текущее кол-во попыток обычных ошибок
    retry406, // текущее кол-во попыток ошибки 406
    resp_code, // код ответа
    resp, // тело ответа
    /**
     * Printed as the bare value, with no name= prefix.
     */
    unknown_tag // значение аргумента без тега
}
