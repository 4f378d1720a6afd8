// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes
// (aws-android-sdk-cognitoidentityprovider): the attributes a user signs up with.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserAttributes {
    private final Map<String, String> attributes = new HashMap<>();

    public void addAttribute(String attributeName, String attributeValue) {
        attributes.put(attributeName, attributeValue);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
