package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReleaseDateFilter extends Filter.Text {
    public ReleaseDateFilter() {
        // Mask 2 makes the state argument take its default, so the null is not used.
        super("Çıkış Tarihi (Örn: 1880-2024)", (String) null, 2, (DefaultConstructorMarker) null);
    }
}
