/*
 * Holds final public references to twenty-nine views of a layout, among them a radio group with
 * two radio buttons, eight text inputs and several LinearLayout rows, each assigned once by the
 * protected constructor. ActivityOpenInvoiceBindingImpl maps the views by id and passes them in
 * one fixed order. Nothing here reads or writes view state, so input values and visibility are
 * handled by whatever code holds the binding.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the invoice form. Its submit and help buttons call submit(View) and quest(View) through android:onClick.
 */
public abstract class ActivityOpenInvoiceBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Filled from id ll_invoice_type. Each layout field here likewise comes from an ll_ id, for
     * example layoutSubmit from ll_submit.
     */
    @NonNull
    public final android.widget.LinearLayout layoutInvoiceType;
    @NonNull
    public final android.widget.TextView tvInvoiceType;
    @NonNull
    public final android.widget.ImageView ivSelectInvoiceType;
    @NonNull
    public final android.widget.TextView tvInvoiceDesc;
    /**
     * The group and its two buttons are kept as separate references. The binding attaches no
     * listener, so the caller must watch for checked-state changes.
     */
    @NonNull
    public final android.widget.RadioGroup rgTitle;
    @NonNull
    public final android.widget.RadioButton rbPerson;
    @NonNull
    public final android.widget.RadioButton rbUnit;
    /**
     * Text is not bound to anything. Callers read it from the EditText directly, and it may be
     * empty.
     */
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.LinearLayout layoutUnitInfo;
    @NonNull
    public final android.widget.EditText etCode;
    /**
     * Like ivInvoiceTips further down, this is an ImageView, so the two can be swapped without a
     * compile error. They come from ids iv_identify_tips and iv_invoice_tips.
     */
    @NonNull
    public final android.widget.ImageView ivIdentifyTips;
    @NonNull
    public final android.widget.LinearLayout layoutVatInfo;
    @NonNull
    public final android.widget.EditText etRegisteredAddress;
    @NonNull
    public final android.widget.EditText etRegisteredPhone;
    @NonNull
    public final android.widget.EditText etBank;
    @NonNull
    public final android.widget.EditText etBankAccount;
    @NonNull
    public final android.widget.LinearLayout layoutMobile;
    @NonNull
    public final android.widget.EditText etMobile;
    @NonNull
    public final android.widget.LinearLayout layoutEmail;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.LinearLayout layoutAddress;
    /**
     * tvName, tvPhone and tvAddress are TextViews, not inputs like etName, and they fill slots 23
     * to 25.
     */
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.LinearLayout layoutAmount;
    /**
     * A plain TextView, so any amount it shows is written by the caller.
     */
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.ImageView ivInvoiceTips;
    @NonNull
    public final android.widget.LinearLayout layoutSubmit;

    /**
     * Neighbouring parameters often share a type, such as the four EditText parameters from
     * etRegisteredAddress to etBankAccount. A swap in ActivityOpenInvoiceBindingImpl still
     * compiles but binds the wrong view, so keep this order equal to slots 1 to 29.
     */
    protected ActivityOpenInvoiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.LinearLayout layoutInvoiceType
            , android.widget.TextView tvInvoiceType
            , android.widget.ImageView ivSelectInvoiceType
            , android.widget.TextView tvInvoiceDesc
            , android.widget.RadioGroup rgTitle
            , android.widget.RadioButton rbPerson
            , android.widget.RadioButton rbUnit
            , android.widget.EditText etName
            , android.widget.LinearLayout layoutUnitInfo
            , android.widget.EditText etCode
            , android.widget.ImageView ivIdentifyTips
            , android.widget.LinearLayout layoutVatInfo
            , android.widget.EditText etRegisteredAddress
            , android.widget.EditText etRegisteredPhone
            , android.widget.EditText etBank
            , android.widget.EditText etBankAccount
            , android.widget.LinearLayout layoutMobile
            , android.widget.EditText etMobile
            , android.widget.LinearLayout layoutEmail
            , android.widget.EditText etEmail
            , android.widget.LinearLayout layoutAddress
            , android.widget.TextView tvName
            , android.widget.TextView tvPhone
            , android.widget.TextView tvAddress
            , android.widget.LinearLayout layoutAmount
            , android.widget.TextView tvAmount
            , android.widget.ImageView ivInvoiceTips
            , android.widget.LinearLayout layoutSubmit) {
        // localFieldCount sizes the superclass's table of observed fields, and the Impl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.layoutInvoiceType = layoutInvoiceType;
        this.tvInvoiceType = tvInvoiceType;
        this.ivSelectInvoiceType = ivSelectInvoiceType;
        this.tvInvoiceDesc = tvInvoiceDesc;
        this.rgTitle = rgTitle;
        this.rbPerson = rbPerson;
        this.rbUnit = rbUnit;
        this.etName = etName;
        this.layoutUnitInfo = layoutUnitInfo;
        this.etCode = etCode;
        this.ivIdentifyTips = ivIdentifyTips;
        this.layoutVatInfo = layoutVatInfo;
        this.etRegisteredAddress = etRegisteredAddress;
        this.etRegisteredPhone = etRegisteredPhone;
        this.etBank = etBank;
        this.etBankAccount = etBankAccount;
        this.layoutMobile = layoutMobile;
        this.etMobile = etMobile;
        this.layoutEmail = layoutEmail;
        this.etEmail = etEmail;
        this.layoutAddress = layoutAddress;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvAddress = tvAddress;
        this.layoutAmount = layoutAmount;
        this.tvAmount = tvAmount;
        this.ivInvoiceTips = ivInvoiceTips;
        this.layoutSubmit = layoutSubmit;
    }
}
