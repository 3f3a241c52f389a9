/*
 * Runs the app step by step under Robolectric and reports each screen as text and as a PNG. A list
 * of activity controllers, kept alongside a list of request codes, acts as the back stack. launch
 * pushes onto it, and settle repeatedly idles the main looper and calls follow. follow starts each
 * requested service once, fetches new WebView page loads, opens newly started activities and pops
 * finished ones, passing their results to the activity below. doStep applies one user step to the
 * top activity or the open dialog, and show prints the view tree and draws the screenshot, with
 * steps run strictly in order, each followed by settle and show.
 */
package com.peltafen.iotplatform;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import cn.jpush.android.api.JPushInterface;
import app.config.ServiceConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app under Robolectric as Android would (the Application, then the
 * manifest's launcher activity, or -Dactivity=CLASS with -Dextra.NAME=VALUE string extras), against
 * the API stand-in on localhost (-Dapi.port, 0 for a free port), and prints each screen with a PNG
 * under target/screens/. -Dsteps takes ';'-separated user steps:
 * type:ID=TEXT (or type:HINT=TEXT), longclick:ID or longclick:TEXT, click:ID or click:TEXT (click:ID*N taps N times quickly), allow or deny (answers the
 * open permission request), back, restart, wait:MS, js:METHOD(ARG,ARG), link:URL (the page's link),
 * push:TITLE|CONTENT|EXTRAS_JSON (the user taps a push notification), photo:NAME (a picture taken
 * with the device's camera, in its storage), location:LAT,LON (the device's position).
 * A WebView draws nothing here: the start command fetches each page it loads, with its headers, and
 * reports the load (title and progress) or its error to the page's clients, as a WebView would.
 * Run it with: mvn -q test -Dtest=Start -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class, qualifiers = "w360dp-h720dp")
public class Start {

    /**
     * stack and requestCodes stay index-aligned: each controller is paired with the request code
     * it was launched with, and -1 means no result is expected.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * Holds the last URL fetched for each WebView. Weak keys keep views of destroyed screens from
     * being held here.
     */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /**
     * Class names of services already created, so each service is built and started once however
     * often the app starts it.
     */
    private final Set<String> services = new HashSet<>();
    /**
     * Holds the last script printed for each WebView, so the same evaluated script is printed only
     * once.
     */
    private final Map<WebView, String> scripts = new WeakHashMap<>();
    /**
     * shot numbers the screenshot files in order. toasts holds the toast count at the last report,
     * so only new toasts are printed.
     */
    private int shot;
    private int toasts;

    @Test
    public void start() throws Exception {
        // Registers 65536 total, free and available blocks on the root path, so free-space checks
        // find room.
        ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
        // Port 0 lets the server pick a free port. Its URL becomes the app's debug base URL before
        // any activity starts.
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0));
        System.out.println("API stand-in: " + server.baseUrl());
        ServiceConfig.setDebugUrl(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = launcher();
        } else {
            // A name starting with '.' is taken relative to the app's package, as in a manifest,
            // so .ui.Main becomes the package name followed by .ui.Main.
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                // substring(6) drops the "extra." prefix, so -Dextra.id=7 adds a string extra
                // named id with value "7".
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        launch(intent, -1);
        settle(1500);
        show("start");
        String steps = System.getProperty("steps", "");
        // Empty pieces from stray or trailing ';' are skipped. A wait:MS step does nothing itself:
        // its number replaces the default 1500 ms settle time, so wait:5000 settles for 5 seconds.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + step);
            doStep(step);
            settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 1500);
            show(step);
        }
        server.stop();
    }

    /** The manifest's launcher activity, as the home screen starts it. */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first matching activity and throws if the manifest declares no launcher
        // activity.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        return intent.setClassName(app, info.activityInfo.name);
    }

    private void doStep(String step) throws Exception {
        // top is null when no screen is open, and restart works from that state.
        Activity top = stack.isEmpty() ? null : top();
        if (step.equals("back")) {
            // An open dialog receives the back press instead of the activity.
            Dialog dialog = openDialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top.onBackPressed();
            }
        } else if (step.equals("restart")) {
            // Tears down every screen from the top down, clears the pending request codes, then
            // starts the launcher activity as a fresh launch.
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            requestCodes.clear();
            launch(launcher(), -1);
        } else if (step.startsWith("type:")) {
            // Only the first '=' splits, so the text may itself contain '='. A step with no '='
            // clears the field. The key is resolved by find, as an id name or as a text or hint.
            String[] kv = step.substring(5).split("=", 2);
            ((TextView) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("click:")) {
            // click:ID*3 splits into the target and a count of 3. Without '*' there is one click.
            String[] target = step.substring(6).split("\\*");
            View view = find(target[0]);
            // The matched view may be a label inside a clickable row, so the click climbs to the
            // nearest clickable ancestor, or to the topmost view reached if none is clickable.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            for (int i = target.length > 1 ? Integer.parseInt(target[1]) : 1; i > 0; i--) {
                view.performClick();
            }
        } else if (step.startsWith("longclick:")) {
            View view = find(step.substring(10));
            while (!view.isLongClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        } else if (step.equals("allow") || step.equals("deny")) {
            // Both answers use the last request. allow grants the permissions in the shadow
            // application and leaves every result at 0, which is PERMISSION_GRANTED. deny fills
            // every result with PERMISSION_DENIED.
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            if (step.equals("allow")) {
                shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            // as Android answers: through the activity's dispatch, which also ends its open request
            shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        } else if (step.startsWith("js:")) {
            // The text between the first '(' and the last ')' is split on every comma with empty
            // pieces kept. So js:f(,) passes two empty strings, and js:f() or js:f passes none.
            // Every argument is a string.
            String call = step.substring(3);
            int open = call.indexOf('(');
            String method = open < 0 ? call : call.substring(0, open);
            String inner = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')'));
            String[] args = inner.isEmpty() ? new String[0] : inner.split(",", -1);
            WebView webView = findWebView(top.getWindow().getDecorView());
            Object bridge = shadowOf(webView).getJavascriptInterface("PeltafenJSInterface");
            // The first public method with that name and argument count is invoked by reflection
            // on the bridge of the visible WebView.
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    Object result = m.invoke(bridge, (Object[]) args);
                    System.out.println("bridge " + method + " returned: " + result);
                    return;
                }
            }
            throw new IllegalArgumentException("no bridge method " + method + " with " + args.length + " arguments");
        } else if (step.startsWith("push:")) {
            // At most three parts, so the extras JSON may contain '|'. Missing content becomes
            // empty and missing extras become "{}".
            String[] parts = step.substring(5).split("\\|", 3);
            JPushInterface.openNotification(top, parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "{}");
        } else if (step.startsWith("photo:")) {
            System.out.println("[picture " + TestApp.image(step.substring(6), 640, 480) + "]");
        } else if (step.startsWith("location:")) {
            String[] latLon = step.substring(9).split(",");
            // The given position, stamped with the current time, becomes the GPS provider's last
            // known location.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(latLon[0]));
            fix.setLongitude(Double.parseDouble(latLon[1]));
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) top.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        } else if (step.startsWith("link:")) {
            WebView webView = findWebView(top.getWindow().getDecorView());
            // The link is resolved against the page's last loaded URL, so relative links work. The
            // client is asked first, as a real WebView would ask it, and the URL is loaded in the
            // same view only if the client does not take it; follow then fetches it.
            String url = new URL(new URL(shadowOf(webView).getLastLoadedUrl()), step.substring(5)).toString();
            if (!webView.getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
                webView.loadUrl(url);
            }
        } else if (!step.startsWith("wait:")) {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Runs the main looper and the app's background work for a while, following started and finished activities. */
    private void settle(long millis) throws InterruptedException {
        // Each round advances the main looper's clock by 20 ms and also sleeps 20 ms of real time,
        // so background threads can post their results before follow handles the changes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Each service class is created and given one start command the first time it is seen.
        // Later starts of the same class are drained without effect.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (services.add(service.getComponent().getClassName())) {
                try {
                    Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    System.out.println("[no service " + service + "]");
                }
            }
        }
        if (!stack.isEmpty()) {
            loadPages(top().getWindow().getDecorView());
        }
        ShadowActivity.IntentForResult started;
        // Activities started by the top screen are taken one at a time. A permission request only
        // prints a prompt and waits for an allow or deny step. An intent without a component that
        // no activity resolves is reported as leaving the app.
        while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("[asks for permissions: " + Arrays.toString(intent.getStringArrayExtra(
                        PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "; answer with the step allow or deny]");
                continue;
            }
            if (intent.getComponent() == null && intent.resolveActivity(top().getPackageManager()) == null) {
                System.out.println("[opens outside the app: " + intent + "]");
                continue;
            }
            launch(intent, started.requestCode);
        }
        // Scans from the top down, so removing index i leaves the lower indices valid. An activity
        // that is already destroyed is not driven through destroy again.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                ActivityController<? extends Activity> controller = stack.remove(i);
                int requestCode = requestCodes.remove(i);
                // After the removal, i equals the new size only when the removed entry was the
                // last one.
                boolean wasTop = i == stack.size();
                if (!activity.isDestroyed()) {
                    controller.pause().stop().destroy();
                }
                // When the top screen finished, its result code and intent go to the new top if it
                // was launched for a result, and the new top is restarted, resumed and made
                // visible.
                if (wasTop && !stack.isEmpty()) {
                    if (requestCode >= 0) {
                        ShadowActivity finished = shadowOf(activity);
                        shadowOf(top()).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent());
                    }
                    stack.get(stack.size() - 1).restart().resume().visible();
                }
            }
        }
    }

    private void loadPages(View view) {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            String url = shadowOf(webView).getLastLoadedUrl();
            // put returns the previous URL, so a page is fetched only when the WebView's last
            // loaded URL has changed. The same URL loaded twice in a row is fetched once.
            if (url != null && !url.equals(pages.put(webView, url))) {
                loadPage(webView, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void loadPage(WebView webView, String url) {
        // javascript: URLs are only printed and no script runs.
        if (url.startsWith("javascript:")) {
            System.out.println("[page runs " + url + "]");
            return;
        }
        WebViewClient client = webView.getWebViewClient();
        WebChromeClient chrome = webView.getWebChromeClient();
        // Callbacks follow a real load's order: onPageStarted, then the title, then progress 100
        // and onPageFinished. The last two also run after onReceivedError on failure.
        client.onPageStarted(webView, url, null);
        try {
            String html;
            String asset = "file:///android_asset/";
            if (url.startsWith(asset)) {
                // Asset URLs are read from the app's assets. The \A delimiter makes next() return
                // the whole stream.
                try (Scanner in = new Scanner(webView.getContext().getAssets().open(url.substring(asset.length())), "UTF-8")) {
                    html = in.useDelimiter("\\A").next();
                }
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Headers passed with the last loadUrl call, such as an Authorization header, are
                // sent with the request.
                Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
                if (headers != null) {
                    headers.forEach(connection::setRequestProperty);
                }
                // A status of 400 or above counts as a failed load and is reported as a connection
                // error.
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    html = in.useDelimiter("\\A").next();
                }
            }
            // The first title, matched across lines and trimmed, goes to the chrome client.
            // find(0) searches again from the start for the printed line.
            Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(html);
            if (title.find() && chrome != null) {
                chrome.onReceivedTitle(webView, title.group(1).trim());
            }
            System.out.println("[page loaded: " + url + (title.find(0) ? " \"" + title.group(1).trim() + "\"" : "") + "]");
        } catch (IOException e) {
            System.out.println("[page failed: " + url + " " + e + "]");
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
        if (chrome != null) {
            chrome.onProgressChanged(webView, 100);
        }
        client.onPageFinished(webView, url);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        try {
            // The class named in the intent's component must exist, or nothing is pushed and the
            // intent is printed. The screen below is paused and stopped before the new one is set
            // up.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            // The request code is added at the same index as its controller, which keeps the two
            // lists aligned for follow.
            requestCodes.add(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("[no activity " + intent + "]");
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The latest dialog counts only while it is showing, so back, find and show ignore dismissed
     * dialogs.
     */
    private Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View windowRoot() {
        Dialog dialog = openDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /**
     * The key is first taken as an id name in the app's package. If there is no such id, or no
     * view with it in the current window, it is matched as visible text, or as the hint of a field
     * with empty text.
     */
    private View find(String key) {
        View root = windowRoot();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            view = findByText(root, key);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + key + " on the screen");
        }
        return view;
    }

    private View findByText(View view, String text) {
        // Hidden views and all their children are skipped, and the search is depth-first, so the
        // first match in layout order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private WebView findWebView(View view) {
        // Only a shown WebView counts, so js: and link: act on the visible page.
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has no screen open");
            return;
        }
        Activity activity = top();
        System.out.println("== screen: " + activity.getClass().getName() + "  title: " + activity.getTitle()
                + "  (" + stack.size() + " open)");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = openDialog();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // A toast is printed only when more were shown since the last report. Only the latest text
        // is printed, even if several toasts arrived.
        int count = ShadowToast.shownToastCount();
        if (count > toasts) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        toasts = count;
        View decor = activity.getWindow().getDecorView();
        // A size of at least 1 by 1 keeps createBitmap from rejecting a window that has not been
        // laid out.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // An open dialog is drawn over the screen dimmed with black at alpha 0x99, centred on
            // the window.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are numbered in order and named after the step, with each run of other characters
        // replaced by '_'. Shot 3 of click:ok*2 becomes 03-click_ok_2.png.
        File file = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9_]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getPath());
    }

    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        // Ids above 0 are printed by their resource entry name, and ids with no entry name are
        // left out.
        if (view.getId() > 0) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (Exception ignored) {
                id = "";
            }
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println(indent + "[input " + id + "\"" + edit.getText() + "\" hint \"" + edit.getHint() + "\"]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[button " + id + "] " : id) + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            // A WebView prints a newly evaluated script once, then its last loaded URL and any
            // Authorization header sent with it.
            String script = shadowOf((WebView) view).getLastEvaluatedJavascript();
            if (script != null && !script.equals(scripts.put((WebView) view, script))) {
                System.out.println(indent + "[page runs " + script + "]");
            }
            Map<String, String> headers = shadowOf((WebView) view).getLastAdditionalHttpHeaders();
            System.out.println(indent + "[web page " + id + shadowOf((WebView) view).getLastLoadedUrl()
                    + (headers != null && headers.containsKey("Authorization") ? " with Authorization: " + headers.get("Authorization") : "") + "]");
        } else if (view instanceof ImageView && !id.isEmpty() && (view.isClickable() || view.hasOnClickListeners())) {
            System.out.println(indent + "[image button " + id.trim() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
