package app.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses an icon resource from a file name's extension, ignoring case.
 */
public class FileIconMapper {

    public static Map<String, Integer> iconsByExtension = new HashMap<>();

    static {
        iconsByExtension.put(".jpg", 2131230816);
        iconsByExtension.put(".png", 2131230816);

        iconsByExtension.put(".mp3", 2131230814);
        iconsByExtension.put(".amr", 2131230814);
        iconsByExtension.put(".wav", 2131230814);

        iconsByExtension.put(".txt", 2131230819);

        iconsByExtension.put(".doc", 2131230821);
        iconsByExtension.put(".docx", 2131230821);
        iconsByExtension.put(".wps", 2131230821);

        iconsByExtension.put(".xls", 2131230813);
        iconsByExtension.put(".xlsx", 2131230813);
        iconsByExtension.put(".et", 2131230813);

        iconsByExtension.put(".ppt", 2131230817);
        iconsByExtension.put(".pptx", 2131230817);
        iconsByExtension.put(".dps", 2131230817);

        iconsByExtension.put(".pdf", 2131230815);

        iconsByExtension.put(".zip", 2131230818);
        iconsByExtension.put(".rar", 2131230818);
    }

    public static int getFileIcon(String fileName) {
        if (fileName != null) {
            // HashMap iteration order is unspecified, so no key may be a suffix of another. For
            // example, ".doc" does not match "a.docx".
            for (String extension : iconsByExtension.keySet()) {
                if (fileName.toLowerCase().endsWith(extension)) {
                    return iconsByExtension.get(extension);
                }
            }
        }
        // Null names and unknown extensions get the fallback icon.
        return 2131230820;
    }
}
