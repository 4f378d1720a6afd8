package com.mivovex.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The schema's custom scalars that the operations name. Every one of them is read and written as
 * a String.
 */
public enum CustomType implements ScalarType {
  ID("ID"),

  AWSDATETIME("AWSDateTime"),

  AWSJSON("AWSJSON"),

  AWSDATE("AWSDate"),

  AWSEMAIL("AWSEmail"),

  AWSURL("AWSURL");

  private final String typeName;

  CustomType(String typeName) {
    this.typeName = typeName;
  }

  @Override public String typeName() {
    return typeName;
  }

  @Override public Class javaType() {
    return String.class;
  }
}
