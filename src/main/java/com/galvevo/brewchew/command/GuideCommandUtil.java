package com.galvevo.brewchew.command;

import com.galvevo.brewchew.util.flower.GuidePageData;

import java.util.Locale;

public final class GuideCommandUtil {

    private GuideCommandUtil() {}

    /**
     * Returns the 0-based index of a guide page given a user-supplied string.
     * <br>
     * Accepted formats
     * • <b>Number</b> → 1-based display number, e.g. "3" → 2<br>
     * • <b>Title</b>  → slug of the page title, spaces→underscores,
     * case-insensitive
     *
     * @return page index (0-based) or -1 if not found.
     */
    public static int pageFromString(String s) {
        // Lower-casing first makes title matching case-insensitive and leaves digits unchanged.
        s = s.toLowerCase(Locale.ROOT);

        // Numeric?
        try {
            int v = Integer.parseInt(s);
            // Numbers are not bounds-checked ("0" → -1, "99" → 98), so callers must compare
            // against PAGES.length themselves.
            return v - 1;          // chat numbers are 1-based
        } catch (NumberFormatException ignored) { /* not numeric */ }

        // Title match
        for (int i = 0; i < GuidePageData.PAGES.length; i++) {
            String key = GuidePageData.PAGES[i].title().toLowerCase(Locale.ROOT)
                    .replace(' ', '_');
            if (key.equals(s)) return i;
        }
        return -1;                 // no match
    }
}
