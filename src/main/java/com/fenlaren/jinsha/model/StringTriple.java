/*
 * Mutable holder for three strings, first, second and third, with public fields, getters and
 * setters.
 */
package com.fenlaren.jinsha.model;

public class StringTriple {
    // 参数顺序为 first、third、second
    public StringTriple(String first, String third, String second) {
        // Called with a, b, c, the object ends up with first a, second c and third b.
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves all three fields null.
     */
    public StringTriple() {
    }

    public String first;
    public String second;
    public String third;

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
