/*
 * Works out the running Java major version once, at class load, from the java.version property,
 * using the second field of old "1.x" strings, then the leading digits, and finally 6 when neither
 * yields a number.
 */
package unnamed;

public abstract class JavaMajorVersion {
    public static final int MAJOR_VERSION;

    static {
        String property = System.getProperty("java.version");
        int i = 0;
        int version = -1;
        try {
            // For "1.8.0_292" the parts are 1, 8, 0, 292, giving 8; for "17.0.2" the first part
            // gives 17.
            String[] parts = property.split("[._]");
            int parsed = Integer.parseInt(parts[0]);
            // Versions up to 8 are reported as "1.x"
            parsed = (parsed != 1 || parts.length <= 1) ? parsed : Integer.parseInt(parts[1]);
            if (parsed != -1) {
                version = parsed;
            }
        } catch (NumberFormatException ignored) {
        }
        if (version == -1) {
            // Fall back to the leading digits of the version string
            try {
                // Reached when the first field is not a plain number, as in "21-ea", where the
                // split leaves one part that fails to parse and the digits scanned here give 21.
                StringBuilder digits = new StringBuilder();
                while (i < property.length()) {
                    char ch = property.charAt(i);
                    if (!Character.isDigit(ch)) {
                        break;
                    } else {
                        digits.append(ch);
                    }
                    i++;
                }
                version = Integer.parseInt(digits.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        MAJOR_VERSION = version == -1 ? 6 : version;
    }
}
