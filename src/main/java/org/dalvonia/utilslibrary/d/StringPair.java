/*
 * Holds two strings that are set only at construction. The one-argument form leaves second null,
 * which is how OkHttpEngine builds its "gotohome" event.
 */
package org.dalvonia.utilslibrary.d;

public class StringPair {
    private String second;
    private String first;

    public StringPair(String first) {
        this.first = first;
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
