/*
 * Drives the specification picker in a shopping-cart dialog for products with one, two or three
 * specification dimensions. bind finds the order's SKU in the product's spec_list by id, fills
 * stock, price and dimension titles, checks the matching tags, and reports onConfirm or onCancel
 * to the listener. With one or two dimensions, onSpec1Selected and onSpec2Selected feed
 * getClickText, which turns the checked pair into an SKU. With three dimensions, the tag listeners
 * update selectedSpec1..3 and call recomputeAvailability; it fills the enabledSpec lists,
 * applyEnabledTags greys out incompatible tags, and showSku reports a full match. Both paths hand
 * the resolved SKU to listener.onOrderInfo, and bind must run before anything else because it sets
 * product and every view field.
 */
package org.dalvonia.orderprocessmodule.spec;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarChildEntity;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarTypeEntityNew;
import org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_1_Shoppingcar;
import org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_2_ShoppingCar;
import org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_3_ShoppingCar;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * One instance keeps its state across bind calls. The all and enabled lists are cleared only in
 * the three-dimension branch, and bind never resets the selected indices, so a value it cannot
 * find keeps whatever index an earlier bind left.
 */
public class SpecSelector {

    /**
     * Used for string resources, toasts and the error message shown when the order's SKU is not in
     * the product.
     */
    private Context context;
    /**
     * Receives onConfirm or onCancel from bind, and onOrderInfo each time an SKU is resolved from
     * the current selection.
     */
    private OrderActionListener listener;

    /**
     * tvSkuInfo shows either a prompt or the chosen values, tvStock and tvPrice show the resolved
     * SKU, and the two title views hold dimension names copied from the order's SKU entry.
     */
    private TextView tvSkuInfo, tvStock, tvPrice, tvSpec2Title, tvSpec1Title;
    private ImageView ivImage;
    /**
     * The code treats tag view i in each group as the value at index i of the matching spec list.
     * applyEnabledTags and every getTagView call rely on that alignment.
     */
    private TagGroupSpec_1_Shoppingcar tagGroupSpec1;
    private TagGroupSpec_2_ShoppingCar tagGroupSpec2;

    /**
     * Row holding the third dimension; it is made visible only when the product's spec3 list is
     * non-empty and hidden otherwise.
     */
    private LinearLayout layoutSpec3;
    private TextView tvSpec3;
    private TagGroupSpec_3_ShoppingCar tagGroupSpec3;

    /**
     * Reset to true at the start of bind. It turns false in the two- and three-dimension branches
     * when no spec_list entry has the order's SKU id, and that choice sends onCancel instead of
     * onConfirm.
     */
    private Boolean specValid = true;

    /**
     * Indices into spec1 and spec2 used by getClickText on the one- and two-dimension path; they
     * are -1 until onSpec1Selected or onSpec2Selected runs.
     */
    private int clickedSpec1 = -1;
    private int clickedSpec2 = -1;


    /**
     * Set by bind and read by every other method, which therefore needs bind to have run first.
     */
    private ShoppingCarTypeEntityNew product;

    /**
     * Details of the last resolved SKU. getClickText and showSku overwrite them just before
     * passing them to listener.onOrderInfo.
     */
    private String skuId = "";
    private String specSummary = "";
    private String imageUrl = "";
    private String extraText = "";
    private String stock = "";
    private String price = "";

    /**
     * Copies of the product's three value lists, filled only in the three-dimension branch of
     * bind. applyEnabledTags walks them to map each value to its tag position.
     */
    private List<String> allSpec1 = new ArrayList<>();
    private List<String> allSpec2 = new ArrayList<>();
    private List<String> allSpec3 = new ArrayList<>();

    /**
     * Values that still form an existing SKU with the current selection. They may hold duplicates,
     * since only contains() is used on them. An empty list makes applyEnabledTags leave that
     * group's tags as they are.
     */
    private List<String> enabledSpec1 = new ArrayList<>();
    private List<String> enabledSpec2 = new ArrayList<>();
    private List<String> enabledSpec3 = new ArrayList<>();

    /**
     * Three-dimension selection as indices into spec1, spec2 and spec3, where -1 means nothing is
     * chosen. bind's lookup and the tag listeners set them.
     */
    private int selectedSpec1 = -1;
    private int selectedSpec2 = -1;
    private int selectedSpec3 = -1;

