/*
 * Reports whether a string is a UUID in the hyphenated hexadecimal layout, accepting either letter
 * case; a null string yields false instead of an exception.
 */
package dk.telnovan.validation.util;

import java.util.regex.Pattern;

public class UUIDFormatValidation {

    /**
     * The canonical textual form: 8-4-4-4-12 hexadecimal digits.
     */
    private static final Pattern UUID_PATTERN = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    public static boolean isValidUUID(String value) {
        return value != null && UUID_PATTERN.matcher(value).matches();
    }
}
