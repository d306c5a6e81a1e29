package app.data;

/**
 * Plain field holder; nothing checks the date, sizes or count, so they keep whatever the caller
 * assigns.
 */
public class Record {
    public String name;
    public long totalSize;
    public long date;
    public String path;
    public int count;
    public int coverType;
    public String coverPath;
}
