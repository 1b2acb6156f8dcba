package app.platform;

import java.util.List;
import java.util.Set;

/**
 * Contract for a registry that reports a set of names and accepts a name with a list of values.
 */
public interface ModuleRegistry {
    Set names();
    void register(String name, List values);
}
