/*
 * Looks up a name or a profile for a UUID string over HTTPS and reads the JSON reply. Both fetch
 * methods join a prefix from lookupStrings with the id, set ten-second timeouts through
 * setTimeoutsWithDefault, parse the body with SingletonHolder's parser and pull string fields from
 * the resulting JsonMap. A non-empty error field turns into an exception, and any exception is
 * logged through ConfigHolder. addDashes, isVersionThree and normalizeUuid reshape the id before a
 * request. lookupStrings is the only shared state and is filled once when the class is
 * initialised.
 */
package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

final class UuidResolver {
    static {
        // Runs during class initialisation, so every method sees a filled table; indexes 0 to 12
        // are each read at exactly one place below.
        initStrings();
    }

    /**
     * The field has no initializer on purpose: static initializers run in textual order, so adding
     * "= null" here would wipe the array the block above just filled.
     */
    private static String[] lookupStrings;

    private static final void initStrings() {
        lookupStrings = new String[] {
                StringDecoder.decode("", -249370323),
                StringDecoder.decode("", 1117033624),
                StringDecoder.decode("", -499771095),
                StringDecoder.decode("", -789031905),
                StringDecoder.decode("", -1147495866),
                StringDecoder.decode("", 579549726),
                StringDecoder.decode("", 1608961463),
                StringDecoder.decode("", -1617579469),
                StringDecoder.decode("", 1344275320),
                StringDecoder.decode("", 2113728032),
                StringDecoder.decode("", -1479352715),
                StringDecoder.decode("", 256314164),
                StringDecoder.decode("", -17435431)
        };
    }

    private UuidResolver() {
    }

    @Deprecated
    public UuidResolver(ConstructorMarker marker) {
        this();
    }

    /**
     * A 32-character id is dashed first, and a 36-character one passes through addDashes
     * unchanged; any other length fails the length test and gives false.
     */
    public final boolean isVersionThree(String rawUuid) {
        final String dashed = addDashes(rawUuid);
        // index 14 of a dashed UUID holds its version digit
        final boolean isV3 = (dashed.length() == 36) && (dashed.charAt(14) == '3');
        return isV3;
    }

    /**
     * Only 36-character ids are rewritten with the replacement pair at indexes 9 and 10; any other
     * length is returned as given.
     */
    public final String normalizeUuid(String uuid) {
        if (uuid.length() != 36) {
            return uuid;
        }
        return TranslationHolder.replacer.replace(uuid, lookupStrings[9], lookupStrings[10]);
    }

    /**
     * Only a 32-character input is reshaped; every other length, including an already dashed one,
     * comes back unchanged.
     */
    public final String addDashes(String noDashes) {
        if (noDashes.length() != 32) {
            return noDashes;
        }

        StringBuilder out = new StringBuilder(36);
        int written = 0;
        int segment = 0;
        int groups = 0;
        // group lengths run 8-4-4-4-12
        int groupLength = 8;

        for (int i = 0, n = noDashes.length(); i < n; ++i) {
            char c = noDashes.charAt(i);
            ++written;
            out.append(c);
            ++segment;

            if (segment >= groupLength) {
                segment = 0;
                // The written count keeps a dash off the end: with 32 characters the groups close
                // after 8, 12, 16, 20 and 32 characters, so dashes land at output indexes 8, 13,
                // 18 and 23 and the result is 36 characters long.
                if (written < 32) {
                    out.append('-');
                }
                ++groups;
                // The first group sets the length to 4, groups two and three keep it, and the
                // fourth switches it to 12 for the tail.
                if (groups == 1) {
                    groupLength = 4;
                } else if (groups >= 4) {
                    groupLength = 12;
                }
            }
        }

        return out.toString();
    }