    /**
     * Only stores its arguments; views and product arrive later through bind.
     */
    public SpecSelector(Context context, OrderActionListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * The dialog must contain every view id looked up here. order.getSku_id() must be non-null,
     * because equals is called on it. The branch is chosen by the product's value lists: spec3
     * non-empty gives three dimensions, else spec2 non-empty gives two, else one.
     */
    public void bind(final ShoppingCarTypeEntityNew shoppingCarType, View dialog, ShoppingCarChildEntity order) {

        // Reset so that a failed earlier bind does not turn this product's confirm into a cancel.
        product = shoppingCarType;
        specValid = true;

        tvSkuInfo = dialog.findViewById(R.id.tv_type);
        tvStock = dialog.findViewById(R.id.tv_num);
        tvPrice = dialog.findViewById(R.id.tv_size);
        tvSpec2Title = dialog.findViewById(R.id.sducr);
        tvSpec1Title = dialog.findViewById(R.id.yanse);
        ivImage = dialog.findViewById(R.id.image);
        tagGroupSpec1 = dialog.findViewById(R.id.tag_spec_1);
        tagGroupSpec2 = dialog.findViewById(R.id.tag_spec_2);

        // Initial text from the order. The selection logic below overwrites it once a tag is
        // reported or enablement is applied.
        tvSkuInfo.setText(order.getSku_info());
        tagGroupSpec1.setTags(shoppingCarType.getList().getSpec1());
        // Group 1 is handed this selector in every branch; group 2 gets it only in the
        // two-dimension branch.
        tagGroupSpec1.bindTags(shoppingCarType, dialog, context, this);
        tagGroupSpec1.setVisibility(View.VISIBLE);


        // Looked up before branching because every branch either shows or hides the spec3 row.
        layoutSpec3 = dialog.findViewById(R.id.lin_spec3);
        tvSpec3 = dialog.findViewById(R.id.tv_spec3);
        tagGroupSpec3 = dialog.findViewById(R.id.tag_spec_3);

        /**
         * 三级规格
         */
        if (shoppingCarType.getList().getSpec3().size() > 0) {

            // Cleared because the same instance can be rebound to another product. Without this,
            // values from the previous product would stay in the lists and misalign the tag
            // positions.
            allSpec1.clear();
            allSpec2.clear();
            allSpec3.clear();
            enabledSpec1.clear();
            enabledSpec2.clear();
            enabledSpec3.clear();
            String selectSpeci1 = "";
            String selectSpeci2 = "";
            String selectSpeci3 = "";
            // These copies are what applyEnabledTags compares against, so they must be filled
            // before its call further down.
            allSpec1.addAll(shoppingCarType.getList().getSpec1());
            allSpec2.addAll(shoppingCarType.getList().getSpec2());
            allSpec3.addAll(shoppingCarType.getList().getSpec3());

            layoutSpec3.setVisibility(View.VISIBLE);

            tagGroupSpec1.setThree_spec( true);
            tagGroupSpec2.setThree_spec(true);

            tagGroupSpec2.setVisibility(View.VISIBLE);
            tagGroupSpec2.setTags(shoppingCarType.getList().getSpec2());
            tagGroupSpec3.setTags(shoppingCarType.getList().getSpec3());
            // Linear search by SKU id, where the break makes the first match win. The else path
            // shows the error only when the last index also fails, after every entry has missed.
            // With an empty spec_list the body never runs and specValid stays true.
            for (int i = 0; i < shoppingCarType.getList().getSpec_list().size(); i++) {

                if (order.getSku_id().equals(shoppingCarType.getList().getSpec_list().get(i).getId())) {

                    // Stock and price come from the matched entry and are prefixed with string
                    // resources.
                    tvStock.setText(context.getString(R.string.Inventory_) + shoppingCarType.getList().getSpec_list().get(i).getStock());
                    tvPrice.setText(context.getString(R.string.RMB) + " " + shoppingCarType.getList().getSpec_list().get(i).getPrice());

                    // These three values are the keys for both the index lookups and the
                    // compatibility filter below.
                    selectSpeci1 = shoppingCarType.getList().getSpec_list().get(i).getSpec1();
                    selectSpeci2 = shoppingCarType.getList().getSpec_list().get(i).getSpec2();
                    selectSpeci3 = shoppingCarType.getList().getSpec_list().get(i).getSpec3();

                    //屏显题头
                    tvSpec1Title.setText(shoppingCarType.getList().getSpec_list().get(i).getTitle1());
                    tvSpec2Title.setText(shoppingCarType.getList().getSpec_list().get(i).getTitle2());
                    tvSpec3.setText(shoppingCarType.getList().getSpec_list().get(i).getTitle3());

                    break;

                } else {
                    if (i == shoppingCarType.getList().getSpec_list().size() - 1) {
                        Toast.makeText(context, context.getString(R.string.shoppingcar_product_error), Toast.LENGTH_SHORT).show();
                        specValid = false;
                    }
                }
            }

            // Each loop turns a remembered value into its position. For example, with spec1 [Red,
            // Blue] and the order's SKU having spec1 Blue, selectedSpec1 becomes 1.
            if (specValid) {
                //identify selected specification
                for (int i = 0; i < shoppingCarType.getList().getSpec1().size(); i++) {

                    if (selectSpeci1.equals(shoppingCarType.getList().getSpec1().get(i))) {
                        selectedSpec1 = i;
                        break;
                    }
                }

                for (int j = 0; j < shoppingCarType.getList().getSpec2().size(); j++) {

                    if (selectSpeci2.equals(shoppingCarType.getList().getSpec2().get(j))) {
                        selectedSpec2 = j;
                        break;
                    }
                }

                for (int k = 0; k < shoppingCarType.getList().getSpec3().size(); k++) {

                    if (selectSpeci3.equals(shoppingCarType.getList().getSpec3().get(k))) {
                        selectedSpec3 = k;
                        break;
                    }
                }

                // For each dimension, this collects the values that form an existing SKU together
                // with the other two remembered values. For example, with entries (Red,S,A),
                // (Red,M,B), (Blue,M,B) and the order on (Red,M,B), enabledSpec1 gets Red and
                // Blue, enabledSpec2 gets M, and enabledSpec3 gets B.
                for (int a = 0; a < shoppingCarType.getList().getSpec_list().size(); a++) {

                    if (shoppingCarType.getList().getSpec_list().get(a).getSpec2().equals(selectSpeci2) && shoppingCarType.getList().getSpec_list().get(a).getSpec3().equals(selectSpeci3)) {
                        enabledSpec1.add(shoppingCarType.getList().getSpec_list().get(a).getSpec1());
                    }

                    if (shoppingCarType.getList().getSpec_list().get(a).getSpec1().equals(selectSpeci1) && shoppingCarType.getList().getSpec_list().get(a).getSpec3().equals(selectSpeci3)) {
                        enabledSpec2.add(shoppingCarType.getList().getSpec_list().get(a).getSpec2());
                    }

                    if (shoppingCarType.getList().getSpec_list().get(a).getSpec2().equals(selectSpeci2) && shoppingCarType.getList().getSpec_list().get(a).getSpec1().equals(selectSpeci1)) {
                        enabledSpec3.add(shoppingCarType.getList().getSpec_list().get(a).getSpec3());
                    }

                }

                // Enablement is applied first and the checks come after it, so the last state
                // written to the three selected tags is checked.
                applyEnabledTags();

                tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);

                // Called only when the order's SKU was found; otherwise onCancel is sent. The tag
                // listeners are installed either way.
                listener.onConfirm();

            } else {
                listener.onCancel();
            }

            // Only the three-dimension branch installs listeners here. The other branches check
            // tags and call onSpec1Selected and onSpec2Selected directly.
            setupTagListeners();

        } else if (shoppingCarType.getList().getSpec2().size() > 0)

        {
            // Two dimensions: the third row is hidden, and group 2 is filled and bound with this
            // selector.
            tagGroupSpec1.setThree_spec(false);
            tagGroupSpec2.setThree_spec(false);

            tagGroupSpec2.setVisibility(View.VISIBLE);
            layoutSpec3.setVisibility(View.GONE);

            tagGroupSpec2.setTags(shoppingCarType.getList().getSpec2());
            tagGroupSpec2.bindTags(shoppingCarType, dialog, context, this);
            String selectSpeci1 = "";
            String selectSpeci2 = "";

            // Same id search as the three-dimension branch, but only two values and two titles are
            // remembered.
            for (int i = 0; i < shoppingCarType.getList().getSpec_list().size(); i++) {

                if (order.getSku_id().equals(shoppingCarType.getList().getSpec_list().get(i).getId())) {

                    tvStock.setText(context.getString(R.string.Inventory_) + shoppingCarType.getList().getSpec_list().get(i).getStock());
                    tvPrice.setText(context.getString(R.string.RMB) + " " + shoppingCarType.getList().getSpec_list().get(i).getPrice());

                    selectSpeci1 = shoppingCarType.getList().getSpec_list().get(i).getSpec1();
                    selectSpeci2 = shoppingCarType.getList().getSpec_list().get(i).getSpec2();

                    String title1 = shoppingCarType.getList().getSpec_list().get(i).getTitle1();
                    String title2 = shoppingCarType.getList().getSpec_list().get(i).getTitle2();

                    //屏显题头
                    tvSpec1Title.setText(title1);
                    tvSpec2Title.setText(title2);

                    break;

                } else {
                    if (i == shoppingCarType.getList().getSpec_list().size() - 1) {
                        Toast.makeText(context, context.getString(R.string.shoppingcar_product_error), Toast.LENGTH_SHORT).show();
                        specValid = false;
                    }
                }
            }

            // Spec 1 is checked and reported before spec 2. The first getClickText call therefore
            // sees only group 1 checked and shows the spec-2 prompt. The second call sees both
            // groups checked and resolves the SKU.
            if (specValid) {
                //identify selected specification
                for (int i = 0; i < shoppingCarType.getList().getSpec1().size(); i++) {

                    if (selectSpeci1.equals(shoppingCarType.getList().getSpec1().get(i))) {
                        // Each tag is checked before its callback because getClickText decides by
                        // reading each group's checked tags.
                        tagGroupSpec1.getTagView(i).setChecked(true);
                        onSpec1Selected(i);
                        break;
                    }
                }

                for (int j = 0; j < shoppingCarType.getList().getSpec2().size(); j++) {

                    if (selectSpeci2.equals(shoppingCarType.getList().getSpec2().get(j))) {
                        tagGroupSpec2.getTagView(j).setChecked(true);
                        onSpec2Selected(j);
                        break;
                    }
                }

                // Sent only when the order's SKU id was found in spec_list.
                listener.onConfirm();

            } else {
                listener.onCancel();
            }
        } else

        {
            // One dimension: group 2, the spec3 row and the spec-2 title are all hidden.
            tagGroupSpec1.setThree_spec(false);

            tagGroupSpec2.setVisibility(View.GONE);
            layoutSpec3.setVisibility(View.GONE);
            tvSpec2Title.setVisibility(View.GONE);

            String selectSpeci1 = "";

            // Unlike the other branches, a miss here shows no toast and leaves specValid alone.
            // selectSpeci1 keeps its initial value and onConfirm is still sent below.
            for (int i = 0; i < shoppingCarType.getList().getSpec_list().size(); i++) {

                if (order.getSku_id().equals(shoppingCarType.getList().getSpec_list().get(i).getId())) {

                    selectSpeci1 = shoppingCarType.getList().getSpec_list().get(i).getSpec1();

                    tvStock.setText(context.getString(R.string.Inventory_) + shoppingCarType.getList().getSpec_list().get(i).getStock());
                    tvPrice.setText(context.getString(R.string.RMB) + " " + shoppingCarType.getList().getSpec_list().get(i).getPrice());
                    break;
                }
            }


            // The matching spec-1 tag is checked and then reported, which lets getClickText
            // resolve the SKU by spec 1 alone.
            for (int j = 0; j < shoppingCarType.getList().getSpec1().size(); j++) {

                if (selectSpeci1.equals(shoppingCarType.getList().getSpec1().get(j))) {
                    tagGroupSpec1.getTagView(j).setChecked(true);
                    onSpec1Selected(j);
                    break;
                }
            }

            // Always sent in this branch, whether or not the order's SKU was found.
            listener.onConfirm();

        }

    }

