package app.emoji.util;

/**
 * Settings of the emoji-mix API. No real key exists here: the default is a placeholder that the
 * stand-in server (stubs/emojiapi) checks. Both can be set with -Demoji.api.key / -Demoji.api.url,
 * and the base URL with ApiClient.setBaseUrl.
 */
public final class ApiKeys {
    public static String key = System.getProperty("emoji.api.key", "local-placeholder-key");
    public static String baseUrl = System.getProperty("emoji.api.url", "http://127.0.0.1:8765/");

    private ApiKeys() {
    }
}
