// Stand-in for the game's SignText (class_8242): four lines of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public record class_8242(List<class_2561> messages) {
    public class_8242() {
        this(Collections.nCopies(4, class_2561.method_43470("")));
    }

    /**
     * filteredMessage is ignored; the game stores it too.
     */
    public class_8242 method_49858(int line, class_2561 message, class_2561 filteredMessage) {
        List<class_2561> lines = new ArrayList<>(messages);
        lines.set(line, message);
        return new class_8242(List.copyOf(lines));
    }
}
