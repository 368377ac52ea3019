package remote.local.model;

/**
 * One candidate remote: its brand or city and operator, and the IR binary (remoteMap) to test.
 */
public class RemoteIndexItem {
    public int id;
    public int categoryId;
    public int brandId;
    public String cityCode;
    public String operatorId;
    public String protocol;
    public String remote;
    public String remoteMap;
    public int subCate;
}
