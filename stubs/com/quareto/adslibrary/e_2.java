// Stand-in for a minified check of the maker's ad library (com.quareto.adslibrary), whose meaning
// the code does not show. It answers false, so the "more apps" row is asked for the developer's
// apps other than this one.
package com.quareto.adslibrary;

public class e_2 {

    public static boolean d() {
        return false;
    }
}
