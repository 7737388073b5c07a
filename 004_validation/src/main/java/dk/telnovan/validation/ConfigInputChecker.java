package dk.telnovan.validation;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

public abstract class ConfigInputChecker<T> {

    private final ConfigInput<T> configInput;

    public ConfigInputChecker(ConfigInput<T> input) {
        this.configInput = input;
    }

    public boolean check(T input) {
        // no Config - matches nothing
        if (configInput == null) {
            return false;
        }
        // Config is matchAll - match everything
        if (configInput.isMatchAll()) {
            return true;
        }
        // Compare by matchList
        // Validation disabled when configured matchList is null or empty
        // supplier to create stream multiple times if necessary
        if (input == null) {
            return false;
        }
        Supplier<Stream<T>> streamSupplier = () -> Optional.ofNullable(configInput.getMatchList())
                .orElse(Collections.emptyList()).stream()
                .filter(this::isValid);
        // Match if any item in matchList is allowed to be matched or ignored.
        // If not at least one of them is allowed to be matched, the data must not be validated as it would never be valid.
        return streamSupplier.get().findAny().isPresent() &&
                streamSupplier.get()
                        .anyMatch(t -> isAllowed(t, input));
    }

    /**
     * Check whether the given item shall be included in the matching process.
     * @param matchItem Item from matchList, also used as pattern to match the input.
     * @return True to include the item in the matching, or false to ignore it.
     */
    protected abstract boolean isValid(T matchItem);

    /**
     * Check whether the given matchItem matches the given input or is ignorable so the input matches.
     * @param matchItem matchList-item that can be assumed to be isValid (including no null).
     * @param input Input to check.
     * @return True if input matches matchItem, or false otherwise.
     */
    protected abstract boolean isAllowed(T matchItem, T input);
}
