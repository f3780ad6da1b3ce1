// Stand-in for the game's GoalSelector (class_1355): keeps goals in priority order; it does not run them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    public record Entry(int priority, class_1352 goal) {}

    public final List<Entry> entries = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(Entry::priority));
    }

    public void method_35113(Predicate<class_1352> predicate) {
        entries.removeIf(entry -> predicate.test(entry.goal()));
    }
}