    public final String fetchName(String uuid) {
        // Version-3 ids return null without any network call.
        if (isVersionThree(uuid)) {
            return null;
        }
        uuid = normalizeUuid(uuid);

        try {
            URLConnection conn0 = new URL(lookupStrings[0] + uuid).openConnection();
            if (conn0 == null) {
                throw new CastException(lookupStrings[1]);
            }

            HttpsURLConnection conn = (HttpsURLConnection) conn0;

            // Mask 2 overrides the 0 passed here, so connect and read timeouts are both 10000 ms.
            setTimeoutsWithDefault(this, conn, 0, 2, null);
            InputStream in = conn.getInputStream();
            Charset cs = CharsetHolder.primaryCharset;

            BufferedReader reader = new BufferedReader(new InputStreamReader(in, cs), 512);

            Closeable closeable = reader;
            // Records the failure, if any, so closeQuietly can tell a clean exit from a failing
            // one; it runs in both cases.
            Throwable failure = null;

            try {
                Reader r = reader;
                Object parsed = SingletonHolder.getInstance().parse(r);
                if (parsed == null) {
                    throw new CastException(lookupStrings[2]);
                }

                JsonMap response = (JsonMap) parsed;
                Object nameObj = response.get(lookupStrings[3]);
                if (!(nameObj instanceof String)) {
                    nameObj = null;
                }

                String name = (String) nameObj;
                // The error check runs only when a name is present; a reply without a string name
                // falls through to null without it.
                if (name != null) {
                    // A non-empty error field throws here, and the outer catch logs it, so the
                    // method returns null rather than the name.
                    SingletonHolder.handler.checkErrorResponse(response);
                    return name;
                }
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                Environment2.closeQuietly(closeable, failure);
            }
        } catch (Exception e) {
            ConfigHolder logger = Environment.getHandler().get(ConfigHolder.class);
            logger.log(1, e);
        }

        return null;
    }

    /**
     * Returns the fetched profile only when matchesCurrent is false and null when it is true.
     */
    public final Profile lookupProfile(String uuid) {
        Profile profile = fetchProfile(uuid);
        if (!profile.matchesCurrent()) {
            return profile;
        }
        return null;
    }

    public final Profile fetchProfile(String uuid) {
        try {
            // Unlike fetchName, the id is sent as given, without the version-3 check or
            // normalizeUuid.
            URLConnection conn0 = new URL(lookupStrings[4] + uuid).openConnection();
            if (conn0 == null) {
                throw new CastException(lookupStrings[5]);
            }

            HttpsURLConnection conn = (HttpsURLConnection) conn0;

            setTimeoutsWithDefault(this, conn, 0, 2, null);

            InputStream in = conn.getInputStream();
            Charset cs = CharsetHolder.primaryCharset;

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in, cs), 512
            );

            Closeable closeable = reader;
            Throwable failure = null;

            try {
                Reader r = reader;
                Object parsed = SingletonHolder.getInstance().parse(r);
                if (parsed == null) {
                    throw new CastException(lookupStrings[6]);
                }

                JsonMap map = (JsonMap) parsed;
                Object nameObj = map.get(lookupStrings[7]);
                if (!(nameObj instanceof String)) {
                    nameObj = null;
                }

                String name = (String) nameObj;
                Object idObj = map.get(lookupStrings[8]);
                if (!(idObj instanceof String)) {
                    idObj = null;
                }

                String idWithoutDashes = (String) idObj;
                if (name != null && idWithoutDashes != null) {
                    SingletonHolder.handler.checkErrorResponse(map);

                    // The reply id is expected without dashes; addDashes restores the 8-4-4-4-12
                    // form that UUID.fromString needs, and a malformed id throws
                    // IllegalArgumentException, which the outer catch logs.
                    String idWithDashes = SingletonHolder.handler.addDashes(idWithoutDashes);
                    UUID uuidObj = UUID.fromString(idWithDashes);

                    return new Profile(name, uuidObj);
                }
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                Environment2.closeQuietly(closeable, failure);
            }
        } catch (Exception e) {
            ConfigHolder logger = Environment.getHandler().get(ConfigHolder.class);
            logger.log(1, e);
        }

        // Reached after a logged exception or when either field is missing, so a failed lookup
        // gives Defaults.fallback() rather than null.
        return Defaults.fallback();
    }

    private final void checkErrorResponse(JsonMap response) {
        Object errorObj = response.get(lookupStrings[11]);
        if (!(errorObj instanceof String)) {
            errorObj = null;
        }
        String error = (String) errorObj;

        Object causeObj = response.get(lookupStrings[12]);
        if (!(causeObj instanceof String)) {
            causeObj = null;
        }
        String cause = (String) causeObj;

        // Throws only for a non-empty string error; the exception message is the cause field,
        // which may be null.
        if (error != null) {
            CharSequence cs = (CharSequence) error;
            if (cs.length() != 0) {
                throw new RuntimeException(cause);
            }
        }
    }

    /**
     * When bit 2 of mask is set, timeoutMs is ignored; for example mask 2 with timeoutMs 0 still
     * gives 10000.
     */
    static final void setTimeoutsWithDefault(UuidResolver resolver, HttpsURLConnection connection, int timeoutMs, int mask, Object marker) {
        int baseTimeout = timeoutMs;
        // bit 2 of the mask selects the default timeout
        if ((mask & 2) != 0) {
            baseTimeout = 10000;
        }

        resolver.setTimeouts(connection, baseTimeout);
    }

    private final void setTimeouts(HttpsURLConnection connection, int timeoutMs) {
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
    }
}