    /**
     * 记录规格1的选中位置并刷新显示
     */
    public void onSpec1Selected(int clickedSpec1) {

        // Stores the index for getClickText. It is read there only when group 1 has a checked tag.
        this.clickedSpec1 = clickedSpec1;
        getClickText();
    }

    /**
     * Stores the spec-2 index. getClickText uses it only once both groups have a check.
     */
    public void onSpec2Selected(int clickedSpec2) {
        this.clickedSpec2 = clickedSpec2;
        getClickText();
    }

    /**
     * The dimension count is decided by the size of spec2, not spec3. Every spec_list entry
     * matching the chosen values updates the stored fields and fires onOrderInfo, because there is
     * no break. If several entries match, the listener is called once per match and the last one's
     * values remain.
     */
    private void getClickText() {
        int listSize = product.getList().getSpec_list().size();

        String spec1, spec2;
        // A non-empty spec2 selects the two-dimension handling; otherwise only spec 1 is
        // considered.
        int spec2Size = product.getList().getSpec2().size();

        /**
         * 两个规格
         */
        if (spec2Size > 0) {
            // Prompt cases: spec 1 checked alone asks for the spec-2 title, spec 2 checked alone
            // asks for the spec-1 title, and neither checked asks for both. Only with both checked
            // does the code go on to resolve an SKU.
            if (tagGroupSpec1.getCheckTags().length > 0 && tagGroupSpec2.getCheckTags().length == 0) {
                tvSkuInfo.setText(context.getString(R.string.please_select) + tvSpec2Title.getText().toString());
            } else if (tagGroupSpec1.getCheckTags().length == 0 && tagGroupSpec2.getCheckTags().length > 0) {
                tvSkuInfo.setText(context.getString(R.string.please_select) + " " + tvSpec1Title.getText().toString());
            } else if (tagGroupSpec1.getCheckTags().length == 0 && tagGroupSpec2.getCheckTags().length == 0) {
                tvSkuInfo.setText(context.getString(R.string.please_select) + " " + tvSpec1Title.getText().toString() + " " + tvSpec2Title.getText().toString());
            } else {

                // Both clicked indices must be valid positions here. They come from the last
                // onSpec1Selected and onSpec2Selected calls, not from the groups' checked tags.
                spec1 = product.getList().getSpec1().get(clickedSpec1).toString();
                spec2 = product.getList().getSpec2().get(clickedSpec2).toString();

                tvSkuInfo.setText(context.getString(R.string.tips_has_select) + "'" + spec1 + "' '" + spec2 + "'");
                // Titles are always taken from spec_list entry 0. For example, titles Color and
                // Size with Red and M give "Color : Red  Size : M".
                specSummary = product.getList().getSpec_list().get(0).getTitle1() + " : " + spec1 + "  " + product.getList().getSpec_list().get(0).getTitle2() + " : " + spec2;

                for (int i = 0; i < listSize; i++) {

                    if (product.getList().getSpec_list().get(i).getSpec1().equals(spec1) && product.getList().getSpec_list().get(i).getSpec2().equals(spec2)) {

                        skuId = product.getList().getSpec_list().get(i).getId();
                        imageUrl = product.getList().getSpec_list().get(i).getImg();
                        // The price uses a literal yuan sign, while bind prefixes it with the RMB
                        // string resource.
                        tvPrice.setText("￥" + product.getList().getSpec_list().get(i).getPrice());
                        price = product.getList().getSpec_list().get(i).getPrice();
                        tvStock.setText(context.getString(R.string.tips_storage_head) + product.getList().getSpec_list().get(i).getStock());
                        this.stock = product.getList().getSpec_list().get(i).getStock();
                        // getImg() must be non-null, since toString() is called on it. FIT_XY
                        // stretches the image to fill the view.
                        ImageLoader.getInstance().load(ivImage, product.getList().getSpec_list().get(i).getImg().toString());
                        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);

                        listener.onOrderInfo(specSummary, skuId, imageUrl, price, stock);

                    }
                }
            }
        } else {

            // One dimension: only group 1's check matters, and each entry with that spec-1 value
            // counts as a match.
            if (tagGroupSpec1.getCheckTags().length > 0) {

                spec1 = product.getList().getSpec1().get(clickedSpec1).toString();

                tvSkuInfo.setText(context.getString(R.string.tips_has_select) + "'" + spec1 + "'");
                // The summary holds only the first title and the chosen value.
                specSummary = product.getList().getSpec_list().get(0).getTitle1() + " ：" + spec1;

                for (int i = 0; i < listSize; i++) {

                    if (product.getList().getSpec_list().get(i).getSpec1().equals(spec1)) {

                        skuId = product.getList().getSpec_list().get(i).getId();
                        imageUrl = product.getList().getSpec_list().get(i).getImg();
                        tvPrice.setText("￥" + product.getList().getSpec_list().get(i).getPrice());
                        price = product.getList().getSpec_list().get(i).getPrice();
                        tvStock.setText(context.getString(R.string.tips_storage_head) + product.getList().getSpec_list().get(i).getStock());
                        this.stock = product.getList().getSpec_list().get(i).getStock();
                        ImageLoader.getInstance().load(ivImage, product.getList().getSpec_list().get(i).getImg().toString());
                        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);

                        listener.onOrderInfo(specSummary, skuId, imageUrl, price, stock);

                    }
                }
            } else {
                tvSkuInfo.setText(context.getString(R.string.please_select) + " " + tvSpec1Title.getText().toString());
            }
            // Hidden on every call in this branch, keeping group 2 out of view for
            // single-dimension products.
            tagGroupSpec2.setVisibility(View.GONE);
        }
    }


    /**
     * Gives the three groups the same behaviour. Tapping a checked tag clears that dimension;
     * tapping an unchecked one makes it the single choice. Each change is followed by
     * recomputeAvailability.
     */
    private void setupTagListeners() {
        //选中规格1
        tagGroupSpec1.setOnTagChangeListener(new TagGroupSpec_1_Shoppingcar.OnTagChangeListener() {
            @Override
            public void onTagGroupChanged(TagGroupSpec_1_Shoppingcar tagGroup, String tag) {

            }

            @Override
            public void onTagChanged(TagGroupSpec_1_Shoppingcar.TagView tag, int position) {

                // A second tap on a checked tag deselects it and marks the dimension as unchosen
                // with -1.
                if (tag.getChecked()) {
                    tag.setChecked(false);
                    selectedSpec1 = -1;
                } else {
                    // Only enabled tags are unchecked here. A disabled tag that still carries a
                    // check keeps it until enablement is recomputed.
                    for (int i = 0; i < product.getList().getSpec1().size(); i++) {
                        if (tagGroupSpec1.getTagView(i).isEnabled()) {
                            tagGroupSpec1.getTagView(i).setChecked(false);
                        }
                    }
                    tag.setChecked(true);
                    selectedSpec1 = position;
                }
                // Runs after the index update, so the compute methods see the new selection.
                recomputeAvailability();
            }
        });
        //选中规格2
        tagGroupSpec2.setOnTagChangeListener(new TagGroupSpec_2_ShoppingCar.OnTagChangeListener() {
            @Override
            public void onTagGroupChanged(TagGroupSpec_2_ShoppingCar tagGroup, String tag) {

            }

            @Override
            public void onTagChanged(TagGroupSpec_2_ShoppingCar.TagView tag, int position) {
                // Same toggle rule as group 1, applied to spec 2.
                if (tag.getChecked()) {
                    tag.setChecked(false);
                    selectedSpec2 = -1;
                } else {
                    for (int i = 0; i < product.getList().getSpec2().size(); i++) {
                        if (tagGroupSpec2.getTagView(i).isEnabled()) {
                            tagGroupSpec2.getTagView(i).setChecked(false);
                        }
                    }
                    tag.setChecked(true);
                    selectedSpec2 = position;
                }
                // Spec-2 changes are reconciled the same way as spec-1 changes.
                recomputeAvailability();
            }
        });
        //选中规格3
        tagGroupSpec3.setOnTagChangeListener(new TagGroupSpec_3_ShoppingCar.OnTagChangeListener() {
            @Override
            public void onTagGroupChanged(TagGroupSpec_3_ShoppingCar tagGroup, String tag) {

            }

            @Override
            public void onTagChanged(TagGroupSpec_3_ShoppingCar.TagView tag, int position) {
                // Same toggle rule, applied to spec 3.
                if (tag.getChecked()) {
                    tag.setChecked(false);
                    selectedSpec3 = -1;
                } else {
                    for (int i = 0; i < product.getList().getSpec3().size(); i++) {
                        if (tagGroupSpec3.getTagView(i).isEnabled()) {
                            tagGroupSpec3.getTagView(i).setChecked(false);
                        }
                    }
                    tag.setChecked(true);
                    selectedSpec3 = position;
                }
                // Recomputes after each spec-3 change, deselection included.
                recomputeAvailability();
            }
        });
    }

    /**
     * 依据已选选项，调整可选标签
     */
    private void recomputeAvailability() {
        // 每次都先清空可选列表
        enabledSpec1.clear();
        enabledSpec2.clear();
        enabledSpec3.clear();
        // The first chosen dimension, in the order 1, 2, 3, decides which compute method runs. For
        // example, with spec 2 and spec 3 chosen and spec 1 not, computeFromSpec2 runs.
        if (selectedSpec1 != -1) {
            computeFromSpec1();
        } else if (selectedSpec2 != -1) {
            computeFromSpec2();
        } else if (selectedSpec3 != -1) {
            computeFromSpec3();
        } else {
            // Nothing is chosen, so the indices are already -1. Every tag in all three groups is
            // re-enabled and unchecked, which undoes any earlier greying.
            selectedSpec1 = -1;
            selectedSpec2 = -1;
            selectedSpec3 = -1;
            // 都未选中：所有规格标签全解锁、且不勾选
            for (int i = 0; i < product.getList().getSpec1().size(); i++) {
                tagGroupSpec1.getTagView(i).setEnabled(true);
                tagGroupSpec1.getTagView(i).setChecked(false);
            }

            for (int i = 0; i < product.getList().getSpec2().size(); i++) {
                tagGroupSpec2.getTagView(i).setEnabled(true);
                tagGroupSpec2.getTagView(i).setChecked(false);
            }

            for (int i = 0; i < product.getList().getSpec3().size(); i++) {
                tagGroupSpec3.getTagView(i).setEnabled(true);
                tagGroupSpec3.getTagView(i).setChecked(false);
            }
        }
    }

    /**
     * 计算约束——以已选规格1为准
     */
    private void computeFromSpec1() {

        // 填充可选规格------------------begin----------------------
        if (selectedSpec1 != -1) {

            // The branch depends on which of spec 2 and spec 3 are also chosen: both, spec 2 only,
            // spec 3 only, or neither.
            if (selectedSpec2 != -1) {
                if (selectedSpec3 != -1) {
                    //if规格2，3都选------------------begin----------------------
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {
                        // All three are chosen, so each dimension keeps the values that pair with
                        // the other two. With entries (Red,S,A), (Red,M,B), (Blue,M,B) and Red, M,
                        // B chosen, enabledSpec1 is [Red, Blue], enabledSpec2 is [M] and
                        // enabledSpec3 is [B].
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                            enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                        }
                    }

                    // 填充可选规格------------------end----------------------
                    applyEnabledTags();

                    // The checks are re-applied after applyEnabledTags so the chosen tags remain
                    // checked.
                    tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                    tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                    tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);

                    // Finds the entry matching all three values. showSku runs after
                    // applyEnabledTags, so its text replaces the prompt that applyEnabledTags
                    // wrote.
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {

                            showSku(i);
                            break;
                        }
                    }
                    //if规格2，3都选------------------end----------------------
                } else {
                    //if规格2选------------------begin----------------------
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                        // Spec 1 and spec 2 are chosen. For example, with the entries above and
                        // Red plus M, spec 2 allows S and M, spec 1 allows Red and Blue, and spec
                        // 3 allows only B, the single value paired with both.
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                            enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                            enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                            enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                        }
                    }
                    // 填充可选规格------------------end----------------------
                    applyEnabledTags();

                    tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                    tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                }
                //if规格2选------------------end----------------------

            } else if (selectedSpec3 != -1) {
                //if规格3选------------------begin----------------------
                for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                    // Spec 1 and spec 3 are chosen: spec 3 is limited by spec 1, spec 1 by spec 3,
                    // and spec 2 by both.
                    if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                        enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                    }
                    if (product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                    }
                    if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                    }
                }

                // 填充可选规格------------------end----------------------
                applyEnabledTags();

                tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);
                //if规格3选------------------end----------------------
            } else {

                //设置未选任意一个规格标签互斥---------------begin-----
                for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                    // Only spec 1 is chosen, so spec 2 and spec 3 are limited to values seen with
                    // it. enabledSpec1 stays empty, which makes applyEnabledTags leave group 1
                    // alone.
                    if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                        enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                    }

                }

                // Re-enables every spec-1 tag so the user can switch to another value; the chosen
                // one is then checked again.
                for (int i = 0; i < tagGroupSpec1.getChildCount(); i++) {
                    tagGroupSpec1.getTagView(i).setEnabled(true);
                    tagGroupSpec1.getTagView(i).setChecked(false);
                }

                //设置未选任意一个规格标签互斥---------------end-----

                tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                // 填充可选规格------------------end----------------------

                applyEnabledTags();
            }
        }

    }

    /**
     * 计算约束——以已选规格2为准
     */
    private void computeFromSpec2() {
        // 填充可选规格------------------begin----------------------
        if (selectedSpec2 != -1) {

            // Mirrors computeFromSpec1, with spec 2 as the anchor dimension.
            if (selectedSpec1 != -1) {
                if (selectedSpec3 != -1) {

                    //if规格2，3都选------------------begin----------------------
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {
                        // All three are chosen, so each dimension is limited by the other two, as
                        // in computeFromSpec1.
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                            enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                        }
                    }
                    // 填充可选规格------------------end----------------------
                    applyEnabledTags();

                    // Checks follow enablement so the three chosen tags end up checked.
                    tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                    tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                    tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);

                    // Exact match on all three values, then showSku for that entry.
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {

                            showSku(i);
                            break;
                        }
                    }

                    // if规格2，3都选------------------end----------------------
                } else {
                    //if规格1选------------------begin----------------------
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                        // Spec 1 and spec 2 are chosen: each limits the other, and spec 3 is
                        // limited by both.
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                            enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                            enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                            enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                        }
                    }

                    // 填充可选规格------------------end----------------------
                    applyEnabledTags();

                    tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                    tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                }
                //if规格1选------------------end----------------------

            } else if (selectedSpec3 != -1) {
                //if规格3选------------------begin----------------------
                for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                    // Spec 2 and spec 3 are chosen. For example, with the entries above and M plus
                    // B, spec 3 allows B, spec 2 allows M, and spec 1 allows Red and Blue.
                    if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                        enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                    }
                    if (product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                    }
                    if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                    }
                }

                // 填充可选规格------------------end----------------------
                applyEnabledTags();

                // Re-checks the two chosen tags after enablement.
                tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);
                //if规格3选------------------end----------------------
            } else {

                //设置未选任意一个规格标签互斥---------------begin-----
                for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                    // Only spec 2 is chosen. enabledSpec2 stays empty, so applyEnabledTags does
                    // not change group 2.
                    if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                        enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                    }
                }

                // All spec-2 tags become selectable and unchecked before the chosen one is checked
                // again.
                for (int i = 0; i < tagGroupSpec2.getChildCount(); i++) {
                    tagGroupSpec2.getTagView(i).setEnabled(true);
                    tagGroupSpec2.getTagView(i).setChecked(false);
                }

                // 设置未选任意一个规格标签互斥---------------end-----

                tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                // 填充可选规格------------------end----------------------

                applyEnabledTags();
            }
        }
    }

    /**
     * 计算约束——以已选规格3为准
     */
    private void computeFromSpec3() {

        // 填充可选规格------------------begin----------------------
        if (selectedSpec3 != -1) {

            // Mirrors the other compute methods, with spec 3 as the anchor dimension.
            if (selectedSpec2 != -1) {

                if (selectedSpec1 != -1) {
                    //if规格1，2都选------------------begin----------------------
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {
                        // All three are chosen, so each dimension is limited by the other two.
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                            enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                        }
                    }
                    // 填充可选规格------------------end----------------------
                    applyEnabledTags();

                    // The checks are restored after applyEnabledTags.
                    tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                    tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                    tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);

                    // Exact three-value match, then showSku reports that SKU to the listener.
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                        if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {

                            showSku(i);
                            break;
                        }
                    }

                    //if规格1，2都选------------------end----------------------
                } else {
                    //if规格2选------------------begin----------------------
                    for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                        // Spec 2 and spec 3 are chosen: each limits the other, and spec 1 is
                        // limited by both.
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2))) {
                            enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                        }
                        if (product.getList().getSpec_list().get(i).getSpec2().equals(product.getList().getSpec2().get(selectedSpec2)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                            enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        }
                    }
                    // 填充可选规格------------------end----------------------
                    applyEnabledTags();

                    // Re-checks the chosen spec-2 and spec-3 tags.
                    tagGroupSpec2.getTagView(selectedSpec2).setChecked(true);
                    tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);
                }
                //if规格2选------------------end----------------------

            } else if (selectedSpec1 != -1) {
                //if规格1选------------------begin----------------------
                for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                    // Spec 1 and spec 3 are chosen: each limits the other, and spec 2 is limited
                    // by both.
                    if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1))) {
                        enabledSpec3.add(product.getList().getSpec_list().get(i).getSpec3());
                    }
                    if (product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                    }
                    if (product.getList().getSpec_list().get(i).getSpec1().equals(product.getList().getSpec1().get(selectedSpec1)) && product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                    }
                }

                // 填充可选规格------------------end----------------------
                applyEnabledTags();

                // Restores the checks on the two chosen tags after enablement.
                tagGroupSpec1.getTagView(selectedSpec1).setChecked(true);
                tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);
                //if规格1选------------------end----------------------
            } else {

                //设置未选任意一个规格标签互斥---------------begin-----
                for (int i = 0; i < product.getList().getSpec_list().size(); i++) {

                    // Only spec 3 is chosen, so spec 1 and spec 2 are limited to values seen with
                    // it. enabledSpec3 stays empty.
                    if (product.getList().getSpec_list().get(i).getSpec3().equals(product.getList().getSpec3().get(selectedSpec3))) {
                        enabledSpec1.add(product.getList().getSpec_list().get(i).getSpec1());
                        enabledSpec2.add(product.getList().getSpec_list().get(i).getSpec2());
                    }
                }

                // Every spec-3 tag is re-enabled and unchecked, and the chosen one is checked
                // again afterwards.
                for (int i = 0; i < tagGroupSpec3.getChildCount(); i++) {
                    tagGroupSpec3.getTagView(i).setEnabled(true);
                    tagGroupSpec3.getTagView(i).setChecked(false);
                }

                // 设置未选任意一个规格标签互斥---------------end-----

                tagGroupSpec3.getTagView(selectedSpec3).setChecked(true);
                // 填充可选规格------------------end----------------------

                applyEnabledTags();
            }
        }

    }


    /**
     * A group with an empty enabled list keeps its current tag states. Otherwise each tag i is
     * enabled when allSpecN value i is in the list and disabled when it is not. The prompt text is
     * then set from the first unchosen dimension.
     */
    private void applyEnabledTags() {
        if (enabledSpec1.size() > 0) {
            for (int i = 0; i < allSpec1.size(); i++) {
                if (enabledSpec1.contains(allSpec1.get(i))) {
                    // Both the View enabled flag and the TagView's own styling call are set, and
                    // they always move together.
                    tagGroupSpec1.getChildAt(i).setEnabled(true);
                    ((TagGroupSpec_1_Shoppingcar.TagView) tagGroupSpec1.getChildAt(i)).setTagEnableTrue(i);
                } else {
                    tagGroupSpec1.getChildAt(i).setEnabled(false);
                    ((TagGroupSpec_1_Shoppingcar.TagView) tagGroupSpec1.getChildAt(i)).setTagEnableFalse(i);
                }
            }
        }

        // Spec 2 uses the same rule, matching values by equality against allSpec2.
        if (enabledSpec2.size() > 0) {
            for (int i = 0; i < allSpec2.size(); i++) {
                if (enabledSpec2.contains(allSpec2.get(i))) {
                    tagGroupSpec2.getChildAt(i).setEnabled(true);
                    ((TagGroupSpec_2_ShoppingCar.TagView) tagGroupSpec2.getChildAt(i)).setTagEnableTrue(i);
                } else {
                    tagGroupSpec2.getChildAt(i).setEnabled(false);
                    ((TagGroupSpec_2_ShoppingCar.TagView) tagGroupSpec2.getChildAt(i)).setTagEnableFalse(i);
                }
            }
        }

        // Spec 3 uses the same rule, matching against allSpec3.
        if (enabledSpec3.size() > 0) {
            for (int i = 0; i < allSpec3.size(); i++) {
                if (enabledSpec3.contains(allSpec3.get(i))) {
                    tagGroupSpec3.getChildAt(i).setEnabled(true);
                    ((TagGroupSpec_3_ShoppingCar.TagView) tagGroupSpec3.getChildAt(i)).setTagEnableTrue(i);
                } else {
                    tagGroupSpec3.getChildAt(i).setEnabled(false);
                    ((TagGroupSpec_3_ShoppingCar.TagView) tagGroupSpec3.getChildAt(i)).setTagEnableFalse(i);
                }
            }
        }

        // Titles come from spec_list entry 0. For example, with spec 1 chosen and spec 2 not, the
        // prompt asks for that entry's title2.
        if (selectedSpec1 == -1) {
            tvSkuInfo.setText("请选择  " + product.getList().getSpec_list().get(0).getTitle1());
        } else if (selectedSpec2 == -1) {
            tvSkuInfo.setText("请选择  " + product.getList().getSpec_list().get(0).getTitle2());
        } else if (selectedSpec3 == -1) {
            tvSkuInfo.setText("请选择  " + product.getList().getSpec_list().get(0).getTitle3());
        } else {
            // Reached only when all three indices are set; it lists the three chosen values.
            tvSkuInfo.setText("已选 " + product.getList().getSpec1().get(selectedSpec1) + " " + product.getList().getSpec2().get(selectedSpec2) + " " + product.getList().getSpec3().get(selectedSpec3));

        }


    }

    /**
     * 如果恰好规格全部选中了，则显示库存
     */
    private void showSku(int i) {

        // i is a spec_list index that the callers found by matching all three chosen values.
        skuId = product.getList().getSpec_list().get(i).getId();
        imageUrl = product.getList().getSpec_list().get(i).getImg();
        tvPrice.setText("￥" + product.getList().getSpec_list().get(i).getPrice());
        price = product.getList().getSpec_list().get(i).getPrice();
        tvStock.setText(context.getString(R.string.tips_storage_head) + product.getList().getSpec_list().get(i).getStock());
        this.stock = product.getList().getSpec_list().get(i).getStock();
        ImageLoader.getInstance().load(ivImage, product.getList().getSpec_list().get(i).getImg().toString());
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Overwrites the text applyEnabledTags set just before, now showing the matched entry's
        // three values.
        tvSkuInfo.setText("已选: " + product.getList().getSpec_list().get(i).getSpec1() + " " + product.getList().getSpec_list().get(i).getSpec2() + " " + product.getList().getSpec_list().get(i).getSpec3());
        // Titles come from entry 0 and values from entry i. The result follows the same "title :
        // value" layout as getClickText, extended to three pairs.
        specSummary = product.getList().getSpec_list().get(0).getTitle1() + " : " + product.getList().getSpec_list().get(i).getSpec1() + "  " +
                product.getList().getSpec_list().get(0).getTitle2() + " : " + product.getList().getSpec_list().get(i).getSpec2() + "  " +
                product.getList().getSpec_list().get(0).getTitle3() + " : " + product.getList().getSpec_list().get(i).getSpec3();

        // Reports the full match; on this three-dimension path, this is the only call that reaches
        // the listener.
        listener.onOrderInfo(specSummary, skuId, imageUrl, price, stock);

    }

}
