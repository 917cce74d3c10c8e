/*
 * Free-text filter for a release year range, empty by default.
 */
package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

public final class ReleaseDateFilter extends Filter.Text {
    public ReleaseDateFilter() {
        super("Çıkış Tarihi (Örn: 1880-2024)", "");
    }
}
