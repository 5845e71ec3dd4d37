/*
 * Contract for in-app messages: preload content with settings and a load callback, then show it in
 * a fragment container. The container is named by FragmentManager and container id, and screen
 * actions handle user interaction.
 */
package com.galvevo.sdk.core.api;

import androidx.fragment.app.FragmentManager;

import com.galvevo.sdk.inappmessage.InAppMessageLoadCallback;
import com.galvevo.sdk.inappmessage.InAppMessageOpenSettings;
import com.galvevo.sdk.inappmessage.InAppMessagePreloadSettings;
import com.galvevo.sdk.inappmessage.InAppMessageScreenActions;

public interface IASInAppMessage {


    void preload(InAppMessagePreloadSettings settings, InAppMessageLoadCallback callback);

    /**
     * containerId is the id of the view that the FragmentManager places the message fragment into.
     */
    void show(InAppMessageOpenSettings settings, FragmentManager fragmentManager, int containerId, InAppMessageScreenActions screenActions);

    void callback(InAppMessageLoadCallback callback);
}
