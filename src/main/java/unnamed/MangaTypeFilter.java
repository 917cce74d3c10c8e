/*
 * Dropdown of manga types whose labels and query values both come from the MangaTypes pairs,
 * starting at the first entry.
 */
package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

import kotlin.Pair;

public final class MangaTypeFilter extends Filter.Select {
    public MangaTypeFilter() {
        super("Manga Türü", typeNames(), 0);
    }

    /**
     * Maps the selected index to the second element of the matching pair.
     */
    public final String selectedType() {
        return MangaTypes.getTypes()[((Number) this.getState()).intValue()].getSecond();
    }

    // display names shown in the selection list
    private static String[] typeNames() {
        Pair[] types = MangaTypes.getTypes();
        String[] names = new String[types.length];

        for (int index = 0; index < types.length; ++index) {
            names[index] = (String) types[index].getFirst();
        }

        return names;
    }
}
