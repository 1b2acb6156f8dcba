package app.serialization2;

/**
 * Holds one shared instance whose inherited e field is set at class load to a new
 * kotlin.collections.t_2.
 */
public final class DefaultJson extends androidx.datastore.preferences.protobuf.j {
    public static final DefaultJson defaultInstance;

    static {
        DefaultJson j = new DefaultJson();
        j.e = new kotlin.collections.t_2();
        defaultInstance = j;
    }
}
