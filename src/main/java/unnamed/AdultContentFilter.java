/*
 * Search filter checkbox for adult content, unchecked by default.
 */
package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

public final class AdultContentFilter extends Filter.CheckBox {
    public AdultContentFilter() {
        super("Yetişkinlere yönelik içerik", false);
    }
}
