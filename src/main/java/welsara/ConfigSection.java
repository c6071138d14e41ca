/*
 * Extends ConfigNode with withName, which returns a ConfigSection for a given name.
 */
package welsara;

interface ConfigSection extends ConfigNode {
    ConfigSection withName(String name);
}
