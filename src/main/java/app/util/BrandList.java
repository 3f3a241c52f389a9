/*
 * Keeps a mutable static list of three brand names, filled at class load.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class BrandList {

    public static List<String> brands = new ArrayList<>();

    static {
        brands.add("meizu");
        brands.add("nubia");
        brands.add("xiaomi");
    }
}
