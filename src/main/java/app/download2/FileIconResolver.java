/*
 * Picks a drawable for a file by its extension: a static table, filled once at class load, maps
 * dotted lowercase suffixes to format icons, and unknown or null names get a generic icon.
 */
package app.download2;

import com.peltafen.iotplatform.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps file name extensions to their format icons.
 */

public class FileIconResolver {

    /**
     * Keys are lowercase and include the leading dot, so "jpg" without a dot matches nothing;
     * several extensions share one icon.
     */
    public static Map<String, Integer> extensionIconMap = new HashMap<>();

    static {
        extensionIconMap.put(".jpg", R.drawable.fm_ic_format_image);
        extensionIconMap.put(".png", R.drawable.fm_ic_format_image);

        extensionIconMap.put(".mp3", R.drawable.fm_ic_format_audio);
        extensionIconMap.put(".amr", R.drawable.fm_ic_format_audio);
        extensionIconMap.put(".wav", R.drawable.fm_ic_format_audio);

        extensionIconMap.put(".txt", R.drawable.fm_ic_format_txt);

        extensionIconMap.put(".doc", R.drawable.fm_ic_format_word);
        extensionIconMap.put(".docx", R.drawable.fm_ic_format_word);
        extensionIconMap.put(".wps", R.drawable.fm_ic_format_word);

        extensionIconMap.put(".xls", R.drawable.fm_ic_format_excel);
        extensionIconMap.put(".xlsx", R.drawable.fm_ic_format_excel);
        extensionIconMap.put(".et", R.drawable.fm_ic_format_excel);

        extensionIconMap.put(".ppt", R.drawable.fm_ic_format_ppt);
        extensionIconMap.put(".pptx", R.drawable.fm_ic_format_ppt);
        extensionIconMap.put(".dps", R.drawable.fm_ic_format_ppt);

        extensionIconMap.put(".pdf", R.drawable.fm_ic_format_pdf);

        extensionIconMap.put(".zip", R.drawable.fm_ic_format_zip);
        extensionIconMap.put(".rar", R.drawable.fm_ic_format_zip);
    }

    /**
     * The name is lowercased and checked against each key as a suffix. HashMap iteration order is
     * unspecified, but no key here is a suffix of another, so the order does not change the
     * result. Example: "Report.PDF" becomes "report.pdf" and gets the pdf icon, while null or
     * "notes.md" get fm_ic_format_other.
     */
    public static int iconForFileName(String fileName) {
        if (fileName != null) {
            for (String key : extensionIconMap.keySet()) {
                if (fileName.toLowerCase().endsWith(key)) {
                    return extensionIconMap.get(key);
                }
            }
        }
        return R.drawable.fm_ic_format_other;
    }
}
