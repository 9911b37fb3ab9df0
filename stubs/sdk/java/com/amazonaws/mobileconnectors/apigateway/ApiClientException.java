// Stand-in for the API Gateway SDK's ApiClientException (not served): thrown by the stand-in
// ApiClientFactory's clients when the service answers with an error status.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiClientException extends RuntimeException {
    private final int statusCode;

    public ApiClientException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
