/*
 * Builds text media types in its static initializer, once when the class is first loaded, and
 * keeps text/plain and text/event-stream in the plainText and eventStream constants.
 */
package app.http2;

import collections.EmptyList;

public abstract class TextMediaTypes {
    public static final MediaType plainText;
    public static final MediaType eventStream;

    static {
        // The same shared empty list serves as the parameter list of every type built here, so
        // none of them carries parameters.
        EmptyList emptyList = EmptyList.INSTANCE;
        new MediaType("text", "*", emptyList);
        plainText = new MediaType("text", "plain", emptyList);
        new MediaType("text", "css", emptyList);
        new MediaType("text", "csv", emptyList);
        new MediaType("text", "html", emptyList);
        new MediaType("text", "javascript", emptyList);
        new MediaType("text", "vcard", emptyList);
        new MediaType("text", "xml", emptyList);
        eventStream = new MediaType("text", "event-stream", emptyList);
    }
}
