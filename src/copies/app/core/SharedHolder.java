/*
 * Holds a shared instance, created when the class loads, that exposes the default repository and a
 * fixed version number.
 */
package app.core;

import app.repository.Repository;

public final class SharedHolder {

    public static final SharedHolder INSTANCE = new SharedHolder();

    public final int version = 2;

    public final Repository repository;

    public SharedHolder() {
        this.repository = Repositories.DEFAULT;

    }
}
