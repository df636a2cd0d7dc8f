/*
 * Robolectric tests that drive the about, feedback and profile screens against an in-process test
 * backend, checking both what each screen shows and what the backend's store holds afterwards.
 * setUp starts a fresh backend and saves a token for the keeper's number, so each screen opened
 * later sends its requests as that user. Screens are opened by route name through AppScreens, and
 * every value that arrives from the backend is awaited with TestBackend.waitFor before it is
 * asserted. The feedback form is a list of sections that each hold their own list of fields, and
 * the field helper walks both levels.
 */
package org.dalvonia.appextramodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONObject;

import org.dalvonia.appextramodule.activity.ActivityFeedBack;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** About the app, feedback, the profile. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackProfileTest {
  /**
   * Mobile number of the signed-in user; the profile tests also use it to find that user's row in
   * the store and to check the phone number shown.
   */
  private static final String KEEPER = "13800000001";
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;

  @Before public void setUp() {
    // A new backend for each test, so the feedback table and the user rows start from the same
    // seed data every time.
    backend = TestBackend.start();
    // Saved in setUp, so the token is already in place when any test opens a screen.
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
  }

  /**
   * Throws ClassCastException if the id does not name a TextView.
   */
  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** A field of the feedback form: the form's sections are rows, each with its own list of fields. */
  private static View field(Activity form, int section, int item) {
    RecyclerView sections = form.findViewById(R.id.rv_view);
    // The form's sections arrive after the screen is created, so reading a row before the adapter
    // is set would find no row.
    TestBackend.waitFor(() -> sections.getAdapter() != null);
    // Takes the section row from the outer list, then the item from the inner list that uses the
    // same id inside that row; for example, field(form, 2, 0) is the first field of the third
    // section, which holds the send button.
    return AppScreens.row(AppScreens.row(sections, section).findViewById(R.id.rv_view), item);
  }

  @Test public void aboutShowsServicePhoneAndCopyrightAndLeadsToDialerAboutPageAndFeedback() {
    Activity about = AppScreens.open("ACTIVITY_ABOUT_APP");
    // The service phone comes from the backend, so the test waits for it before checking the other
    // texts.
    TestBackend.waitFor(() -> text(about, R.id.customer_telephone).equals("400-800-2000"));
    assertEquals("Copyright © 2024 优选小店", text(about, R.id.tv_copyright));
    assertEquals("版本号：1.0", text(about, R.id.tv_version));

    about.findViewById(R.id.customer_tel).performClick();
    // Tapping the phone row only opens a confirmation dialog; its positive button starts the
    // dialer, and idling the main looper lets that start happen before the intent is read.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:400-800-2000", dial.getDataString());

    about.findViewById(R.id.about_us).performClick();
    // getNextStartedActivity hands out started intents in order, so each check reads the intent
    // started by the click just before it.
    Intent page = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityWeb.class.getName(), page.getComponent().getClassName());
    assertEquals(backend.baseUrl() + "page/about", page.getStringExtra("url"));
    // The privacy URL is stored after the screen has opened, so the link must read it at click
    // time; this points the link at the test backend.
    PreferenceHelper.getInstance(app).putString("privacyPolicy", backend.baseUrl() + "page/privacyPolicy");
    View copyright = about.findViewById(R.id.tv_copyright);
    ViewGroup column = (ViewGroup) copyright.getParent();
    column.getChildAt(column.indexOfChild(copyright) - 1).performClick();
    assertEquals(backend.baseUrl() + "page/privacyPolicy", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    about.findViewById(R.id.feedback).performClick();
    assertEquals(ActivityFeedBack.class, Screens.next().getClass());
  }

  @Test public void feedbackWithTextAndAPictureIsStoredAndCloses() {
    Activity form = AppScreens.open("ACTIVITY_FEED_BACK");
    ((TextView) field(form, 1, 0).findViewById(R.id.edit_feedback)).setText("订单页打开很慢");
    // The backend stores the picked picture as upload/u1.png, which the stored row checked below
    // expects.
    AppScreens.pickPicture(form, field(form, 1, 1).findViewById(R.id.img_add_detail));
    field(form, 2, 0).findViewById(R.id.btn_send_feedback).performClick();
    TestBackend.waitFor(form::isFinishing);
    assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    JSONObject row = backend.store().table("feedback").getJSONObject(0);
    // Fields are stored in form order, each with a list of values; the phone field holds an empty
    // string because the test never fills it.
    assertEquals("[{\"title\":\"手机号\",\"value\":[\"\"]},{\"title\":\"反馈内容\",\"value\":[\"订单页打开很慢\"]},"
        + "{\"title\":\"上传图片\",\"value\":[\"upload/u1.png\"]}]", row.getJSONArray("fields").toJSONString());
  }

  @Test public void feedbackWithoutItsRequiredTextShowsTheHintAndStays() {
    Activity form = AppScreens.open("ACTIVITY_FEED_BACK");
    field(form, 2, 0).findViewById(R.id.btn_send_feedback).performClick();
    // Sending with the required text empty only shows the hint toast, so the form stays open and
    // no feedback row is stored.
    TestBackend.waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(form.isFinishing());
    assertTrue(backend.store().table("feedback").isEmpty());
  }

  @Test public void profileShowsTheUserAndSavesANewNicknameAndAvatar() {
    Activity profile = AppScreens.open("PERSON_DATA_SETTING_ACTIVITY");
    // The seeded nickname has to load before the test edits the field, or the load could overwrite
    // the edit.
    TestBackend.waitFor(() -> text(profile, R.id.et_username).equals("小李"));
    assertEquals(KEEPER, text(profile, R.id.tv_phone));
    // Tapping the avatar row is the picture target, and the upload becomes the user's avatar.
    AppScreens.pickPicture(profile, profile.findViewById(R.id.rl_head));
    ((TextView) profile.findViewById(R.id.et_username)).setText("李老板");
    profile.findViewById(R.id.btn_ok).performClick();
    TestBackend.waitFor(profile::isFinishing);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    JSONObject user = backend.store().find("users", "mobile", KEEPER);
    assertEquals("李老板", user.getString("nickname"));
    assertEquals("upload/u1.png", user.getString("avatar"));
  }

  @Test public void profileWithAnEmptyNicknameIsRefusedAndStays() {
    Activity profile = AppScreens.open("PERSON_DATA_SETTING_ACTIVITY");
    TestBackend.waitFor(() -> text(profile, R.id.et_username).equals("小李"));
    ((TextView) profile.findViewById(R.id.et_username)).setText(" ");
    // A single space counts as no nickname, so it is refused with the length rule and the stored
    // nickname keeps its seed value.
    profile.findViewById(R.id.btn_ok).performClick();
    TestBackend.waitFor(() -> "昵称须为1-20个字".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(profile.isFinishing());
    assertEquals("小李", backend.store().find("users", "mobile", KEEPER).getString("nickname"));
  }

  @Test public void profileWithoutANicknameShowsTheTipAsAHintAndNeverSavesIt() {
    // The user's stored nickname is cleared before the screen opens, so the profile loads with no
    // nickname.
    backend.store().find("users", "mobile", KEEPER).put("nickname", "");
    Activity profile = AppScreens.open("PERSON_DATA_SETTING_ACTIVITY");
    // With an empty nickname the phone number is the loaded value the test waits for.
    TestBackend.waitFor(() -> text(profile, R.id.tv_phone).equals(KEEPER));
    assertEquals("请输入昵称", ((TextView) profile.findViewById(R.id.et_username)).getHint().toString());
    profile.findViewById(R.id.btn_ok).performClick();
    TestBackend.waitFor(() -> "昵称须为1-20个字".equals(ShadowToast.getTextOfLatestToast()));
    // Saving is refused, so the stored nickname stays empty.
    assertEquals("", backend.store().find("users", "mobile", KEEPER).getString("nickname"));
  }
}
