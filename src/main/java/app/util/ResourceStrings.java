package app.util;

import com.blankj.utilcode.util.StringUtils;

/**
 * The app's strings, looked up by resource id.
 */
public final class ResourceStrings {
    public static String getString(int id) {
        return StringUtils.getString(id);
    }
}
