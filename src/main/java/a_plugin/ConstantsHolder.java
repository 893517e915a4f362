package a_plugin;

public abstract class ConstantsHolder {

    //region PROPERTIES
    public static final int DEFAULT_VALUE = 0;
    //endregion PROPERTIES

    //region INITIALIZATION
    static {
        new DefaultConfig();
    }
    //endregion INITIALIZATION

}
