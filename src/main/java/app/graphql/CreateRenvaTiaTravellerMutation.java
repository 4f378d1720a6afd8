/*
 * Builds the GraphQL mutation that creates a trip traveller from a TravelerInput, and turns the
 * server's reply back into typed Java objects. A caller constructs the operation directly or
 * through the builder. The Variables object holds the input and writes it out under the name
 * tripTraveller, which the query text references as $tripTraveller. When a response arrives, the
 * runtime gets CreateRenvaTiaTravellerDataMapper from responseFieldMapper; it reads the
 * createTripTraveller object and delegates that object's thirteen fields to
 * CreateTripTravellerMapper. Each data class keeps a static FIELDS array whose index order is
 * shared by its mapper, constructor and marshaller, so the three must change together.
 */
package app.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.mivovex.type.CustomType;
import com.mivovex.type.TravelerInput;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The three type parameters are the raw data type, the type handed to callers after wrapData, and
 * the variables type. The first two are the same class here, which is why wrapData can return its
 * argument unchanged.
 */
public final class CreateRenvaTiaTravellerMutation implements Mutation<CreateRenvaTiaTravellerMutation.CreateRenvaTiaTravellerData, CreateRenvaTiaTravellerMutation.CreateRenvaTiaTravellerData, CreateRenvaTiaTravellerMutation.CreateRenvaTiaTravellerVariables> {

    /**
     * A single anonymous instance shared by every mutation object, so all instances report the
     * same operation name through name().
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "CreateRenvaTiaTraveller";
        }
    };

    /**
     * Assigned once in the constructor and never reassigned, so the Variables object an instance
     * sends is fixed for its lifetime.
     */
    private final CreateRenvaTiaTravellerVariables variables;

