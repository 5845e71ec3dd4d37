package com.zaltatec.studio.sdk;

/**
 * Public surface of the SDK: the methods below set the token, contacts and ids, and send or delete
 * them on the server.
 */
public interface UCPSdkApi {
    void init();

    /**
     * Устанавливаем токен, списки контактов
     *
     * @param token
     */
    void setToken(String token);
    /**
     * Takes the WhatsApp contact first and the Viber contact second.
     */
    void setContacts(String whatsApp, String viber);

    void setCustomId(String uid);

    /**
     * Удаляет запись из БД
     */
    void deleteRequest();

    /**
     * Создаем запрос на сервер, удаляющий токен
     */
    void deleteToken();

    /**
     * @param appId
     * Устанавливаем appID приложения, для которого идет получение статусов пушей
     */
    void setX5id(int appId);

    /**
     * @param pushId, Uid
     * Отправляем статус пуша
     */
    void sendStatusPush(String pushId, String Uid);

    /**
     * @param mode
     * Устанавливаем режим работы метода отправки данных (access token, contacts list)
     */
    void sendTokenAndContacts(int mode);

    /**
     * Get token
     * @return String
     */
    String showToken();

    String showSdkVersion();
}
