/*
 * Both methods return a new random UUID string; generateUuid upper-cases its hex digits.
 */
package app.ui2;

import java.util.UUID;

public class UuidGenerator {

    public static String generateUuid(){
        return UUID.randomUUID().toString().toUpperCase();
    }

    public static String randomUUID(){
        return UUID.randomUUID().toString();
    }
}
