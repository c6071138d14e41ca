/*
 * Pairs a name with a UUID. Every method that reads the fields first checks
 * DirectoryUtil.getPlugins(). When that returns null, the methods act as a plain value object;
 * otherwise they return fixed results: true, a constant hash, null or false. matchesCurrent
 * compares this profile with Defaults.getCurrent() through ErrorUtils.safeEquals.
 */
package welsara;

import java.util.UUID;

final class Profile {

    private static String[] strings;

    static {
        initStrings();
    }

    private final String name;
    private final UUID uuid;

    public Profile(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if(DirectoryUtil.getPlugins() == null) {
            if(this == obj) return true;
            if(!(obj instanceof Profile)) return false;
            final Profile other = (Profile) obj;
            // Both fields go through ErrorUtils.safeEquals, so profiles are equal only when name
            // and uuid both match.
            return ErrorUtils.safeEquals(name, other.name) && ErrorUtils.safeEquals(uuid, other.uuid);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if(DirectoryUtil.getPlugins() == null) {
            final int prime = 31;
            // A null field hashes as 0. For example, a null name and a null uuid give 31*0+0 = 0.
            int result = (name == null) ? 0 : name.hashCode();
            result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
            return result;
        }
        return -379761640;
    }

    @Override
    public final String toString() {
        if(DirectoryUtil.getPlugins() == null) {
            // String concatenation renders a null name or uuid as the text null.
            return strings[0] + name + strings[1] + uuid + strings[2];
        }
        return null;
    }

    private static final void initStrings() {
        strings = new String[] {
            StringDecoder.decode("", -741261781),
            StringDecoder.decode("", 700979412),
            StringDecoder.decode("", 1566439502)
        };
    }

    public final boolean matchesCurrent() {
        if(DirectoryUtil.getPlugins() == null) {
            final Profile current = Defaults.getCurrent();
            final Profile thisProfile = this;
            return ErrorUtils.safeEquals(thisProfile, current);
        }
        return false;
    }

    public final String getName() {
        if(DirectoryUtil.getPlugins() == null) {
            return name;
        }
        return null;
    }

    public final UUID getUuid() {
        if(DirectoryUtil.getPlugins() == null) {
            return uuid;
        }
        return null;
    }
}
