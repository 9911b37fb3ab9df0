// Stand-in for the API Gateway SDK's ApiRequest (not served): the type of the generated execute(...)
// method, which the app never calls.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiRequest {
}
