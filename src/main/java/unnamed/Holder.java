package unnamed;

/** 
 * Holds a single string value.
 */
public final class Holder {
    /**
     * Null until setValue is called.
     */
    private String value;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }    
}
