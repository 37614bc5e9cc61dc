/*
 * Mutable record of a label, a value, a count and a size, with public fields and a getter and
 * setter for each one.
 */
package com.fenlaren.jinsha.model;

public class ItemInfo {
    public String label;
    public String value;
    public int count;
    public int size;

    /**
     * Takes the four values in field order without validation, so nulls and negative numbers are
     * stored as given.
     */
    public ItemInfo(String label, String value, int count, int size) {
        this.label = label;
        this.value = value;
        this.count = count;
        this.size = size;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
