package app.model;

/**
 * One watched status folder and how its notifications look.
 */
public class ItemInfo {
    /**
     * The watched folder.
     */
    public final String title;
    /**
     * Base notification id.
     */
    public final int index;
    /**
     * The notification title.
     */
    public final String path;
    /**
     * The notification icon.
     */
    public final int size;
    /**
     * The "type" extra handed to the screen a notification opens.
     */
    public final String mimeType;
    /**
     * The activity a notification opens; null for the tabs screen.
     */
    public final Class<?> targetClass;

    public ItemInfo(String title, int index, String path, int size, String mimeType, Class<?> targetClass) {
        this.title = title;
        this.index = index;
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
        this.targetClass = targetClass;
    }
}
