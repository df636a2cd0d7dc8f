/*
 * Runs a company onboarding application as a three-stage flow. When launched with the apply flag,
 * it loads the first form straight away. Otherwise it first fetches the review status and shows
 * the completed page, the rejection page with its reason, or leaves the layout as it is for any
 * other status. Each form stage is fetched from the server and rendered by CompanyApplyAdapter
 * from the shared addProduct model. That model is edited in place through EventBus
 * FilterOptionBean events and image-upload callbacks, then submitted as JSON. All three network
 * calls share one onSuccess, told apart by request id, and the step field ties together the
 * request URLs, the step indicator and back navigation.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.CompanyApplyAdapter;
import org.dalvonia.merchantmodule.databinding.ApplyStepBaseBinding;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.entity.CompanyStatusEntity;
import org.dalvonia.merchantmodule.event.FilterOptionBean;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyApplyActivity extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {

    ApplyStepBaseBinding binding;

    /**
     * Current stage. Values 1 and 2 select the apply_first and apply_second endpoints, and 3 means
     * both stages were accepted and the completed page is shown. StepAdapter highlights every
     * indicator cell whose index plus one is at most this value.
     */
    private int step = 1;

    private CompanyApplyAdapter adapter;

    /**
     * Form model of the stage currently shown. It is replaced on each successful form load, and
     * its section lists are changed in place by events and uploads before submitStep serialises
     * them.
     */
    public AddProductEntity addProduct;

    /**
     * groupPosition and itemPosition remember which field asked for an image, so onResult can write
     * the uploaded URL back into that field. selectLimit is how many images the picker may return.
     */
    private int groupPosition, itemPosition, selectLimit;

    private CompanyStatusEntity companyStatus;

    /**
     * companyApply comes from the launch extra. hasLicenseSection records whether the last section
     * group is the food_business_license group, so toggleLicenseSection neither appends nor
     * removes it twice.
     */
    private boolean companyApply, hasLicenseSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_apply);
        initScreen();
    }

    private void initScreen() {
        setupToolbarTitle(binding.toolbar, "申请企业入驻");
        // Registered here and unregistered in onDestroy, so picker and category events reach
        // onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);
        // The extras must hold a company_apply string, otherwise this line throws. Only the exact
        // value "company_apply" skips the status request.
        companyApply = getIntent().getExtras().getString("company_apply").equals("company_apply");
        if (!companyApply) {
            requestStatus();
        } else {
            showForm();
        }
    }

    /**
     * 条约跳转
     */
    public void jumpActivity(View view) {
        Bundle bundle = new Bundle();
        // Opens the agreement page in the web activity, using the URL stored in preferences under
        // entryAgreement.
        bundle.putString("url", PreferenceHelper.getInstance(activity).getString("entryAgreement"));
        ActivityUtils.startActivity(activity, ActivityWeb.class, bundle);
    }

    /**
     * 申请状态完成
     */
    private void showCompletedPage() {
        // Hides the form and shows the stage-3 panel. The step strip gets a white background and a
        // top margin of one app_line dimension.
        binding.llInputInfo.setVisibility(View.GONE);
        binding.llStep3.setVisibility(View.VISIBLE);
        binding.rvStep.setBackgroundColor(activity.getResources().getColor(R.color.app_background_white));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rvStep.getLayoutParams();
        params.topMargin = (int) activity.getResources().getDimension(R.dimen.app_line);
        binding.rvStep.requestLayout();
    }

    private void showForm() {
        binding.llInputInfo.setVisibility(View.VISIBLE);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitStep();
            }
        });

        binding.llEditAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing again restarts from stage 1: step is reset, the indicator is redrawn and
                // the first-stage form is reloaded.
                binding.llInputInfo.setVisibility(View.VISIBLE);
                binding.llStep3.setVisibility(View.GONE);
                step = 1;
                binding.rvStep.getAdapter().notifyDataSetChanged();
                requestStep();
            }
        });
        // initSteps installs a fresh StepAdapter, so the indicator reflects whatever step holds at
        // this point.
        initSteps();
        requestStep();
    }

    /**
     * 根据审核状态展示不同页面
     */
    private void showApplyStatus() {
        // Status "2" jumps straight to stage 3 and the completed page, and "3" shows the rejection
        // reason. Both edit-again buttons reset step to 1 and rebuild the form through showForm,
        // which also replaces the llEditAgain listener set here.
        if (companyStatus.getList().getInfo().getStatus().equals("2")) {
            step = 3;
            initSteps();
            showCompletedPage();
            binding.llEditAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    step = 1;
                    binding.llStep3.setVisibility(View.GONE);
                    showForm();
                }
            });
        } else if (companyStatus.getList().getInfo().getStatus().equals("3")) {
            binding.llInputInfo.setVisibility(View.GONE);
            binding.llFailed.setVisibility(View.VISIBLE);
            binding.tvFailedReason.setText(companyStatus.getList().getInfo().getReason());
            binding.tvEditAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    step = 1;
                    binding.llFailed.setVisibility(View.GONE);
                    showForm();
                }
            });
        }
    }

    /**
     * 获取审核状态
     */
    private void requestStatus() {
        showProgress(0);
        // Request id 2 routes the reply to the status branch of onSuccess.
        postRequest("companys/status", null, this, 2);
    }

    /**
     * 提交信息
     */
    private void submitStep() {
        showProgress(0);
        // The whole current section model is sent as one "data" JSON parameter to the endpoint for
        // this stage. Request id 1 makes onSuccess advance step when the code is 40000.
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("data", gson.toJson(addProduct.getList().getSection()));
        String url = "";
        if (step == 1) {
            url = "companys/apply_first";
        } else if (step == 2) {
            url = "companys/apply_second";
        }
        getRequest(url, params, this, 1);
    }

    /**
     * 请求申请步骤
     */
    private void requestStep() {
        showProgress(0);
        String url = "";
        if (step == 1) {
            url = "companys/apply_first";
        } else if (step == 2) {
            url = "companys/apply_second";
        }
        // Request id 0: on success the reply replaces addProduct and the list adapter.
        postRequest(url, null, this, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initScreen. Without it, the bus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Draws the three-cell progress strip. Each cell takes a third of the screen width, because
     * its width is the screen width divided by the item count.
     */
    private class StepAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        StepAdapter(List<Integer> list) {
            super(R.layout.company_apply_step, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, Integer item) {
            bindStep(holder, item);
        }

        protected void bindStep(BaseViewHolder holder, Integer item) {
            int position = holder.getAdapterPosition();
            TextView tvTitle = holder.getView(R.id.tv_title);
            ImageView imgCurStep = holder.getView(R.id.img_cur_step);
            View line = holder.getView(R.id.line);
            // The connector line is hidden only on the last cell, index 2.
            holder.setVisible(R.id.line, position != 2);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.convertView.getLayoutParams();
            params.width = ActivityUtils.getScreenWidth(mContext) / getItemCount();
            // A cell is active when its one-based number is at most step. For example, at step 2,
            // cells 0 and 1 get the highlight colour and true icons while cell 2 stays light.
            if (position + 1 <= step) {
                tvTitle.setTextColor(getResources().getColor(R.color.app_home_color));
                line.setBackgroundColor(getResources().getColor(R.color.app_home_color));
                if (position == 0) {
                    imgCurStep.setImageResource(R.mipmap.company_apply_step1_true);
                } else if (position == 1) {
                    imgCurStep.setImageResource(R.mipmap.company_apply_step2_true);
                } else if (position == 2) {
                    imgCurStep.setImageResource(R.mipmap.company_apply_step3_true);
                }
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.app_text_light));
                line.setBackgroundColor(getResources().getColor(R.color.app_text_light));
                // The first cell shows the same true icon in both states, so only its colours
                // change.
                if (position == 0) {
                    imgCurStep.setImageResource(R.mipmap.company_apply_step1_true);
                } else if (position == 1) {
                    imgCurStep.setImageResource(R.mipmap.company_apply_step2_false);
                } else if (position == 2) {
                    imgCurStep.setImageResource(R.mipmap.company_apply_step3_false);
                }
            }
            if (position == 0) {
                tvTitle.setText("身份信息");
            } else if (position == 1) {
                tvTitle.setText("店铺信息");
            } else if (position == 2) {
                tvTitle.setText("提交信息");
            }
        }
    }

    /**
     * 初始化步骤
     */
    private void initSteps() {
        binding.rvStep.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<Integer> steps = new ArrayList<>();
        // Items are just the indexes 0 to 2; bindStep reads the adapter position rather than the
        // item value.
        for (int i = 0; i < 3; i++) {
            steps.add(i);
        }
        binding.rvStep.setAdapter(new StepAdapter(steps));
    }

    @Override
    public void onResult(int key, List<ImageUploader.UploadedImage> images) {
        // The target field is the one recorded by the sort-order 1 event. Only the first uploaded
        // image is used, and it is added or written over index 0 of the field's values, leaving
        // any later entries untouched.
        String name = addProduct.getList().getSection().get(groupPosition).get(itemPosition).getName();
        List<String> list = addProduct.getList().getSection().get(groupPosition).get(itemPosition).getValue();
        if (list.size() == 0) {
            list.add(images.get(0).getUrl());
        } else {
            list.set(0, images.get(0).getUrl());
        }
        // Refreshes the adapter position equal to the group index.
        adapter.notifyItemChanged(groupPosition);
    }

    @Override
    public void onSuccess(String response, int requestId) {
        dismissProgress();
        if (requestId == 0) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("code").equals("40000")) {
                    addProduct = JSON.parseObject(response, AddProductEntity.class);
                    adapter = new CompanyApplyAdapter(addProduct.getList().getSection(), addProduct.getList().getCategory());
                    // Runs before any category event can toggle the license group, so a license
                    // group already sent by the server is recorded and not appended a second time.
                    if (step == 2) checkLicenseSection();
                    binding.list.setAdapter(adapter);
                } else {
                    // A failed stage-2 load drops step back to 1, so it no longer names a stage
                    // whose form is not loaded.
                    if (step == 2) step--;
                    showToast(object.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (requestId == 1) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("code").equals("40000")) {
                    // Stage accepted: 1 becomes 2 and loads the second form, and 2 becomes 3 and
                    // shows the completed page.
                    step++;
                    binding.rvStep.getAdapter().notifyDataSetChanged();
                    if (step == 3) {
                        showCompletedPage();
                    } else {
                        requestStep();
                    }
                } else {
                    showToast(object.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            if (requestId == 2) {
                //审核状态
                JSONObject object = new JSONObject(response);
                // optString yields an empty string when code is absent, so a reply without a code
                // shows nothing.
                if (object.optString("code").equals("40000")) {
                    companyStatus = JSON.parseObject(response, CompanyStatusEntity.class);
                    showApplyStatus();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Request request, IOException e, int requestId) {
        // Only the progress dialog is dismissed; step and the form model are left unchanged.
        dismissProgress();
    }

    /**
     * Handled on the main thread because every branch touches the adapter. The target field is
     * always section group getGroupIndex, item getCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterOptionBean filter) {
        //SortOrder 1获取图片 2删除图片 3选择主营类目
        if (filter.getSortOrder() == 1) {
            // Stored because onResult arrives later and needs to know which field to write.
            itemPosition = filter.getCount();
            groupPosition = filter.getGroupIndex();
            // The name carries the number of images to pick as a decimal string. Integer.parseInt
            // throws on anything else.
            selectLimit = Integer.parseInt(filter.getName());
            selectImages(selectLimit, 2, null, CompanyApplyActivity.this);
        } else if (filter.getSortOrder() == 2) {
            //删除图片
            addProduct.getList().getSection().get(filter.getGroupIndex()).get(filter.getCount()).getValue().remove(filter.getPageSize());
            // The image removed is the one at index getPageSize in that field's value list.
            adapter.notifyDataSetChanged();
        } else if (filter.getSortOrder() == 3) {
            //主营类目刷新
            int index = Integer.parseInt(filter.getName());
            AddProductEntity.ListBean.SectionBean bean = addProduct.getList().getSection().get(filter.getGroupIndex()).get(filter.getCount());
            List<AddProductEntity.ListBean.SectionBean.ChildBean> child = bean.getChild();
            // Each child's first value has the form "label,flag". The chosen index gets flag 1 and
            // every other child gets 0, so with index 1, "A,1" and "B,0" become "A,0" and "B,1".
            for (int i = 0; i < child.size(); i++) {
                String flag = child.get(i).getValue().get(0);
                String[] str = flag.split(",");
                if (index == i) {
                    child.get(i).getValue().set(0, str[0] + ",1");
                } else {
                    child.get(i).getValue().set(0, str[0] + ",0");
                }
            }

            // The field's own first value becomes the chosen child's title, added if the list is
            // empty.
            if (bean.getValue().size() == 0) {
                bean.getValue().add(child.get(index).getTitle());
            } else {
                bean.getValue().set(0, child.get(index).getTitle());
            }

            //自动拉取模块 1需要
            toggleLicenseSection(child.get(index).getOther().equals("1"));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the license group present when the last group starts with a food_business_license
     * field; this method never clears the flag. The section list and its last group must both be
     * non-empty, or the indexing throws.
     */
    private void checkLicenseSection() {
        List<List<AddProductEntity.ListBean.SectionBean>> list = addProduct.getList().getSection();
        if (list.get(list.size() - 1).get(0).getName().equals("food_business_license"))
            hasLicenseSection = true;
    }

    /**
     * Showing appends a group with one required single-image field named food_business_license,
     * which checkLicenseSection recognises by that name. Hiding removes the last group, so it
     * relies on the license group being last.
     */
    private void toggleLicenseSection(boolean show) {
        List<List<AddProductEntity.ListBean.SectionBean>> list = addProduct.getList().getSection();
        if (show && !hasLicenseSection) {
            List<AddProductEntity.ListBean.SectionBean> list1 = new ArrayList<>();
            AddProductEntity.ListBean.SectionBean bean = new AddProductEntity.ListBean.SectionBean();
            bean.setType("img_view");
            bean.setRequired("1");
            bean.setTitle("食品经营许可证");
            bean.setNum("1");
            bean.setTop("10");
            bean.setName("food_business_license");
            bean.setValue(new ArrayList<String>());
            bean.setChild(new ArrayList<AddProductEntity.ListBean.SectionBean.ChildBean>());
            bean.setPlaceholder("");
            bean.setHeight("");
            bean.setWidth("");
            list1.add(bean);
            list.add(list1);
            hasLicenseSection = true;
        } else if (!show && hasLicenseSection) {
            int size = addProduct.getList().getSection().size();
            list.remove(addProduct.getList().getSection().get(size - 1));
            hasLicenseSection = false;
        }
    }

    @Override
    public void onBackPressed() {
        // From stage 2, the back key returns to stage 1 and reloads its form instead of leaving.
        // At stage 1 or 3 it closes the activity.
        if (step == 2) {
            step--;
            requestStep();
            binding.rvStep.getAdapter().notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
