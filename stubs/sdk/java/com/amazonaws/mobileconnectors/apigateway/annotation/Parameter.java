// Stand-in for the AWS API Gateway generated-SDK annotation @Parameter (aws-android-sdk-apigateway-core is not
// served); read by the stand-in ApiClientFactory.
package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
    String location();
    String name();
}
