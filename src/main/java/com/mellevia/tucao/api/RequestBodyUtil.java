package com.mellevia.tucao.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    /** A text form field for a multipart request. */
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
