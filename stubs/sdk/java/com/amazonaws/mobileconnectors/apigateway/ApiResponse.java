// Stand-in for the API Gateway SDK's ApiResponse (not served): the return type of the generated
// execute(...) method, which the app never calls.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiResponse {
}
