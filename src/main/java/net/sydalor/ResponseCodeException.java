/*
 * An IOException for an unexpected HTTP status that keeps the status code and copies of the
 * request and response headers; its message is formatted from the maps as passed in.
 */
package net.sydalor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringFormatter;

/**
 * \brief describes response code exception together  with request headers and response headers
 */
public class ResponseCodeException extends IOException {
    private final int statusCode;
    private final Map<String, List<String>> requestHeaders;
    private final Map<String, List<String>> responseHeaders;


    public ResponseCodeException(int responseCode, Map<String, List<String>> requestHeaders, Map<String, List<String>> responseHeaders) {
        super(StringFormatter.format("response code error: %d, \n request headers: %s \n response headers: %s", responseCode, requestHeaders, responseHeaders));

        statusCode = responseCode;
        // A null map, or a null header list inside one, throws NullPointerException in
        // copyHeaders.
        this.requestHeaders = copyHeaders(requestHeaders);
        this.responseHeaders = copyHeaders(responseHeaders);
    }

    private static Map<String,List<String>> copyHeaders(Map<String, List<String>> map) {
        final Map<String,List<String>> result = new HashMap<String, List<String>>();

        // Each list is copied into a new ArrayList, so later changes to the caller's lists do not
        // reach this exception.
        for(Map.Entry<String, List<String>> entry : map.entrySet()) {
            // create copy of list
            result.put(entry.getKey(), new ArrayList<String>(entry.getValue()));
        }

        return result;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
