// Stand-in for aws-android-sdk-core's Regions (the SDK's Cognito provider is replaced by a stand-in, see
// CognitoCachingCredentialsProvider): the region the app names.
package com.amazonaws.regions;

public enum Regions {
    AP_NORTHEAST_1("ap-northeast-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
