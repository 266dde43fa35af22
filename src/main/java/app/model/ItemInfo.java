package app.model;

/**
 * One watched status folder and how its notifications look.
 */
public class ItemInfo {
    /**
     * The watched folder.
     */
    public final String folder;
    /**
     * Base notification id.
     */
    public final int index;
    /**
     * The notification title.
     */
    public final String title;
    /**
     * The notification icon.
     */
    public final int icon;
    /**
     * The "type" extra handed to the screen a notification opens.
     */
    public final String type;
    /**
     * The activity a notification opens; null for the tabs screen.
     */
    public final Class<?> targetClass;

    /**
     * All fields are final, so a folder's settings change only with a new ItemInfo.
     */
    public ItemInfo(String folder, int index, String title, int icon, String type, Class<?> targetClass) {
        this.folder = folder;
        this.index = index;
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.targetClass = targetClass;
    }
}
