package net.sourceforge.zbar;

import java.util.ArrayList;

/**
 * Part of a small replacement for the ZBar scanner library: the codes found in a frame.
 */
public class SymbolSet extends ArrayList<Symbol> {
}
