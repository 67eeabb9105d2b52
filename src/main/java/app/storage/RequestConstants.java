/*
 * Holds numeric response codes, string keys paired with two of them and a domain-name key; the
 * constructor is private and one shared instance is exposed.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class RequestConstants {
    private RequestConstants(){
    }

    @NotNull
    public static final RequestConstants instance = new RequestConstants();
    public static final int code401 = 401;
    public static final int code553 = 553;
    public static final int code121010 = 121010;
    public static final int code121046 = 121046;
    @NotNull
    public static final String request401Key = "request_401";
    @NotNull
    public static final String request553Key = "request_553";
    @NotNull
    public static final String domainNameKey = "domainName";
}
