/*
 * Search filter checkbox for completed series, unchecked by default.
 */
package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

public final class CompletedFilter extends Filter.CheckBox {
    public CompletedFilter() {
        super("Tamamlanmış seri", false);
    }
}
