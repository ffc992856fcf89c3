package picker;

/**
 * Storage roots that the environment names, and the usual mount points to try without them.
 */
public final class StoragePaths {
    /**
     * Each is null when its variable is unset, and each is read once, when the class loads.
     */
    public static final String primaryExternalStorage = System.getenv("EXTERNAL_STORAGE");
    public static final String customRoot = System.getenv("EMULATED_STORAGE_TARGET");
    public static final String extraStorage = System.getenv("SECONDARY_STORAGE");
    public static final String[] defaultStorageCandidates = {
            "/storage/sdcard0", "/storage/sdcard1", "/storage/extSdCard", "/mnt/sdcard", "/mnt/extSdCard"};
}
