package app.data;

/**
 * Plain field holder; nothing checks timestamps, size or rating, so they keep whatever the caller
 * assigns.
 */
public class Record {
    public String author;
    public long createdAt;
    public long modifiedAt;
    public String path;
    public int rating;
    public int size;
    public String title;
}
