/*
 * Failure kinds that network callers pass to their error callbacks.
 */
package com.calralix.myhome.rent.net;

public enum NetworkError {

    NOHIT_SEARCH_RESULT,
    JSON_PARSE_FAILED,
    REQUEST_TOO_LONG,
    CANCELED,
    UNKNOWN
}
