/*
 * Checks the app's web screens by calling their WebView and WebChromeClient directly, since the
 * web view here is the system WebView with the app's clients set on it. Every test gets a fresh
 * backend from setUp, and the pages load from its base URL. The first test runs one ActivityWeb
 * through title, login link, share sheet and closing link; the second checks that a login link to
 * another host loads unchanged; the third runs CustomerServiceWebActivity through its hidden
 * toolbar, the file chooser round trip and closing on a blank page.
 */
package org.dalvonia.utilsactivitylibrary.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivitiesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private String base;

  @Before public void setUp() {
    // A fresh store and base URL for each test, so the pages below load from the running backend.
    base = TestBackend.start().baseUrl();
  }

  private static <T extends Activity> T open(Class<T> screen, String url) {
    // Both web screens take their page from the url extra.
    return Robolectric.buildActivity(screen, new Intent().putExtra("url", url)).setup().get();
  }

  /** The X5 view runs on the system WebView here; its clients are the app's. */
  private static WebView web(Activity activity) {
    return (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
  }

  private static boolean follow(WebView web, String url) {
    // Returns what the app's WebViewClient answers for the link; true means the app handled it
    // itself.
    return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
  }

  @Test public void webPageLoadsTakesItsTitleFollowsLoginAndShares() {
    // The saved token is what the login link below gets appended.
    DisplayUtils.saveToken(app, "tok");
    // The share sheet's copy action copies this stored page link, not the link that opened the
    // sheet.
    PreferenceHelper.getInstance(app).putString("appDownPage", base + "page/appDownPage");
    ActivityWeb activity = open(ActivityWeb.class, base + "page/userAgreement");
    WebView web = web(activity);
    assertEquals(base + "page/userAgreement", shadowOf(web).getLastLoadedUrl());
    shadowOf(web).getWebChromeClient().onReceivedTitle(web, "协议");
    assertEquals("协议", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

    assertTrue(follow(web, base + "login?from=web"));
    // The link already has a query, so the token is joined with an ampersand.
    assertEquals(base + "login?from=web&token=tok", shadowOf(web).getLastLoadedUrl());

    // share=1 on the link opens the share sheet instead of loading it.
    follow(web, base + "page/appDownPage?a=1&share=1");
    Dialog sheet = ShadowDialog.getLatestDialog();
    RecyclerView channels = sheet.findViewById(R.id.rv_view);
    assertEquals(3, channels.getAdapter().getItemCount());
    // The third of the three channels copies the link to the clipboard.
    TestViews.tap(channels, 2);
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(base + "page/appDownPage", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // Following this link closes the web screen.
    follow(web, base + "shopkeeper/index");
    assertTrue(activity.isFinishing());
  }

  @Test public void aLoginLinkToAnotherHostGetsNoToken() {
    DisplayUtils.saveToken(app, "tok");
    WebView web = web(open(ActivityWeb.class, base + "page/userAgreement"));
    // A login link to another host loads unchanged, with no token appended.
    follow(web, "http://other.invalid/login?x=1");
    assertEquals("http://other.invalid/login?x=1", shadowOf(web).getLastLoadedUrl());
  }

  @Test public void transferPageHidesTheToolbarHandsBackAPickedFileAndClosesOnBlank() {
    // transfer=1 in the link hides the toolbar.
    CustomerServiceWebActivity activity = open(CustomerServiceWebActivity.class, base + "page/userAgreement?transfer=1");
    assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    WebView web = web(activity);
    AtomicReference<Uri[]> picked = new AtomicReference<>();
    // picked::set stands in for the page's file callback, so the test can read what the app hands
    // back.
    shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::set, null);
    ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(0, chooser.requestCode);
    Uri file = Uri.parse("content://media/external/images/1");
    // The chooser's result is fed back with a content URI, which the app passes on to the callback
    // as a one-element array.
    shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
    assertArrayEquals(new Uri[]{file}, picked.get());

    assertFalse(activity.isFinishing());
    // Before this blank page the screen stays open; following it closes the screen.
    follow(web, "about:blank");
    assertTrue(activity.isFinishing());
  }
}
