// Stand-in for Matisse's com.zhihu.matisse.ui.MatisseActivity (the image picker library is not served here).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the media files under the device's external storage that match the requested types; the user
 * ticks up to the allowed number and confirms. The result carries the chosen files as Uris and as paths.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    private static final int MAX_DEPTH = 6;

    private final List<File> files = new ArrayList<>();
    private final List<CheckBox> boxes = new ArrayList<>();
    private int maxSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, -1));
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        List<MimeType> types = new ArrayList<>();
        ArrayList<String> names = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        if (names != null) {
            for (String name : names) {
                types.add(MimeType.valueOf(name));
            }
        }
        // Files come from walking external storage by name, skipping dot-named entries and
        // matching by extension only, whereas Matisse queries MediaStore.
        collect(Environment.getExternalStorageDirectory(), types, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (File file : files) {
            CheckBox box = new CheckBox(this);
            box.setText(file.getName());
            box.setOnClickListener(v -> {
                if (box.isChecked() && checkedCount() > maxSelectable) {
                    box.setChecked(false);
                    Toast.makeText(this, "最多选择" + maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
                }
            });
            boxes.add(box);
            list.addView(box);
        }
        TextView empty = new TextView(this);
        empty.setText("没有可选择的文件");
        empty.setPadding(32, 32, 32, 32);
        empty.setVisibility(files.isEmpty() ? TextView.VISIBLE : TextView.GONE);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setTitle("选择文件");
    }

    private int checkedCount() {
        int count = 0;
        for (CheckBox box : boxes) {
            count += box.isChecked() ? 1 : 0;
        }
        return count;
    }

    private void collect(File dir, List<MimeType> types, int depth) {
        File[] children = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, types, depth + 1);
            } else if (accepts(child, types)) {
                files.add(child);
            }
        }
    }

    private static boolean accepts(File file, List<MimeType> types) {
        for (MimeType type : types) {
            if (type.matches(file.getName())) {
                return true;
            }
        }
        return false;
    }

    private void confirm() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (boxes.get(i).isChecked()) {
                // These are file Uris built from the path, whereas Matisse returns MediaStore
                // content Uris.
                uris.add(Uri.fromFile(files.get(i)));
                paths.add(files.get(i).getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
            data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
