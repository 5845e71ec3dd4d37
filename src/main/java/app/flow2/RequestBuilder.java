/*
 * Mutable logging settings. Header and interceptor lists start empty, the policy is Default, the
 * detail level is HEADERS, and the logger stays null until assigned.
 */
package app.flow2;

import java.util.ArrayList;

/**
 * Изменяемый набор настроек логирования.
 */
public final class RequestBuilder {
   public final ArrayList interceptors;
   public Logger2 logger;
   public LogDetail format;
   public final AddProductButton policy;
   public final ArrayList headers;

   public RequestBuilder() {
      this.headers = new ArrayList();
      this.interceptors = new ArrayList();
      this.policy = AddProductButton.Default;
      this.format = LogDetail.HEADERS;
   }
}
