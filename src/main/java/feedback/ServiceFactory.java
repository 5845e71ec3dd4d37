/*
 * Builds one of two services on each get call, chosen by kind. Kind 0 makes an InjectedService
 * from a ServiceSettings and a Context. Any other kind makes a QuestionService from an access
 * token, an AdapterDispatcher and a QuestionHelper. Providers typed c_2 are read through their
 * field a, and the rest through get().
 */
package feedback;

import android.content.Context;
import app.di4.c_2;
import app.di4.d_2;
import vo.a_2;

public final class ServiceFactory implements d_2 {

    public final c_2 first;
    public final a_2 second;
    public final a_2 third;

    public final int kind;

    public ServiceFactory(c_2 first, c_2 second, c_2 third, int kind) {
        this.kind = kind;
        // Kind 1 rotates the arguments: the third becomes first and is read for the access token,
        // the first becomes second, and the second becomes third. Any other kind keeps them in
        // place.
        switch (kind) {
            case 1:
                this.second = first;
                this.third = second;
                this.first = third;
                return;
            default:
                this.first = first;
                this.second = second;
                this.third = third;
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ServiceSettings settings = (ServiceSettings) this.first.a;
                // Resolved but not handed to the service.
                AdapterDispatcher httpClient = (AdapterDispatcher) this.second.get();

                InjectedService service = new InjectedService();
                service.settings = settings;

                service.context = (Context) this.third.get();
                return service;
            default:
                String accessToken = (String) this.first.a;
                AdapterDispatcher apiClient = (AdapterDispatcher) this.second.get();
                QuestionHelper questionHelper = (QuestionHelper) this.third.get();

                return new QuestionService(apiClient, questionHelper, accessToken);
        }
    }
}
