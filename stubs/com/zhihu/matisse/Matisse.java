// Stand-in for Matisse's com.zhihu.matisse.Matisse (the image picker library is not served here).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Entry point of the picker: from(...).choose(...)...forResult(requestCode); results are read back with obtain*Result. */
public final class Matisse {
    private final WeakReference<Activity> context;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.context = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return context.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }

    /** Names of the extensions the chosen types accept, handed to the picker screen. */
    static ArrayList<String> mimeNames(Set<MimeType> mimeTypes) {
        ArrayList<String> names = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            names.add(type.name());
        }
        return names;
    }
}
