/*
 * Holds one bookmark: a numeric id, a display name and the ayah position kept as text, with the
 * two-argument constructor leaving id at 0 as used before a row is stored.
 */
package com.solvira.yaseen.Recitation.urdu.db;

public class BookMark {

    private int id;
    private String name;
    /**
     * Kept as a string: the tests store positions such as "12" here and expect the same text as
     * the reader's curr_position extra.
     */
    private String ayahIndex;

    public BookMark() {
    }

    public BookMark(String name, String ayahIndex) {
        this.name = name;
        this.ayahIndex = ayahIndex;
    }

    public BookMark(int id, String name, String ayahIndex) {
        this.id = id;
        this.name = name;
        this.ayahIndex = ayahIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAyahIndex() {
        return ayahIndex;
    }

    public void setAyahIndex(String ayahIndex) {
        this.ayahIndex = ayahIndex;
    }
}
