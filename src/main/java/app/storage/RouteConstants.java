/*
 * Holds two route path strings, for the login and search screens, and two more string keys; the
 * constructor is private and one shared instance exists.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class RouteConstants {
    private RouteConstants(){
    }

    @NotNull
    public static final RouteConstants instance = new RouteConstants();
    @NotNull
    public static final String loginActivityPath = "/app/LoginActivity";
    @NotNull
    public static final String searchActivityPath = "/app/SearchActivity";
    @NotNull
    public static final String typeKey = "type";
    @NotNull
    public static final String searchDataKey = "search_data";
}
