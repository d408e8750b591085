package configstore;

import java.util.Date;

/**
 * Stand-in for the remote-config library's stored configuration (the library is not served): the
 * values and the time they were fetched.
 */
public final class ConfigContainer {
    public final java.util.Map<String, String> configs;
    public final Date timestamp;

    public ConfigContainer(java.util.Map<String, String> configs, Date timestamp) {
        this.configs = configs;
        this.timestamp = timestamp;
    }
}
