package net.sourceforge.zbar;

/**
 * Part of a small replacement for the ZBar scanner library: one decoded code.
 */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
