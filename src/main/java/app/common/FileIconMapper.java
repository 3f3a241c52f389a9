/*
 * Maps a file name to a drawable resource id for a file-type icon, based on its extension. A
 * static block fills one shared map from lowercase dotted extensions to icon ids, with several
 * extensions sharing an icon. getFileIcon scans that map for a suffix match and otherwise returns
 * a generic icon.
 */
package app.common;

import java.util.HashMap;
import java.util.Map;

import com.peltafen.iotplatform.R;

public class FileIconMapper {

    /**
     * Keys are lowercase and include the leading dot; a key without the dot would also match names
     * that merely end in those letters.
     */
    public static Map<String, Integer> iconsByExtension = new HashMap<>();

    static {
        iconsByExtension.put(".jpg", R.drawable.fm_ic_format_image);
        iconsByExtension.put(".png", R.drawable.fm_ic_format_image);

        iconsByExtension.put(".mp3", R.drawable.fm_ic_format_audio);
        iconsByExtension.put(".amr", R.drawable.fm_ic_format_audio);
        iconsByExtension.put(".wav", R.drawable.fm_ic_format_audio);

        iconsByExtension.put(".txt", R.drawable.fm_ic_format_txt);

        iconsByExtension.put(".doc", R.drawable.fm_ic_format_word);
        iconsByExtension.put(".docx", R.drawable.fm_ic_format_word);
        iconsByExtension.put(".wps", R.drawable.fm_ic_format_word);

        iconsByExtension.put(".xls", R.drawable.fm_ic_format_excel);
        iconsByExtension.put(".xlsx", R.drawable.fm_ic_format_excel);
        iconsByExtension.put(".et", R.drawable.fm_ic_format_excel);

        iconsByExtension.put(".ppt", R.drawable.fm_ic_format_ppt);
        iconsByExtension.put(".pptx", R.drawable.fm_ic_format_ppt);
        iconsByExtension.put(".dps", R.drawable.fm_ic_format_ppt);

        iconsByExtension.put(".pdf", R.drawable.fm_ic_format_pdf);

        iconsByExtension.put(".zip", R.drawable.fm_ic_format_zip);
        iconsByExtension.put(".rar", R.drawable.fm_ic_format_zip);
    }

    /**
     * Lowercases the name and returns the icon of the key it ends with, so "Report.DOCX" becomes
     * "report.docx" and matches ".docx" but not ".doc". No key is a suffix of another, so HashMap
     * order never changes the result; null or unmatched names get the generic icon.
     */
    public static int getFileIcon(String fileName) {
        if (fileName != null) {
            for (String extension : iconsByExtension.keySet()) {
                if (fileName.toLowerCase().endsWith(extension)) {
                    return iconsByExtension.get(extension);
                }
            }
        }
        return R.drawable.fm_ic_format_other;
    }
}
