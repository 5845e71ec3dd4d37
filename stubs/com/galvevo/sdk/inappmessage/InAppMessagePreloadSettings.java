// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk.inappmessage;

/** Which in-app messages to preload; the app sets none of its fields, and no message loads here. */
public class InAppMessagePreloadSettings {
}
