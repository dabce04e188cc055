// Stand-in for the JPush client's JPushInterface: the push service is not rebuilt; it keeps the alias and tags in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * Empty in this stub, so no push service starts and nothing registers, unlike JPush, whose
     * init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
