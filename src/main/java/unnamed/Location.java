/*
 * Mutable holder for a location's address, label and note strings, whose setters store values as
 * given. LocationHistory compares and persists entries by address only.
 */
package unnamed;

public final class Location {
    private String address;
    private String label;
    private String note;

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }
    
}
