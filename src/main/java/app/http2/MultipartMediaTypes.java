package app.http2;

import collections.EmptyList;

/**
 * Builds multipart media types in its static initializer, once when the class is first loaded, and
 * keeps the form-data type in the formData constant.
 */
public abstract class MultipartMediaTypes {
    public static final MediaType formData;

    static {
        // The same shared empty list serves as the parameter list of every type built here, so
        // none of them carries parameters.
        EmptyList emptyList = EmptyList.INSTANCE;
        new MediaType("multipart", "*", emptyList);
        new MediaType("multipart", "mixed", emptyList);
        new MediaType("multipart", "alternative", emptyList);
        new MediaType("multipart", "related", emptyList);
        formData = new MediaType("multipart", "form-data", emptyList);
        new MediaType("multipart", "signed", emptyList);
        new MediaType("multipart", "encrypted", emptyList);
        new MediaType("multipart", "byteranges", emptyList);
    }
}
