/*
 * Runs the app under Robolectric as an interactive session. run starts a local backend server,
 * points the app at it through BackendOverride and launches the launcher activity, then reads one
 * command per line; each command imitates an event from the user or from the system. Started
 * activities sit on a deque of Entry records, and start, follow, resume and destroy keep each
 * entry's resumed and stopped flags in step with the calls made on its controller. After a command
 * returns true, settle runs the main looper until the screen description holds steady, and show
 * then prints the view tree and writes a PNG. When the process is found killed, the stack is
 * cleared and the application is created again, waiting for launch.
 */
package nl.ah.togo.start;

import nl.ah.togo.data.network.support.BackendOverride;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's host (README, "Start"): runs the app from its launcher activity in Robolectric,
 * shows each screen (activity, texts, fields, buttons, a PNG under target/screens/) and reads the
 * commands a phone's user and the phone would give. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Created in run and read by sim and paymentCheck; it is null until run starts it.
     */
    private server.BackendServer backend;

    /**
     * Runs this class through JUnitCore, so that RobolectricTestRunner sets up the Android
     * environment around run; the exit code is 0 only when run succeeded.
     */
    public static void main(String[] args) {
        // A value the caller already gave is kept; the property is set to false only when it is
        // unset.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false"); // as surefire's argLine
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An activity on the back stack, with the intent that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * setup() leaves the activity resumed, so a new entry starts resumed and not stopped;
         * every controller call in start, resume and destroy flips these flags to match.
         */
        boolean resumed = true;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * push, peek and pop act on the top; iteration in open and follow goes from the top down.
     */
    private final Deque<Entry> stack = new ArrayDeque<>(); // top first
    /** The NFC reader's end: prints the responses the service sends. */
    private final Messenger nfcReader = new Messenger(new IMessenger.Stub() {
        @Override
        public void send(Message message) {
            System.out.println("[nfc] response " + hex(message.getData().getByteArray(HostApduService.KEY_DATA)));
            // nfcCommand holds the last APDU that nfc sent; only replies to commands that begin
            // with these bytes are checked against the issued tokens.
            if (hex(nfcCommand).startsWith("D4400130")) {
                System.out.println("[nfc] " + paymentCheck(message.getData().getByteArray(HostApduService.KEY_DATA)));
            }
        }
    });
    /**
     * Bound on the first nfc command and reused after that; endProcess clears it so that the next
     * process binds again.
     */
    private Messenger nfcService;
    private byte[] nfcCommand;
    /**
     * screens numbers the screenshot files; toasts holds the toast count already printed, so each
     * new toast is printed once.
     */
    private int screens;
    private int toasts;

    @Test
    public void run() throws Exception {
        // The backend stand-in, on loopback; the app's one setting points it there.
        backend = new server.BackendServer(Integer.getInteger("start.backendPort", 0));
        backend.start();
        // Set before the first activity starts, so the app's first request already goes to this
        // server.
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
        System.out.println("[backend] " + backend.baseUrl());
        installBrowser();
        installCamera();
        launch();
        show();
        BufferedReader in = commands();
        // Reading goes on while an activity is on the stack, or while the process has ended and
        // waits for launch; it stops on quit, at the end of input, or once the last activity is
        // gone without a process end.
        for (String line; (!stack.isEmpty() || processEnded) && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            // "type email a b" gives the verb "type" and the rest "email a b"; a line without a
            // space gives an empty rest. Only a true result leads to settle and show.
            if (command(line.split("\\s+", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "")) {
                settle();
                show();
            }
            // Checked after every command, including those that returned false, so a kill caused
            // by any command is noticed.
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                endProcess();
            }
        }
        if (stack.isEmpty()) {
            System.out.println("[host] the app has no activity left");
        }
        // Entries left on the stack are destroyed top first before the server stops.
        while (!stack.isEmpty()) {
            destroy(stack.pop());
        }
        backend.stop();
    }

    /** Commands from -Dstart.commands ("a;b;c"), from the file -Dstart.file, else from standard input. */
    private static BufferedReader commands() throws IOException {
        String list = System.getProperty("start.commands");
        if (list != null) {
            return new BufferedReader(new StringReader(list.replace(';', '\n')));
        }
        String file = System.getProperty("start.file");
        if (file != null) {
            return Files.newBufferedReader(Paths.get(file));
        }
        return new BufferedReader(new InputStreamReader(System.in));
    }

    /** Runs one command; false when there is nothing new to show. */
    private boolean command(String verb, String rest) throws Exception {
        // Each handler returns whether the screen may have changed; an unknown verb prints the
        // list of commands and returns false.
        switch (verb) {
            case "screen":
                return true;
            case "back":
                // If the activity finishes, follow picks that up in the settle that comes after.
                stack.peek().activity().onBackPressed();
                return true;
            case "tap":
                return tap(rest);
            case "type":
                // The first word is the field id and everything after it, spaces included, is the
                // text.
                return type(rest.split("\\s+", 2)[0], rest.contains(" ") ? rest.substring(rest.indexOf(' ') + 1) : "");
            case "open":
                return open(rest);
            case "sms":
                return sms(rest);
            case "nfc":
                return nfc(rest);
            case "sim":
                return sim(rest);
            case "launch":
                return launch(rest);
            case "boot":
                return boot();
            case "menu":
                return menu(rest);
            case "example":
                return example(rest);
            case "web":
                return web(rest);
            case "nfc-state":
                return nfcState(rest);
            case "widget":
                return widget();
            case "frame":
                return frame();
            case "allow":
            case "deny":
                return answerPermission(verb.equals("allow"));
            default:
                System.out.println("commands: tap <id or text> | type <id> <text> | back | screen | open <url>"
                        + " | sms <text> | nfc <hex apdu> | sim <action?query> | web <name>=<value> ... | launch [label]"
                        + " | boot | menu <item> | example random|segment | nfc-state on|off | widget | allow | deny | frame | quit");
                return false;
        }
    }

    /**
     * find tries ids first, then texts. If the matching view is not clickable, the loop climbs to
     * its nearest clickable ancestor: a text inside a clickable row taps the row.
     */
    private boolean tap(String target) {
        View view = find(target, false);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null || !view.isClickable()) {
            System.out.println("[host] nothing to tap: " + target);
            return false;
        }
        if (!view.isEnabled()) {
            System.out.println("[host] " + target + " is disabled");
            return false;
        }
        view.performClick();
        return true;
    }

    private boolean type(String id, String text) {
        View view = find(id, true);
        // When the id names a container, the first focusable EditText below it takes the text; if
        // there is none, the container stays and the check below rejects it.
        if (view instanceof ViewGroup && !(view instanceof EditText)) { // a form field's container: its text box
            view = view.getFocusables(View.FOCUS_DOWN).stream().filter(EditText.class::isInstance).findFirst().orElse(view);
        }
        if (!(view instanceof EditText)) {
            System.out.println("[host] no field " + id);
            return false;
        }
        // Focused first, as a user's tap would do, so that focus listeners run before the text
        // changes.
        view.requestFocus();
        ((EditText) view).setText(text);
        return true;
    }

    /** A VIEW intent for the URL, as a deep link or a browser returning to the app delivers it. */
    private boolean open(String url) throws ClassNotFoundException {
        // Limited to the app's own package and marked BROWSABLE, as a link from a browser arrives;
        // resolveActivity then picks the app activity whose filter matches.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            System.out.println("[host] no activity of the app opens " + url);
            return false;
        }
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // an activity that is not launched "standard" and already runs gets the intent in onNewIntent
        for (Entry entry : stack) {
            if (target.activityInfo.launchMode != ActivityInfo.LAUNCH_MULTIPLE
                    && entry.activity().getClass().getName().equals(target.activityInfo.name)) {
                while (stack.peek() != entry) {
                    destroy(stack.pop());
                }
                entry.controller.newIntent(intent);
                resume(entry);
                return true;
            }
        }
        start(intent);
        return true;
    }

    /** The broadcast Play services' SMS Retriever sends when the SMS arrives. */
    private boolean sms(String text) {
        // Carries the SMS text and a SUCCESS status in the extras this broadcast uses.
        Intent intent = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .setPackage(app.getPackageName())
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", text)
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(CommonStatusCodes.SUCCESS));
        // Granted before sending, so the broadcast goes out from a holder of the permission its
        // real sender has.
        shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        app.sendBroadcast(intent);
        return true;
    }

    /** An NFC reader's command APDU, sent to the app's HostApduService as the NFC service does. */
    private boolean nfc(String hexApdu) throws RemoteException, ClassNotFoundException {
        // On the first call the HostApduService is found in the manifest, set up and bound; later
        // calls reuse the same messenger.
        if (nfcService == null) {
            Intent bind = new Intent(HostApduService.SERVICE_INTERFACE).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
            if (found.isEmpty()) {
                System.out.println("[host] the manifest names no HostApduService");
                return false;
            }
            // When several services match, the first one found is used.
            Service service = Robolectric.setupService(Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class));
            nfcService = new Messenger(service.onBind(bind));
        }
        Message command = Message.obtain(null, HostApduService.MSG_COMMAND_APDU);
        // Stored before sending, because the reply handler reads it to decide whether to run the
        // payment check.
        nfcCommand = bytes(hexApdu);
        command.getData().putByteArray(HostApduService.KEY_DATA, nfcCommand);
        command.replyTo = nfcReader;
        nfcService.send(command);
        return true;
    }

    /** The README's OCR scan example: its caller starts RandomScanActivity or SegmentScanActivity and prints the result. */
    private boolean example(String scan) throws ClassNotFoundException {
        // Starts the example activity with the word given as its "scan" extra.
        start(new Intent(app, com.microblink.example.ScanExampleActivity.class).putExtra("scan", scan));
        return true;
    }

    /** The page the app's WebView shows last (the WebView itself loads nothing here), and its address. */
    private String webPage;
    /**
     * webPageUrl is the address the page came from after redirects and is the base for a relative
     * form action; webLoadedUrl is the WebView URL last fetched, so a new fetch happens only when
     * the app loads a different URL.
     */
    private String webPageUrl;
    private String webLoadedUrl;

    /**
     * A browser's part for the app's WebView: loads the URL the app gave it from the backend, shows the
     * page's text and form; with name=value pairs fills and posts its form and follows the redirects,
     * handing one to a non-web scheme (the app's) to the WebView's client as a WebView does.
     */
    private boolean web(String fields) throws IOException {
        WebView webView = null;
        // Keeps the first shown WebView found; once one is found, the later roots are not
        // searched.
        for (View root : roots()) {
            webView = webView != null ? webView : findWebView(root);
        }
        if (webView == null) {
            System.out.println("[host] no web page on the screen");
            return false;
        }
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // String.valueOf turns a null URL into "null", so the comparison cannot throw.
        if (!String.valueOf(webView.getUrl()).equals(webLoadedUrl)) { // the app loaded another URL
            webLoadedUrl = webView.getUrl();
            webFetch(webView, client, "GET", webLoadedUrl, null);
        }
        if (!fields.isEmpty() && webPage != null) {
            java.util.regex.Matcher form = java.util.regex.Pattern.compile(
                    "<form[^>]*method=\"(\\w+)\"[^>]*action=\"([^\"]*)\"(.*?)</form>", java.util.regex.Pattern.DOTALL).matcher(webPage);
            if (!form.find()) {
                System.out.println("[host] the page has no form");
                return false;
            }
            java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
            // A name without a value attribute gets an empty value; entity-escaped values are
            // unescaped.
            java.util.regex.Matcher input = java.util.regex.Pattern.compile("<input[^>]*name=\"([^\"]*)\"(?:[^>]*value=\"([^\"]*)\")?").matcher(form.group(3));
            while (input.find()) {
                values.put(input.group(1), input.group(2) == null ? "" : unescape(input.group(2)));
            }
            // Pairs the user gives replace the page's values, and new names go after them. For
            // example, a page with token=abc plus the pair pin=1234 gives the body
            // token=abc&pin=1234.
            for (String pair : fields.split("\\s+")) {
                values.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            StringBuilder body = new StringBuilder();
            for (java.util.Map.Entry<String, String> value : values.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(value.getKey(), "UTF-8"))
                        .append('=').append(java.net.URLEncoder.encode(value.getValue(), "UTF-8"));
            }
            // The action is resolved against the page's URL and the method is upper-cased before
            // the request is sent.
            webFetch(webView, client, form.group(1).toUpperCase(), new URL(new URL(webPageUrl), unescape(form.group(2))).toString(), body.toString());
        }
        return true;
    }

    /**
     * Depth first; only a WebView that is shown counts.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Loads a URL as the WebView would (from the backend: path kept), following redirects. */
    private void webFetch(WebView webView, android.webkit.WebViewClient client, String method, String url, String form)
            throws IOException {
        // At most ten requests are made; after ten redirects the loop ends without loading a page.
        for (int hops = 0; hops < 10; hops++) {
            Uri uri = Uri.parse(url);
            // A redirect to a non-web scheme goes to the WebView's client, wrapped as a main-frame
            // redirect, and the fetch stops there.
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                System.out.println("[web] redirect to " + url + " goes to the WebView's client");
                boolean handled = client.shouldOverrideUrlLoading(webView, webRequest(uri, method));
                if (!handled) {
                    System.out.println("[web] the client let the WebView load it: nothing loads it");
                }
                return;
            }
            // BackendOverride rewrites the URL before the connection is opened, so the request
            // reaches the local server.
            okhttp3.HttpUrl real = BackendOverride.INSTANCE.rewrite(okhttp3.HttpUrl.get(url));
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) real.url().openConnection();
            // Redirects are followed by hand, so each Location can be checked for a non-web
            // scheme.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // Any 3xx with a Location header is followed as a GET without a body.
            if (status / 100 == 3 && location != null) {
                // an absolute redirect (also to the app's scheme) stands; a relative one is resolved
                url = Uri.parse(location).getScheme() != null ? location : new URL(new URL(url), location).toString();
                method = "GET";
                form = null;
                continue;
            }
            // For statuses of 400 and above the error stream is read; a missing stream gives an
            // empty page.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            webPage = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            webPageUrl = url;
            // The client hears of the final URL in the order a WebView reports it: started, then
            // finished.
            client.onPageStarted(webView, url, null);
            client.onPageFinished(webView, url);
            System.out.println("[web] " + status + " " + url);
            // Hidden inputs are dropped, each named input is shown as [name], and tags are removed
            // with whitespace collapsed; "<p>PIN</p><input name="pin">" prints as "PIN [pin]".
            System.out.println("[web] page: " + unescape(webPage.replaceAll("<input[^>]*type=\"hidden\"[^>]*>", "")
                    .replaceAll("<input[^>]*name=\"([^\"]*)\"[^>]*>", " [$1] ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()));
            return;
        }
    }

    /**
     * Describes the request as a main-frame redirect without a user gesture and with no headers.
     */
    private static android.webkit.WebResourceRequest webRequest(Uri uri, String method) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /**
     * &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
     */
    private static String unescape(String html) {
        return html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** The phone's browser: another app that opens http and https links (its intents are printed). */
    private void installBrowser() {
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * What the payment terminal checks: the response's two parts decrypt, with the build's PIN key and
     * the transmission key that the server gave, to the card number and payment token that it issued.
     */
    private String paymentCheck(byte[] response) {
        // Each issued set of tokens is tried, and the first that decrypts to its own values is
        // reported.
        for (server.BackendModel.NfcTokens tokens : backend.issuedNfcTokens()) {
            try {
                // Bytes 4 to 19 of the last command, 16 bytes or one AES block, serve as the IV.
                byte[] iv = java.util.Arrays.copyOfRange(nfcCommand, 4, 20);
                // The card part takes half as many bytes as the encrypted card number has hex
                // digits: 32 digits means the first 16 bytes of the response.
                int cardLength = tokens.encryptedCardNumber.length() / 2;
                String card = hex(aes(bytes(nl.ah.togo.BuildConfig.NFC_PIN_KEY), iv,
                        java.util.Arrays.copyOfRange(response, 0, cardLength)));
                // The token part runs from the end of the card part up to, but not including, the
                // response's last two bytes.
                String token = hex(aes(bytes(tokens.tokenTransmissionKey), iv,
                        java.util.Arrays.copyOfRange(response, cardLength, response.length - 2)));
                if (card.equals(tokens.encryptedCardNumber) && token.equals(tokens.paymentToken)) {
                    return "payment decrypts with the server's keys: card number " + card + ", payment token " + token;
                }
            } catch (java.security.GeneralSecurityException | RuntimeException notThese) {
                // another account's keys
            }
        }
        return "payment does not decrypt with the keys the server gave";
    }

    /**
     * CBC without padding: data that is not a multiple of 16 bytes makes doFinal throw, and
     * paymentCheck then moves on to the next set of tokens.
     */
    private static byte[] aes(byte[] key, byte[] iv, byte[] data) throws java.security.GeneralSecurityException {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** Picks an item of the screen's options menu (its toolbar's overflow) by title, as a tap on it does. */
    private boolean menu(String title) {
        // The menu comes from the first Toolbar found depth first in the top activity's window;
        // titles are compared without regard to case.
        android.view.Menu menu = toolbarMenu(stack.peek().activity().getWindow().getDecorView());
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (title.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return true;
            }
        }
        System.out.println("[host] no menu item " + title);
        return false;
    }

    private static android.view.Menu toolbarMenu(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return ((androidx.appcompat.widget.Toolbar) view).getMenu();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.view.Menu menu = toolbarMenu(((ViewGroup) view).getChildAt(i));
            if (menu != null) {
                return menu;
            }
        }
        return null;
    }

    /** The phone has started: the system's BOOT_COMPLETED broadcast; the app's log shows. */
    private boolean boot() {
        // The tree prints the app's log messages only while the broadcast is handled; uprootAll
        // then removes every planted tree.
        timber.log.Timber.plant(new timber.log.Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                System.out.println("[log] " + message);
            }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Idled so that the receiver and the work it posts run before the log tree is removed.
        shadowOf(Looper.getMainLooper()).idle();
        timber.log.Timber.uprootAll();
        // Returns false, so no settle or screen follows; the log lines are the output.
        return false;
    }

    /** Opens the launcher entry with that label (the first without one), as a tap on its icon does. */
    private boolean launch(String label) throws Exception {
        // Without a label, this does what the first launch did.
        if (label.isEmpty()) {
            launch();
            return true;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (label.contentEquals(info.loadLabel(app.getPackageManager()))) {
                start(new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        }
        System.out.println("[host] no launcher entry labelled " + label);
        return false;
    }

    /** The phone's NFC switched on or off in its settings: the adapter's state and its broadcast. */
    private boolean nfcState(String onOrOff) {
        // Any word other than "on" switches NFC off.
        boolean on = onOrOff.equals("on");
        // The feature and the hardware are set before getDefaultAdapter, so it has an adapter to
        // return.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(app);
        if (adapter != null) { // null where the app looked before the phone had NFC
            shadowOf(adapter).setEnabled(on);
        }
        // Sent without a package, as a system broadcast would be, with STATE_ON or STATE_OFF.
        app.sendBroadcast(new Intent(android.nfc.NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(
                android.nfc.NfcAdapter.EXTRA_ADAPTER_STATE, on ? android.nfc.NfcAdapter.STATE_ON : android.nfc.NfcAdapter.STATE_OFF));
        return true;
    }

    /**
     * The home screen's part for the app's widget: places it once, updates it as a launcher does (the
     * update broadcast, then the list filled from the app's RemoteViewsService, whose factory loads on a
     * binder thread) and shows its rows over the app; `tap` on a row sends the list's template
     * PendingIntent with the row's fill-in intent.
     */
    private boolean widget() throws Exception {
        // The first call creates the widget; later calls send the update broadcast for the
        // existing ids and idle the looper.
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(app);
        Class<nl.ah.togo.presentation.history.homewidget.TransactionsWidgetProvider> provider =
                nl.ah.togo.presentation.history.homewidget.TransactionsWidgetProvider.class;
        int[] ids = manager.getAppWidgetIds(new ComponentName(app, provider));
        if (ids.length == 0) {
            ids = new int[] {shadowOf(manager).createWidget(provider, nl.ah.togo.R.layout.widget_transaction_history)};
        } else {
            app.sendBroadcast(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
                    .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            shadowOf(Looper.getMainLooper()).idle();
        }
        View list = shadowOf(manager).getViewFor(ids[0]).findViewById(nl.ah.togo.R.id.historyWidgetListView);
        // The list view's tag is read as the template PendingIntent that row clicks fill in.
        android.app.PendingIntent template = (android.app.PendingIntent) list.getTag();
        android.widget.RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(
                nl.ah.togo.presentation.history.homewidget.TransactionsWidgetService.class).onGetViewFactory(new Intent());
        factory.onCreate();
        Thread binder = new Thread(factory::onDataSetChanged);
        binder.start();
        binder.join();
        android.view.WindowManager windows = (android.view.WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        android.widget.LinearLayout home = new android.widget.LinearLayout(app);
        home.setOrientation(android.widget.LinearLayout.VERTICAL);
        System.out.println("[widget] " + factory.getCount() + " rows");
        for (int i = 0; i < factory.getCount(); i++) {
            android.widget.RemoteViews row = factory.getViewAt(i);
            Intent fillIn = null;
            // The fill-in intent is read by reflection from the row's RemoteViews actions: a field
            // named mResponse whose type has mFillIntent. If several actions have one, the last
            // found wins.
            java.lang.reflect.Field actions = android.widget.RemoteViews.class.getDeclaredField("mActions");
            actions.setAccessible(true);
            for (Object action : (List<?>) actions.get(row)) {
                for (java.lang.reflect.Field field : action.getClass().getDeclaredFields()) {
                    if (field.getName().equals("mResponse")) {
                        field.setAccessible(true);
                        java.lang.reflect.Field intent = field.getType().getDeclaredField("mFillIntent");
                        intent.setAccessible(true);
                        fillIn = (Intent) intent.get(field.get(action));
                    }
                }
            }
            View view = row.apply(app, home);
            Intent delivered = fillIn;
            // A row click removes the home overlay, then sends the template with the row's fill-in
            // intent.
            view.setOnClickListener(v -> {
                windows.removeView(home);
                try {
                    template.send(app, 0, delivered);
                } catch (android.app.PendingIntent.CanceledException e) {
                    System.out.println("[host] the widget's template is cancelled");
                }
            });
            StringBuilder texts = new StringBuilder();
            describe(view, texts);
            System.out.print("[widget] row " + i + " " + delivered + "\n" + texts);
            home.addView(view);
        }
        // Added as a window so that roots() sees it, which lets tap and the screen description
        // reach the rows.
        windows.addView(home, new android.view.WindowManager.LayoutParams());
        return true;
    }

    /** The phone's back camera. */
    private void installCamera() {
        // Camera 0 is back-facing with a 90-degree orientation.
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
    }

    /** The open camera's next preview frame: its preview surface is created, as on a phone, and one frame reaches the app. */
    private boolean frame() throws Exception {
        // Each SurfaceView's callbacks get surfaceCreated, and settle then lets the camera set-up
        // that follows run.
        for (View root : roots()) {
            createSurfaces(root);
        }
        settle();
        // Reads the private field camera of the engine's thread object, then the field camera of
        // that object; if either is null, no camera is open.
        Object controller = reflect(engine.RecognitionEngineThread.getInstance(), "camera");
        android.hardware.Camera camera = controller == null ? null : (android.hardware.Camera) reflect(controller, "camera");
        if (camera == null) {
            System.out.println("[host] no camera is open");
            return false;
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // One frame of width × height × 3/2 bytes, the size of an NV21 preview frame: 640×480
        // gives 460800 bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        settle();
        return true;
    }

    private static void createSurfaces(View view) {
        if (view instanceof android.view.SurfaceView) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                    ((org.robolectric.shadows.ShadowSurfaceView) shadowOf((android.view.SurfaceView) view)).getFakeSurfaceHolder();
            // Iterates over a copy, so a callback that adds or removes callbacks does not disturb
            // the loop.
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Looks only at fields declared by the object's own runtime class, not its superclasses; a
     * missing name throws.
     */
    private static Object reflect(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The user's answer to the app's last runtime permission request, as the system dialog gives it. */
    private boolean answerPermission(boolean granted) {
        Activity activity = stack.peek().activity();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("[host] the app asked for no permission");
            return false;
        }
        // Every requested permission gets the same answer. The answer is also recorded on the
        // application so later permission checks agree, then the top activity's
        // onRequestPermissionsResult runs.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The app's process has ended (and the phone shows its home screen): `launch` starts a new one. */
    private boolean processEnded;

    /**
     * The app ended its own process (as clearing its data does): its activities and what it held in
     * memory are gone. The next process starts as a phone starts one: preferences read anew from their
     * files, no lifecycle callbacks, the application created again (a new component).
     */
    private void endProcess() {
        System.out.println("[host] the app's process ended; the phone shows its home screen (answer with: launch)");
        // Order matters. Activities are destroyed first. Intents the ended process started are
        // then drained so follow never starts them. The kill record is cleared so run does not end
        // the process again. The context state is reset and the lifecycle callbacks cleared so
        // that only the new onCreate's callbacks remain. The injector is nulled so onCreate builds
        // a new one.
        while (!stack.isEmpty()) {
            destroy(stack.pop());
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // started by the ended process: never shown
        }
        nfcService = null;
        ShadowProcess.clearKilledProcesses();
        org.robolectric.shadows.ShadowContextImpl.reset();
        ((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")).clear();
        ReflectionHelpers.setField(app, "androidInjector", null);
        app.onCreate();
        processEnded = true;
    }

    /** Opens the app from its launcher, as a tap on its icon does. */
    private void launch() throws Exception {
        // Without a launcher activity there is nothing to run, so the session ends with an
        // exception.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        start(launcher);
        settle();
    }

    /** What the shop's own systems do: a call on the backend stand-in's /sim/ endpoints. */
    private boolean sim(String actionAndQuery) throws IOException {
        // The text after "sim" is appended to the server's /sim/ path, and the response body is
        // printed.
        URL url = new URL(backend.baseUrl() + "/sim/" + actionAndQuery);
        try (InputStream in = url.openStream()) {
            System.out.println("[backend] " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return true;
    }

    /** Starts the app's activity for the intent, or reports an intent meant for another app. */
    private void start(Intent intent) throws ClassNotFoundException {
        // An intent without a component is resolved first. If it resolves to nothing or to another
        // package, it is printed, together with any EXTRA_INTENT it carries, and the stack is left
        // unchanged.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("[host] the app opened another app: " + intent + " (answer with: open <url>)");
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null) {
                System.out.println("[host]   for " + inner + " " + inner.getExtras());
            }
            return;
        }
        // The activity below is paused before the new one is set up and stopped after, the order
        // in which the platform moves between two activities.
        Entry below = stack.peek();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent).setup(), intent);
        // With CLEAR_TASK every older entry is destroyed instead of stopped; the new activity has
        // already been set up by then.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.pop());
            }
        } else if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
        stack.push(entry);
        processEnded = false;
    }

    /** Starts what the app asked to start; drops the finished activities and resumes the new top. */
    private void follow() throws ClassNotFoundException {
        // Intents are started first, so an activity that finishes after starting another leaves
        // the new one on top. Finished entries are then destroyed, and a top that was not resumed
        // gets the result and is resumed.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            start(next);
        }
        for (Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.activity().isFinishing()) {
                it.remove();
                destroy(entry);
                Entry top = stack.peek();
                if (top != null && !top.resumed) {
                    try {
                        // receiveResult throws when the finished activity was not started for a
                        // result; that case is caught below and the top is simply resumed.
                        shadowOf(top.activity()).receiveResult(entry.intent, shadowOf(entry.activity()).getResultCode(),
                                shadowOf(entry.activity()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    resume(top);
                }
            }
        }
    }

    /**
     * A stopped entry is restarted before it is resumed, as onRestart, onStart and onResume follow
     * each other.
     */
    private static void resume(Entry entry) {
        if (entry.stopped) {
            entry.controller.restart();
            entry.stopped = false;
        }
        if (!entry.resumed) {
            entry.controller.resume();
            entry.resumed = true;
        }
    }

    /**
     * Pause and stop are called only when not already done, so the controller sees each callback
     * once.
     */
    private static void destroy(Entry entry) {
        if (entry.resumed) {
            entry.controller.pause();
        }
        if (!entry.stopped) {
            entry.controller.stop();
        }
        entry.controller.destroy();
    }

    /**
     * Lets the app's work finish: runs the main looper with the clock moving as time passes (Rx work
     * on background threads posts back to it), until the screen stays the same or a few seconds pass.
     */
    private void settle() throws Exception {
        // Each round advances the looper clock by 50 ms and sleeps 50 ms of real time. Five rounds
        // in a row with the same screen, an idle looper and no task due within the time left end
        // the wait, after about 500 ms at the least; start.settleMillis, 3000 by default, caps it.
        long end = System.currentTimeMillis() + Long.getLong("start.settleMillis", 3000);
        String last = null;
        for (int same = 0; same < 5 && !stack.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(50);
            String now = stack.isEmpty() ? "" : describe();
            // a task posted for later within the bound (a delayed post) counts as work still to come
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            // A task due in 2000 ms with 2500 ms left counts as work still to come; a task due in
            // 10000 ms does not, and the screen can settle before it runs.
            boolean waiting = next > 0 && next - SystemClock.uptimeMillis() < end - System.currentTimeMillis();
            same = now.equals(last) && shadowOf(Looper.getMainLooper()).isIdle() && !waiting ? same + 1 : 0;
            last = now;
        }
    }

    private void show() throws IOException {
        if (stack.isEmpty()) {
            return;
        }
        // Only the latest toast's text is printed, and only when the count grew since the last
        // screen.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        System.out.print(describe());
        System.out.println("  screenshot " + screenshot());
    }

    private String describe() {
        // A header line with the top activity's class, then every window's views in the order
        // roots() gives.
        StringBuilder out = new StringBuilder("== " + stack.peek().activity().getClass().getName() + "\n");
        for (View root : roots()) {
            describe(root, out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The checks go in order: a field, a web view, a clickable view, then a text with content;
        // each view gets at most one line.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("  field ").append(id(view)).append(" hint=\"").append(text(field.getHint()))
                    .append("\" text=\"").append(text(field.getText())).append("\"\n");
        } else if (view instanceof WebView) {
            out.append("  web ").append(id(view)).append(" ").append(((WebView) view).getUrl()).append('\n');
        } else if (view.isClickable()) {
            out.append("  button ").append(id(view)).append(" \"").append(label(view)).append('"')
                    .append(view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "")
                    .append(view.isEnabled() ? "" : " (disabled)").append('\n');
        } else if (view instanceof TextView && text(((TextView) view).getText()).length() > 0) {
            out.append("  text \"").append(text(((TextView) view).getText())).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The top activity's window, then the dialogs and pop-ups shown over it. */
    private List<View> roots() {
        // The top activity's window comes first, followed by every shown window root that is not
        // an activity's window in the stack, such as dialogs, pop-ups and the widget overlay.
        List<View> roots = new ArrayList<>();
        roots.add(stack.peek().activity().getWindow().getDecorView());
        List<View> decors = new ArrayList<>();
        for (Entry entry : stack) {
            decors.add(entry.activity().getWindow().getDecorView());
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && !decors.contains(root) && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The visible view with that id name or, failing that, that text; dialogs first. */
    private View find(String target, boolean byIdOnly) {
        // The first pass matches id names and the second matches texts; each pass searches the
        // roots from last to first, so windows over the activity come before it.
        List<View> roots = roots();
        for (int pass = 0; pass < (byIdOnly ? 1 : 2); pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), target, pass == 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View find(View view, String target, boolean byText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) { // the innermost match: a container's label holds its children's
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target, byText);
                if (found != null) {
                    return found;
                }
            }
        }
        // Ids must match exactly; texts are compared without regard to case.
        return (byText ? target.equalsIgnoreCase(label(view)) : target.equals(id(view))) ? view : null;
    }

    private static String id(View view) {
        // A view without an id prints "-"; an id without a resource name prints in hex, as
        // "#7f0a01" does.
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** A view's own text or description, else the texts inside it. */
    private static String label(View view) {
        // The view's own text comes first, then its content description, then its visible
        // children's labels joined by " / ": a row holding "Milk" and "2" gives "Milk / 2".
        if (view instanceof TextView && text(((TextView) view).getText()).length() > 0) {
            return text(((TextView) view).getText());
        }
        if (view.getContentDescription() != null) {
            return text(view.getContentDescription());
        }
        StringBuilder inner = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                String text = child.getVisibility() == View.VISIBLE ? label(child) : "";
                inner.append(inner.length() > 0 && text.length() > 0 ? " / " : "").append(text);
            }
        }
        return inner.toString();
    }

    private static String text(CharSequence text) {
        // A null text gives ""; line breaks become spaces so that each view stays on one line.
        return text == null ? "" : text.toString().replace('\n', ' ').trim();
    }

    /** Draws the windows into target/screens/NNN-Activity.png. */
    private String screenshot() throws IOException {
        View decor = stack.peek().activity().getWindow().getDecorView();
        // A window not yet laid out has size 0, and createBitmap rejects that, so the window is
        // measured and laid out to the display's size first.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            // dialogs are drawn centred over the activity
            int save = canvas.save();
            // Each root is centred on the activity's window; for the window itself the offset is
            // 0.
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The counter is incremented before formatting, so the first file is 001-<Activity>.png;
        // start.screens replaces the target/screens directory.
        File file = new File(System.getProperty("start.screens", "target/screens"),
                String.format("%03d-%s.png", ++screens, stack.peek().activity().getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file.getPath();
    }

    private static byte[] bytes(String hex) {
        // Whitespace is removed first: "0A 1b" gives the two bytes 0x0A and 0x1B. An odd last
        // digit is left out.
        String digits = hex.replaceAll("\\s", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        // A null array gives an empty string, so the reply handler can print a reply that has no
        // data.
        for (byte b : bytes == null ? new byte[0] : bytes) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }
}
