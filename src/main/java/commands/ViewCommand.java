package commands;

import android.view.View;

/**
 * A command run on a view; perform returns true when it handled the view.
 */
public interface ViewCommand {

    boolean perform(View view, Arguments arguments);

    /**
     * Extra input of a command.
     */
    class Arguments {
    }
}
