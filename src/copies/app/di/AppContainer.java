/*
 * Singleton holder whose static loader field stays null until some code assigns it.
 */
package app.di;

public final class AppContainer {
    public static final AppContainer INSTANCE;
    public static a5.b_2 loader;

    static {
        INSTANCE = new AppContainer();
    }
}
