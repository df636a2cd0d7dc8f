/*
 * Builds a screen of sections from a JSON array passed in the intent extras and shows them through
 * MyInfoParentAdapter. The same activity serves more than one screen. When the toolbar title,
 * taken from the "title" extra, equals the settings title "设置", it also inserts an invite-code
 * section for logged-in users and shows a logout button. Logging out clears the stored user data
 * and the third-party auth cache, opens the routed login select screen, and finishes the
 * activities in ActivityStack.
 */
package org.dalvonia.appcoremodule.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fyp.routeapi.RouteManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.MyInfoParentAdapter;
import org.dalvonia.appcoremodule.binding.ToolbarListTitleBinding;
import org.dalvonia.appcoremodule.entity.MyNewEntity;
import org.dalvonia.utilslibrary.share2.UmengHelper;
import org.dalvonia.utilslibrary.base.ActivityStack;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 个人信息和账户设置界面
 */

public class MyPersonalInfoSettingActivity extends BaseActivity {

    private ToolbarListTitleBinding binding;
    /**
     * Filled once in initViews, in the order of the JSON array, then handed to the adapter as its
     * data.
     */
    private List<MyNewEntity.ListBean.SectionBean> sections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_personal_info_setting);
        // Requires an extras bundle; getExtras returns null without one, and this line would then
        // throw.
        setupToolbarTitle(binding.toolbar, getIntent().getExtras().getString("title"));
        initViews();
    }

    private void initViews() {


        try {
            JSONArray array = new JSONArray(getIntent().getExtras().getString("data"));
            for (int i = 0; i < array.length(); i++) {

                // Each array element is turned back into a string and parsed by Gson into a
                // section bean.
                MyNewEntity.ListBean.SectionBean listBean = new Gson().fromJson(array.getJSONObject(i).toString(), MyNewEntity.ListBean.SectionBean.class);
                sections.add(listBean);
            }
            // This check must come after the parsing loop, because the invite section is inserted
            // into the list that loop just built.
            if (binding.toolbar.getTitle().equals("设置")) {
                addInviteCodeSection();
                binding.tvQuit.setVisibility(View.VISIBLE);
            }

            binding.list.setLayoutManager(new LinearLayoutManager(activity));

            MyInfoParentAdapter adapter = new MyInfoParentAdapter(sections, null);
            binding.list.setAdapter(adapter);

        } catch (JSONException e) {
            // If the array fails to parse, no adapter is set and the list stays empty. The logout
            // listener below is still attached.
            e.printStackTrace();
        }

        binding.tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Context context = activity;
                DialogUtil.DialogBuilder builder = new DialogUtil.DialogBuilder(context);
                builder.setMessage(context.getResources().getString(R.string.tips_loginout))
                        .setPositiveButton(context.getResources().getString(R.string.confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        //清除登录缓存数据
                                        DisplayUtils.clearUserInfo(context);
                                        //清除微信授权缓存
                                        UmengHelper.deleteWeixinOauth(activity);
                                        // Opens the login select screen first, then finishes every
                                        // activity held by ActivityStack.
                                        openActivity(RouteManager.getInstance(activity).getRouteClass("LOGIN_SELECT_ACTIVITY"));
                                        ActivityStack.getInstance().finishAll();
                                    }
                                }).setNegativeButton(context.getResources()
                                .getString(R.string.cancle),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    private void addInviteCodeSection() {

        // Users who are not logged in get no invite-code section.
        if (!DisplayUtils.isLoggedIn(activity)) {
            return;
        }
        /*
          在设置界面添加 推广邀请码
         */
        MyNewEntity.ListBean.SectionBean sectionBean = new MyNewEntity.ListBean.SectionBean();
        sectionBean.setSection_type("generalize_invite_code");

        MyNewEntity.ListBean.SectionBean.SectionItemsBean items = new MyNewEntity.ListBean.SectionBean.SectionItemsBean();
        items.setHref("generalize_invite_code");
        items.setTitle("推广邀请码");
        items.setIcon("");
        // The "is_open_invite" extra is carried in the bgimg field rather than an image URL.
        items.setBgimg(getIntent().getExtras().getString("is_open_invite"));
        List<MyNewEntity.ListBean.SectionBean.SectionItemsBean> itemDate = new ArrayList<>();
        itemDate.add(items);
        sectionBean.setSection_items(itemDate);
        sectionBean.setSection_href("");
        sectionBean.setSection_bgimg("");
        // Sets a bottom value of "10" for the section. The other section fields are empty strings
        // rather than null.
        sectionBean.setSection_bottom("10");
        sectionBean.setSection_icon("");
        sectionBean.setSection_sub("");
        sectionBean.setSection_title("");
        // Inserts the section in third place, so the parsed array must hold at least two sections
        // or add throws IndexOutOfBoundsException.
        sections.add(2, sectionBean);
    }
}
