/*
 * Describes a GraphQL query that fetches the addresses of one user by id, for the Apollo GraphQL
 * client API. The query is created either through its constructor or through Builder, and both
 * demand a non-null userId. Variables then exposes that id as a map entry and writes it as a
 * string. On the response side, DataMapper reads the getMyAccountUserAddresses list item by item
 * through AddressMapper into immutable Address objects collected in Data, and the marshallers
 * write the same values back in the same order. Each response class keeps a static $responseFields
 * array that the query text, the mapper and the marshaller all follow by index.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both the raw and the wrapped data type are Data, so wrapData returns its argument unchanged.
 */
public final class GetMyAccountUserAddressesQuery implements com.apollographql.apollo.api.Query<GetMyAccountUserAddressesQuery.Data, GetMyAccountUserAddressesQuery.Data, GetMyAccountUserAddressesQuery.Variables> {
  /**
   * Fixed identifier returned as-is by operationId, independent of the userId given.
   */
  private static final String OPERATION_ID = "ca7d6d1721307645e0d2646bc9b1a59ec9ea6e502fd5168018a3873e8cd4ee41";

  /**
   * The operation variable is $userId but the field argument is id; Data.$responseFields encodes
   * that same mapping. The selected fields follow Address.$responseFields order, ending with
   * createDateTime.
   */
  private static final String QUERY_DOCUMENT = "query GetMyAccountUserAddresses($userId: ID!) {\n"
      + "  getMyAccountUserAddresses(id: $userId) {\n"
      + "    __typename\n"
      + "    additionalStreetInfo\n"
      + "    city\n"
      + "    country\n"
      + "    id\n"
      + "    isDefaultBillingAddress\n"
      + "    isDefaultShippingAddress\n"
      + "    modificationDateTime\n"
      + "    postalCode\n"
      + "    state\n"
      + "    streetName\n"
      + "    createDateTime\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance; its name matches the operation name in QUERY_DOCUMENT.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "GetMyAccountUserAddresses";
    }
  };

  private final Variables variables;

  /**
   * Checks userId before Variables is built, so variables never holds null; the id text itself is
   * not checked for format.
   */
  public GetMyAccountUserAddressesQuery(@NotNull String userId) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
    this.variables = new Variables(userId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A fresh DataMapper on each call, carrying its own AddressMapper.
   */
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent form, for example builder().setUserId(id).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @NotNull String userId;

    Builder() {
    }

    /**
     * Accepts any value, including null, and a later call overwrites an earlier one; the null
     * check is deferred to build.
     */
    public Builder setUserId(@NotNull String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Fails when setUserId was never called or was given null; the constructor then repeats the
     * same check.
     */
    public GetMyAccountUserAddressesQuery build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
      return new GetMyAccountUserAddressesQuery(userId);
    }
  }

  /**
   * Keeps userId as a field for the marshaller and as the single valueMap entry under the key
   * userId, matching the $userId variable in the query text.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final @NotNull String userId;

    /**
     * Insertion-ordered; transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String userId) {
      this.userId = userId;
      this.valueMap.put("userId", userId);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Written as a plain string even though the query declares the variable as ID!, since
          // userId is held as a String.
          writer.writeString("userId", userId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response: the list of addresses, which may be null because the field is declared
   * optional.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Declares a list field whose argument map passes the variable userId as the argument id; the
     * true flag marks the whole list optional.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forList("getMyAccountUserAddresses", "getMyAccountUserAddresses", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
      .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "userId")
      .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Named addresses here, although the response key is getMyAccountUserAddresses; toString
     * prints it under the response key.
     */
    final @Nullable List<Address> addresses;

    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Flags that $hashCode has been filled, so a real hash of 0 is still cached.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<Address> addresses) {
      this.addresses = addresses;
    }

    public @Nullable List<Address> addresses() {
      return this.addresses;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Each list element is cast to Address and written as a nested object through its own
          // marshaller; an element that is not an Address makes the cast throw ClassCastException.
          writer.writeList($responseFields[0], addresses, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Address) item).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getMyAccountUserAddresses=" + addresses
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // List equality compares elements pairwise in order through Address.equals, so the same
        // addresses in a different order are not equal.
        return ((this.addresses == null) ? (that.addresses == null) : this.addresses.equals(that.addresses));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // List.hashCode depends on element order, which keeps it consistent with equals above; a
        // null list contributes 0.
        h ^= (addresses == null) ? 0 : addresses.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * A single AddressMapper is reused for every element; it has no fields, so reading one item
       * does not affect the next.
       */
      final Address.AddressMapper addressMapper = new Address.AddressMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // handed to addressMapper, so the returned list holds one Address per response item.
        final List<Address> addresses = reader.readList($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ListReader<Address>() {
          @Override
          public Address read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Address>() {
              @Override
              public Address read(com.apollographql.apollo.api.ResponseReader reader) {
                return addressMapper.map(reader);
              }
            });
          }
        });
        return new Data(addresses);
      }
    }
  }

  /**
   * Immutable value for one address. The two default flags are boxed Booleans, so a missing flag
   * stays null instead of turning into false, and the CustomType fields (id and the two
   * date-times) are held as Strings.
   */
  public static class Address {
    /**
     * The entries built with a CustomType sit at indices 4, 7 and 11. Only those indices are cast
     * to com.apollographql.apollo.api.ResponseField.CustomTypeField in the marshaller and mapper, so reordering this array means moving those
     * casts too.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("additionalStreetInfo", "additionalStreetInfo", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("city", "city", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("isDefaultBillingAddress", "isDefaultBillingAddress", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("isDefaultShippingAddress", "isDefaultShippingAddress", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("postalCode", "postalCode", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("state", "state", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("streetName", "streetName", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String additionalStreetInfo;

    final @NotNull String city;

    final @NotNull String country;

    final @NotNull String id;

    final @Nullable Boolean isDefaultBillingAddress;

    final @Nullable Boolean isDefaultShippingAddress;

    final @Nullable String modificationDateTime;

    final @Nullable String postalCode;

    final @Nullable String state;

    final @NotNull String streetName;

    final @NotNull String createDateTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Address(@NotNull String __typename, @Nullable String additionalStreetInfo,
        @NotNull String city, @NotNull String country, @NotNull String id,
        @Nullable Boolean isDefaultBillingAddress, @Nullable Boolean isDefaultShippingAddress,
        @Nullable String modificationDateTime, @Nullable String postalCode,
        @Nullable String state, @NotNull String streetName, @NotNull String createDateTime) {
      // Required fields (__typename, city, country, id, streetName, createDateTime) pass through
      // checkNotNull; the other six, including both Boolean flags, are stored as given.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.additionalStreetInfo = additionalStreetInfo;
      this.city = com.apollographql.apollo.api.internal.Utils.checkNotNull(city, "city == null");
      this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.isDefaultBillingAddress = isDefaultBillingAddress;
      this.isDefaultShippingAddress = isDefaultShippingAddress;
      this.modificationDateTime = modificationDateTime;
      this.postalCode = postalCode;
      this.state = state;
      this.streetName = com.apollographql.apollo.api.internal.Utils.checkNotNull(streetName, "streetName == null");
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
    }

    /**
     * Additional information to the street name
     */
    public @Nullable String additionalStreetInfo() {
      return this.additionalStreetInfo;
    }

    /**
     * The city name
     */
    public @NotNull String city() {
      return this.city;
    }

    public @NotNull String country() {
      return this.country;
    }

    public @NotNull String id() {
      return this.id;
    }

    /**
     * Whether this address is the default for billing
     */
    public @Nullable Boolean isDefaultBillingAddress() {
      return this.isDefaultBillingAddress;
    }

    /**
     * Whether this address is the default for shipping
     */
    public @Nullable Boolean isDefaultShippingAddress() {
      return this.isDefaultShippingAddress;
    }

    /**
     * The postal code of the address
     */
    public @Nullable String postalCode() {
      return this.postalCode;
    }

    /**
     * The state of the address
     */
    public @Nullable String state() {
      return this.state;
    }

    public @NotNull String streetName() {
      return this.streetName;
    }

    /**
     * Date Time of when the address was created
     */
    public @NotNull String createDateTime() {
      return this.createDateTime;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Index i here is index i in the mapper; the Boolean flags go through writeBoolean and
          // may be written as null.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], additionalStreetInfo);
          writer.writeString($responseFields[2], city);
          writer.writeString($responseFields[3], country);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[4], id);
          writer.writeBoolean($responseFields[5], isDefaultBillingAddress);
          writer.writeBoolean($responseFields[6], isDefaultShippingAddress);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[7], modificationDateTime);
          writer.writeString($responseFields[8], postalCode);
          writer.writeString($responseFields[9], state);
          writer.writeString($responseFields[10], streetName);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[11], createDateTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached after the first call; every field is final, so the cached text always matches the
        // current field values.
        $toString = "GetMyAccountUserAddress{"
          + "__typename=" + __typename + ", "
          + "additionalStreetInfo=" + additionalStreetInfo + ", "
          + "city=" + city + ", "
          + "country=" + country + ", "
          + "id=" + id + ", "
          + "isDefaultBillingAddress=" + isDefaultBillingAddress + ", "
          + "isDefaultShippingAddress=" + isDefaultShippingAddress + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "postalCode=" + postalCode + ", "
          + "state=" + state + ", "
          + "streetName=" + streetName + ", "
          + "createDateTime=" + createDateTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Address) {
        Address that = (Address) o;
        // The flags compare with Boolean.equals, so null, TRUE and FALSE are three distinct
        // values.
        return this.__typename.equals(that.__typename)
         && ((this.additionalStreetInfo == null) ? (that.additionalStreetInfo == null) : this.additionalStreetInfo.equals(that.additionalStreetInfo))
         && this.city.equals(that.city)
         && this.country.equals(that.country)
         && this.id.equals(that.id)
         && ((this.isDefaultBillingAddress == null) ? (that.isDefaultBillingAddress == null) : this.isDefaultBillingAddress.equals(that.isDefaultBillingAddress))
         && ((this.isDefaultShippingAddress == null) ? (that.isDefaultShippingAddress == null) : this.isDefaultShippingAddress.equals(that.isDefaultShippingAddress))
         && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
         && ((this.postalCode == null) ? (that.postalCode == null) : this.postalCode.equals(that.postalCode))
         && ((this.state == null) ? (that.state == null) : this.state.equals(that.state))
         && this.streetName.equals(that.streetName)
         && this.createDateTime.equals(that.createDateTime);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The same multiply-by-1000003-then-XOR chain runs over all twelve fields in array order,
        // with a null optional field contributing 0. Boolean.TRUE hashes to 1231 and FALSE to
        // 1237, so the two flag values mix differently.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (additionalStreetInfo == null) ? 0 : additionalStreetInfo.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.country.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (isDefaultBillingAddress == null) ? 0 : isDefaultBillingAddress.hashCode();
        h *= 1000003;
        h ^= (isDefaultShippingAddress == null) ? 0 : isDefaultShippingAddress.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (postalCode == null) ? 0 : postalCode.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= this.streetName.hashCode();
        h *= 1000003;
        h ^= this.createDateTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the twelve fields of one list element by index and builds an Address from them.
     */
    public static final class AddressMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Address> {
      @Override
      public Address map(com.apollographql.apollo.api.ResponseReader reader) {
        final @NotNull String __typename = reader.readString($responseFields[0]);
        final @Nullable String additionalStreetInfo = reader.readString($responseFields[1]);
        final @NotNull String city = reader.readString($responseFields[2]);
        final @NotNull String country = reader.readString($responseFields[3]);
        // Assigned to String, so a non-String value for CustomType.ID would throw
        // ClassCastException at this line; the same applies to the date-time fields at indices 7
        // and 11.
        final @NotNull String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[4]);
        // readBoolean may return null for these optional flags, which is why they are held as
        // boxed Booleans.
        final @Nullable Boolean isDefaultBillingAddress = reader.readBoolean($responseFields[5]);
        final @Nullable Boolean isDefaultShippingAddress = reader.readBoolean($responseFields[6]);
        final @Nullable String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[7]);
        final @Nullable String postalCode = reader.readString($responseFields[8]);
        final @Nullable String state = reader.readString($responseFields[9]);
        final @NotNull String streetName = reader.readString($responseFields[10]);
        final @NotNull String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[11]);
        // A null in any required field stops mapping here through the constructor's checks.
        return new Address(__typename, additionalStreetInfo, city, country, id, isDefaultBillingAddress, isDefaultShippingAddress, modificationDateTime, postalCode, state, streetName, createDateTime);
      }
    }
  }
}