    public CreateRenvaTiaTravellerMutation(TravelerInput travelerInput) {
        // Rejects a null input before the Variables object is built, so a mutation created here
        // never carries a null tripTraveller. The message names the GraphQL variable rather than
        // the Java parameter.
        Utils.checkNotNull(travelerInput, "tripTraveller == null");
        this.variables = new CreateRenvaTiaTravellerVariables(travelerInput);
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String operationId() {
        // A fixed identifier for this operation that does not depend on the variables. It is
        // returned verbatim and is not computed from queryDocument at runtime.
        return "2af352d2948031691dfae0917d33d39b08c897810a6b33f1efa71e37a6d39339";
    }

    @Override
    public String queryDocument() {
        // The declared variable $tripTraveller must match the key written by the Variables
        // marshaller and the variableName recorded in CreateRenvaTiaTravellerData.FIELDS. The
        // selected fields must line up with CreateTripTraveller.FIELDS, because the mappers read
        // the response by those response names.
        return "mutation CreateRenvaTiaTraveller($tripTraveller: TripTravellerInput!) {\n"
                + "  createTripTraveller(input: $tripTraveller) {\n"
                + "    __typename\n"
                + "    id\n"
                + "    createDateTime\n"
                + "    modificationDateTime\n"
                + "    firstName\n"
                + "    lastName\n"
                + "    dateOfBirth\n"
                + "    category\n"
                + "    countryOfResidence\n"
                + "    gender\n"
                + "    tripId\n"
                + "    participatedTripId\n"
                + "    tripPassId\n"
                + "  }\n"
                + "}";
    }

    @Override
    public CreateRenvaTiaTravellerVariables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<CreateRenvaTiaTravellerData> responseFieldMapper() {
        // Returns a fresh mapper on each call. The mapper keeps only its nested mapper and no
        // per-response state.
        return new CreateRenvaTiaTravellerData.CreateRenvaTiaTravellerDataMapper();
    }

    @Override
    public CreateRenvaTiaTravellerData wrapData(CreateRenvaTiaTravellerData createRenvaTiaTravellerData) {
        // The data and wrapped types coincide, so no conversion happens and the same object
        // reaches the caller.
        return createRenvaTiaTravellerData;
    }

    public static CreateRenvaTiaTravellerBuilder builder() {
        return new CreateRenvaTiaTravellerBuilder();
    }

    /**
     * Mutable builder that defers the null check to build(), so tripTraveller may be set,
     * overwritten or left null until then.
     */
    public static final class CreateRenvaTiaTravellerBuilder {

        private TravelerInput tripTraveller;

        CreateRenvaTiaTravellerBuilder() {
        }

        /**
         * Stores the value without validation and returns this so calls can be chained. Passing
         * null is accepted here and fails only later, in build().
         */
        public CreateRenvaTiaTravellerBuilder tripTraveller(TravelerInput travelerInput) {
            tripTraveller = travelerInput;
            return this;
        }

        public CreateRenvaTiaTravellerMutation build() {
            // Fails fast with the same message the constructor uses, so a builder with no input
            // never yields a mutation. The constructor repeats the check for callers that bypass
            // the builder.
            Utils.checkNotNull(tripTraveller, "tripTraveller == null");
            return new CreateRenvaTiaTravellerMutation(tripTraveller);
        }
    }

    /**
     * Carries the single tripTraveller input in two forms: a map for code that inspects the
     * variables, and a marshaller that serialises them into the request body.
     */
    public static final class CreateRenvaTiaTravellerVariables extends Operation.Variables {

        /**
         * LinkedHashMap keeps insertion order for valueMap(). The field is transient, so Java
         * serialisation of the Variables object skips the map.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final TravelerInput tripTraveller;

        /**
         * Package-private and reached from the mutation constructor after its null check. The
         * field and the map entry receive the same reference, so both views of the variables
         * agree.
         */
        CreateRenvaTiaTravellerVariables(TravelerInput travelerInput) {
            tripTraveller = travelerInput;
            valueMap.put("tripTraveller", travelerInput);
        }

        @Override // Operation.Variables
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter eVar) throws java.io.IOException {
                    // Writes the input as a nested object under the key tripTraveller and leaves
                    // the object's own fields to TravelerInput.marshaller(). The key must equal
                    // the $tripTraveller variable declared in queryDocument, or the server sees an
                    // unbound variable.
                    eVar.writeObject("tripTraveller", tripTraveller.marshaller());
                }
            };
        }

        @Override // Operation.Variables
        public Map<String, Object> valueMap() {
            // Returns a read-only view rather than the map itself, so callers cannot add, remove
            // or replace variables.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Root of the response. It holds one createTripTraveller object, which may be null because
     * FIELDS marks it optional and the constructor does not check it.
     */
    public static class CreateRenvaTiaTravellerData implements Operation.Data {

        /**
         * Describes the createTripTraveller field. The argument map records input as a reference
         * to the operation variable tripTraveller rather than a literal value, and the true flag
         * marks the field as nullable.
         */
        static final ResponseField[] FIELDS = {ResponseField.forObject("createTripTraveller", "createTripTraveller", new UnmodifiableMapBuilder(1).put("input", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "tripTraveller").build()).build(), true, Collections.emptyList())};
        final CreateTripTraveller createTripTraveller;
        /**
         * The three volatile fields lazily cache toString and hashCode. Caching works because
         * createTripTraveller is final and both results derive only from it.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public CreateRenvaTiaTravellerData(CreateTripTraveller createTripTraveller) {
            this.createTripTraveller = createTripTraveller;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null createTripTraveller is written as null rather than dereferenced,
                    // matching the optional flag in FIELDS[0].
                    writer.writeObject(FIELDS[0], createTripTraveller != null ? createTripTraveller.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // Two Data objects are equal when both hold null or their createTripTraveller objects
            // are equal. z starts true and is cleared on either kind of mismatch.
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (o instanceof CreateRenvaTiaTravellerData) {
                CreateRenvaTiaTravellerData createRenvaTiaTravellerData = (CreateRenvaTiaTravellerData) o;
                CreateTripTraveller createTripTraveller = this.createTripTraveller;
                CreateTripTraveller createTripTraveller2 = createRenvaTiaTravellerData.createTripTraveller;
                if (createTripTraveller == null) {
                    if (createTripTraveller2 != null) {
                        z = false;
                    }
                } else if (!createTripTraveller.equals(createTripTraveller2)) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                CreateTripTraveller createTripTraveller = this.createTripTraveller;
                // Seeds with 1000003 and XORs in the nested hash, so a null object gives 1000003 ^
                // 0 = 1000003. Objects that are equal hash alike because the nested hash comes
                // from CreateTripTraveller.hashCode, which compares the same fields as its equals.
                this.cachedHashCode = 1000003 ^ (createTripTraveller == null ? 0 : createTripTraveller.hashCode());
                // Set after cachedHashCode is stored. Both fields are volatile, so a thread that
                // sees the flag also sees the hash. Threads racing here only compute the same
                // value twice.
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once and then reused. A race can build the string twice, but both results are
            // identical because createTripTraveller is final.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{createTripTraveller=");
                sb.append(this.createTripTraveller);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        public static final class CreateRenvaTiaTravellerDataMapper implements ResponseFieldMapper<CreateRenvaTiaTravellerData> {

            /**
             * One nested mapper per outer mapper, reused for every response this mapper reads.
             */
            final CreateTripTraveller.CreateTripTravellerMapper createTripTravellerMapper = new CreateTripTraveller.CreateTripTravellerMapper();

            @Override
            public CreateRenvaTiaTravellerData map(ResponseReader responseReader) {
                // Reads the entry described by FIELDS[0]. Through the anonymous ObjectReader, the
                // nested reader is handed to CreateTripTravellerMapper to build the inner object
                // before the Data constructor wraps it.
                return new CreateRenvaTiaTravellerData(responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateTripTraveller>() {

                    @Override
                    public CreateTripTraveller read(ResponseReader responseReader) {
                        return createTripTravellerMapper.map(responseReader);
                    }
                }));
            }
        }
    }

    /**
     * Typed copy of the createTripTraveller selection. All thirteen values are held as Strings,
     * including the custom scalars, because the mapper casts every custom-scalar value to String.
     */
    public static class CreateTripTraveller {

        /**
         * Index order here drives the mapper's positional constructor call and the marshaller's
         * writes: 0 __typename, 1 id, 2 createDateTime, 3 modificationDateTime, 4 firstName, 5
         * lastName, 6 dateOfBirth, 7 category, 8 countryOfResidence, 9 gender, 10 tripId, 11
         * participatedTripId, 12 tripPassId. Entries built with forCustomType are the ones later
         * cast to CustomTypeField, and the boolean flag says whether the value may be null.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, true, CustomType.AWSDATE, Collections.emptyList()), ResponseField.forString("category", "category", null, false, Collections.emptyList()), ResponseField.forString("countryOfResidence", "countryOfResidence", null, false, Collections.emptyList()), ResponseField.forString("gender", "gender", null, true, Collections.emptyList()), ResponseField.forCustomType("tripId", "tripId", null, true, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("participatedTripId", "participatedTripId", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("tripPassId", "tripPassId", null, false, CustomType.ID, Collections.emptyList())};
        final String category;
        final String countryOfResidence;
        final String createDateTime;
        final String dateOfBirth;
        final String firstName;
        final String gender;
        final String id;
        final String lastName;
        final String modificationDateTime;
        final String participatedTripId;
        final String tripId;
        final String tripPassId;
        final String typename;
        /**
         * Lazy caches for toString and hashCode. They stay valid because every data field is
         * final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Parameters arrive in FIELDS index order, str for __typename through str13 for
         * tripPassId, and are assigned by position. Swapping two String arguments still compiles
         * but stores values under the wrong names.
         */
        public CreateTripTraveller(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13) {
            // The seven fields that FIELDS marks as non-nullable go through Utils.checkNotNull. A
            // response missing any of them therefore fails here instead of producing a partly
            // empty object.
            this.typename = Utils.checkNotNull(str, "__typename == null");
            this.id = Utils.checkNotNull(str2, "id == null");
            this.createDateTime = Utils.checkNotNull(str3, "createDateTime == null");
            this.modificationDateTime = Utils.checkNotNull(str4, "modificationDateTime == null");
            // firstName, lastName, dateOfBirth, gender, tripId and participatedTripId are optional
            // in FIELDS and are stored as given, possibly null.
            this.firstName = str5;
            this.lastName = str6;
            this.dateOfBirth = str7;
            this.category = Utils.checkNotNull(str8, "category == null");
            this.countryOfResidence = Utils.checkNotNull(str9, "countryOfResidence == null");
            this.gender = str10;
            this.tripId = str11;
            this.participatedTripId = str12;
            this.tripPassId = Utils.checkNotNull(str13, "tripPassId == null");
        }

        /**
         * Writes the fields back in FIELDS order. Custom-scalar entries go through writeCustom
         * with their CustomTypeField, and plain string entries go through writeString.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast holds only because FIELDS[1] was created with forCustomType.
                    // Applying it to a forString entry would throw ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], modificationDateTime);
                    writer.writeString(FIELDS[4], firstName);
                    writer.writeString(FIELDS[5], lastName);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], dateOfBirth);
                    writer.writeString(FIELDS[7], category);
                    writer.writeString(FIELDS[8], countryOfResidence);
                    writer.writeString(FIELDS[9], gender);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], tripId);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], participatedTripId);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], tripPassId);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. Null optional fields print as the
            // word null through StringBuilder.append.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("CreateTripTraveller{__typename=");
                sb.append(this.typename);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", createDateTime=");
                sb.append(this.createDateTime);
                sb.append(", modificationDateTime=");
                sb.append(this.modificationDateTime);
                sb.append(", firstName=");
                sb.append(this.firstName);
                sb.append(", lastName=");
                sb.append(this.lastName);
                sb.append(", dateOfBirth=");
                sb.append(this.dateOfBirth);
                sb.append(", category=");
                sb.append(this.category);
                sb.append(", countryOfResidence=");
                sb.append(this.countryOfResidence);
                sb.append(", gender=");
                sb.append(this.gender);
                sb.append(", tripId=");
                sb.append(this.tripId);
                sb.append(", participatedTripId=");
                sb.append(this.participatedTripId);
                sb.append(", tripPassId=");
                sb.append(this.tripPassId);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            // Compares every field. The seven non-null fields use equals directly. The six
            // nullable fields get an explicit null check, so two nulls count as equal while a null
            // against a value does not.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CreateTripTraveller)) {
                return false;
            }
            CreateTripTraveller createTripTraveller = (CreateTripTraveller) obj;
            // These four can be dereferenced without a null check because the constructor rejected
            // null for each of them.
            if (!this.typename.equals(createTripTraveller.typename) || !this.id.equals(createTripTraveller.id) || !this.createDateTime.equals(createTripTraveller.createDateTime) || !this.modificationDateTime.equals(createTripTraveller.modificationDateTime)) {
                return false;
            }
            String str = this.firstName;
            if (str == null) {
                if (createTripTraveller.firstName != null) {
                    return false;
                }
            } else if (!str.equals(createTripTraveller.firstName)) {
                return false;
            }
            String str2 = this.lastName;
            if (str2 == null) {
                if (createTripTraveller.lastName != null) {
                    return false;
                }
            } else if (!str2.equals(createTripTraveller.lastName)) {
                return false;
            }
            String str3 = this.dateOfBirth;
            if (str3 == null) {
                if (createTripTraveller.dateOfBirth != null) {
                    return false;
                }
            } else if (!str3.equals(createTripTraveller.dateOfBirth)) {
                return false;
            }
            // category and countryOfResidence are non-null by construction, so they are compared
            // directly as well.
            if (!this.category.equals(createTripTraveller.category) || !this.countryOfResidence.equals(createTripTraveller.countryOfResidence)) {
                return false;
            }
            String str4 = this.gender;
            if (str4 == null) {
                if (createTripTraveller.gender != null) {
                    return false;
                }
            } else if (!str4.equals(createTripTraveller.gender)) {
                return false;
            }
            String str5 = this.tripId;
            if (str5 == null) {
                if (createTripTraveller.tripId != null) {
                    return false;
                }
            } else if (!str5.equals(createTripTraveller.tripId)) {
                return false;
            }
            String str6 = this.participatedTripId;
            if (str6 == null) {
                if (createTripTraveller.participatedTripId != null) {
                    return false;
                }
            } else if (!str6.equals(createTripTraveller.participatedTripId)) {
                return false;
            }
            // tripPassId is compared last and decides the result once every earlier field has
            // matched.
            return this.tripPassId.equals(createTripTraveller.tripPassId);
        }

        @Override // java.lang.Object
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Hashing starts as typename.hashCode() ^ 1000003. For each later field in FIELDS
                // order, the running value is multiplied by 1000003 and the field's hash is XORed
                // in. int overflow wraps silently, which is harmless for a hash. For example, a
                // typename hash of 0 gives 1000003 as the first term, which is multiplied by
                // 1000003 before the id hash is mixed in.
                int hashCode = (((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.createDateTime.hashCode()) * 1000003) ^ this.modificationDateTime.hashCode()) * 1000003;
                String str = this.firstName;
                // Receives participatedTripId's hash and stays 0 when that field is null, the same
                // convention the ternaries use for the other optional fields.
                int i = 0;
                int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                String str2 = this.lastName;
                int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                String str3 = this.dateOfBirth;
                int hashCode4 = (((((hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003) ^ this.category.hashCode()) * 1000003) ^ this.countryOfResidence.hashCode()) * 1000003;
                String str4 = this.gender;
                int hashCode5 = (hashCode4 ^ (str4 == null ? 0 : str4.hashCode())) * 1000003;
                String str5 = this.tripId;
                int hashCode6 = (hashCode5 ^ (str5 == null ? 0 : str5.hashCode())) * 1000003;
                String str6 = this.participatedTripId;
                if (str6 != null) {
                    i = str6.hashCode();
                }
                // tripPassId is XORed in last with no multiply after it. The flag is set only
                // after the value has been stored.
                this.cachedHashCode = ((hashCode6 ^ i) * 1000003) ^ this.tripPassId.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Stateless mapper that reads each field by its FIELDS entry and passes the values
         * straight to the constructor.
         */
        public static final class CreateTripTravellerMapper implements ResponseFieldMapper<CreateTripTraveller> {
            @Override
            public CreateTripTraveller map(ResponseReader responseReader) {
                // Reads in FIELDS index order and casts each custom-scalar value to String; a
                // non-String value would throw ClassCastException. The constructor then enforces
                // the seven non-null fields on what was read.
                return new CreateTripTraveller(responseReader.readString(FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]), responseReader.readString(FIELDS[4]), responseReader.readString(FIELDS[5]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]), responseReader.readString(FIELDS[7]), responseReader.readString(FIELDS[8]), responseReader.readString(FIELDS[9]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]));
            }
        }
    }
}
