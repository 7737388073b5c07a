/*
 * Holds a match configuration used by the input checkers: either a flag that matches every input,
 * or a collection of items to compare the input against.
 */
package dk.telnovan.validation;

import java.util.Collection;

public class ConfigInput<T> {

    private boolean matchAll;
    private Collection<T> matchList;

    /**
     * Leaves matchList null, so with matchAll false nothing is configured.
     */
    public ConfigInput(boolean matchAll) {
        this.matchAll = matchAll;
    }

    /**
     * Leaves matchAll false, so only the list decides matches.
     */
    public ConfigInput(Collection<T> matchList) {
        if (matchList == null) {
            throw new NullPointerException("matchList must not be null");
        }
        this.matchList = matchList;
    }

    public boolean isMatchAll() {
        return matchAll;
    }

    public Collection<T> getMatchList() {
        return matchList;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "{" +
                "matchAll=" + matchAll +
                ", matchList=" + matchList +
                '}';
    }
}
