package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RatingFilter extends Filter.Text {
    public RatingFilter() {
        // Mask 2 makes the state argument take its default, so the null is not used.
        super("Kullanıcı Puanı (0-100)", (String) null, 2, (DefaultConstructorMarker) null);
    }
}
