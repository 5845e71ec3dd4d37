// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk.inappmessage;

/** Told about an in-app message; the app calls none of its methods, and no message loads here. */
public interface InAppMessageScreenActions {
}
