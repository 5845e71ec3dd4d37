/*
 * Fetches the Firebase Cloud Messaging token and reports it through the callback once the Firebase
 * task completes, with the service name "fcm".
 */
package com.zaltatec.studio.sdk.token;

import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenCallback;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenException;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenProvider;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmTokenProvider implements TokenProvider {
    @Override
    public void getToken(final TokenCallback tokenCallback) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenTaskComplete(tokenCallback, task));
    }

    private static void onTokenTaskComplete(TokenCallback tokenCallback, Task<String> task) {
        // On failure the task's exception text is folded into the TokenException message; on
        // success the result string is passed on unchanged.
        if (!task.isSuccessful()) {
            tokenCallback.onError(new TokenException("FCM error: " + task.getException()));
        } else {
            tokenCallback.onTokenReceived(task.getResult());
        }
    }

    @Override
    public String getServiceName() {
        return "fcm";
    }
}
