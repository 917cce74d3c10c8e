/*
 * Free-text filter for a user score, labelled with a 0-100 range.
 */
package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

public final class RatingFilter extends Filter.Text {
    public RatingFilter() {
        super("Kullanıcı Puanı (0-100)", "");
    }
}
