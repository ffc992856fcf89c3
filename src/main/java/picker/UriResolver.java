package picker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Content resolver look-ups for a picked Uri. The last failure's message stays in lastError.
 */
public final class UriResolver {
    /**
     * Shared by every call, so each failure overwrites the one before.
     */
    public static String lastError;

    /**
     * The display name the provider gives, or null.
     */
    public static String getFileName(Context context, Uri uri) {
        return queryColumn(context, uri, OpenableColumns.DISPLAY_NAME, null, null);
    }

    /**
     * The "_data" column (the file path) of the first matching row, or null.
     */
    public static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        return queryColumn(context, uri, "_data", selection, selectionArgs);
    }

    private static String queryColumn(Context context, Uri uri, String column, String selection, String[] selectionArgs) {
        // Only the one column is asked for. The try closes the cursor and allows a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A provider without the column throws here; the catch below turns that into null
                // and keeps the message.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            lastError = e.getMessage();
        }
        return null;
    }
}
