package content.requests;

/**
 * A common view of an item by its int id and title.
 */
public interface TitledItem {
    public int getId();
    public String getTitle();
}
