/*
 * Reads the list of selected file paths from a result Intent's string-list extra.
 */
package app.selection;

import android.content.Intent;

import java.util.List;

public final class SelectionResult {

    public static List<String> getSelectedPaths(Intent data) {
        return data.getStringArrayListExtra("extra_result_selection_path");
    }
}
