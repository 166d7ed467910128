/*
 * Shows one crop breed record passed in through the launching Intent, lets the user switch its
 * fields into edit mode, and sends edits or a deletion to the server. onCreate binds the views
 * through ButterKnife and fills the form from the record. The edit label then toggles between
 * entering edit mode and submitting, tracked by the editing flag. The compare choice lives in
 * compareIndex, which indexes the ture_or_false string array both for display and for the value
 * sent. Edit and delete use the same operateCropBreed call, differing only in the HttpAction and
 * JSON body, and their results arrive in SeedSubscriber callbacks.
 */
package com.telnono.smartseed.activity.service;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.CropBreed;
import com.telnono.smartseed.http.entity.CropBreedDel;

import java.util.Date;

public class CropDetailActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy. The view fields are
     * usable only between the two.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.et_crop_name)
    EditText mEtCropName;
    @BindView(R.id.et_crop_num)
    EditText mEtCropNum;
    @BindView(R.id.et_crop_type)
    EditText mEtCropType;
    @BindView(R.id.et_crop_plant_place)
    EditText mEtCropPlantPlace;
    @BindView(R.id.et_crop_plant_line)
    EditText mEtCropPlantLine;
    @BindView(R.id.et_crop_family_type)
    EditText mEtCropFamilyType;
    @BindView(R.id.et_crop_male_parent)
    EditText mEtCropMaleParent;
    @BindView(R.id.et_crop_male_mother)
    EditText mEtCropMaleMother;
    @BindView(R.id.et_crop_genealogy)
    EditText mEtCropGenealogy;
    @BindView(R.id.et_crop_generation)
    EditText mEtCropGeneration;
    @BindView(R.id.et_crop_breeding_year)
    EditText mEtCropBreedingYear;
    @BindView(R.id.et_crop_breeding_method)
    EditText mEtCropBreedingMethod;
    @BindView(R.id.et_crop_class_group)
    EditText mEtCropClassGroup;
    @BindView(R.id.et_crop_seasons)
    EditText mEtCropSeasons;
    @BindView(R.id.tv_detail_edit)
    TextView mTvDetailEdit;
    @BindView(R.id.tv_is_compare)
    TextView mTvIsCompare;

    /**
     * The record from the Intent. The edit request copies its id and cropType unchanged, because
     * the form has no field for them.
     */
    private CropBreedBean breed;
    /**
     * True from the first click on the edit label until a save succeeds. A failed save leaves it
     * true, so the next click sends the request again.
     */
    private boolean editing;
    /**
     * Index into the ture_or_false array; for example, 1 shows the array's second entry. It is
     * sent as isCompare on save and must stay within the array's bounds.
     */
    private int compareIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_detail);

        // Must follow setContentView, since binding looks the ids up in the inflated layout. It
        // must also precede bindBreedData, which writes to the bound fields.
        unbinder = ButterKnife.bind(this);

        bindBreedData();
    }

    private void bindBreedData() {
        mTvTitle.setText(getString(R.string.detail_msg));
        // The date icon is not used on this screen; GONE also removes the space it would take.
        mIvDate.setVisibility(View.GONE);

        // Expects a CropBreedBean under KEY_CROP_BREED; the launching screen must supply it.
        breed = (CropBreedBean) getIntent().getSerializableExtra("KEY_CROP_BREED");
        mEtCropName.setText(breed.getBreedName());
        mEtCropNum.setText(breed.getBreedNum());
        mEtCropType.setText(breed.getBreedType());
        mEtCropPlantPlace.setText(breed.getPlantPlace());
        mEtCropPlantLine.setText(breed.getPlantLine());
        mEtCropFamilyType.setText(breed.getAttrType());
        mEtCropMaleParent.setText(breed.getFather());
        mEtCropMaleMother.setText(breed.getMother());
        mEtCropGenealogy.setText(breed.getClanChart());
        mEtCropGeneration.setText(breed.getClan());
        mEtCropBreedingYear.setText(breed.getBreedYear());
        mEtCropBreedingMethod.setText(breed.getBreedMethod());
        mEtCropClassGroup.setText(breed.getTypeGroup());
        mEtCropSeasons.setText(breed.getSeason());
        // The stored flag is used directly as the array index, so the label matches what the
        // dialog shows for the same choice.
        compareIndex = breed.getIsCompare();
        mTvIsCompare.setText(getResources().getStringArray(R.array.ture_or_false)[compareIndex]);
    }

    @OnClick(R.id.tv_detail_edit)
    void edit() {
        // One button with two roles: setEditMode relabels it, so a second click submits the form
        // instead of re-entering edit mode.
        if (editing) {
            saveEdit();
        } else {
            editing = true;
            setEditMode(editing);
        }
    }

    /**
     * The request is built from the trimmed text of each field, so leading and trailing spaces are
     * not sent, and an emptied field is sent as an empty string.
     */
    private void saveEdit() {
        String breedName = mEtCropName.getText().toString().trim();
        String breedNum = mEtCropNum.getText().toString().trim();
        String breedType = mEtCropType.getText().toString().trim();
        String plantPlace = mEtCropPlantPlace.getText().toString().trim();
        String plantLine = mEtCropPlantLine.getText().toString().trim();
        String attrType = mEtCropFamilyType.getText().toString().trim();
        String father = mEtCropMaleParent.getText().toString().trim();
        String mother = mEtCropMaleMother.getText().toString().trim();
        String clanChart = mEtCropGenealogy.getText().toString().trim();
        String clan = mEtCropGeneration.getText().toString().trim();
        String breedYear = mEtCropBreedingYear.getText().toString().trim();
        String breedMethod = mEtCropBreedingMethod.getText().toString().trim();
        String typeGroup = mEtCropClassGroup.getText().toString().trim();
        String season = mEtCropSeasons.getText().toString().trim();

        CropBreed breedItem = new CropBreed();
        breedItem.setId(breed.getId());
        breedItem.setCropType(breed.getCropType());
        breedItem.setBreedName(breedName);
        breedItem.setBreedType(breedType);
        breedItem.setBreedNum(breedNum);
        breedItem.setPlantPlace(plantPlace);
        breedItem.setPlantLine(plantLine);
        breedItem.setAttrType(attrType);
        breedItem.setTypeGroup(typeGroup);
        breedItem.setSeason(season);
        breedItem.setClan(clan);
        breedItem.setBreedYear(breedYear);
        breedItem.setBreedMethod(breedMethod);
        breedItem.setFather(father);
        breedItem.setMother(mother);
        breedItem.setClanChart(clanChart);
        breedItem.setIsCompare(compareIndex);
        // createTime is stamped with the current time in TimeUtils' default format, not kept from
        // the record.
        breedItem.setCreateTime(TimeUtils.date2String(new Date()));

        BaseService api = RetrofitClient.getApi();
        // The request is serialised to JSON with Gson and sent as a string next to the action
        // code. Both SeedRxHelper transformers are applied before subscribing.
        api.operateCropBreed(HttpAction.EDIT_CROP_BREED, new Gson().toJson(breedItem))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleSaveResult(data);
                    }

                    public void handleSaveResult(BaseResponse object) {
                        // Edit mode ends only here, after the server accepted the change. The form
                        // keeps the edited text, since nothing reloads the record.
                        editing = false;
                        ToastUtils.showShort("保存成功");
                        setEditMode(editing);
                    }
                });

    }

    @OnClick(R.id.tv_detail_del)
    void del() {
        CropBreedDel cropBreedDel = new CropBreedDel();
        // ids is a string, so a single record is deleted by passing just its id under the
        // multi-delete action.
        cropBreedDel.setIds(String.valueOf(breed.getId()));

        BaseService api = RetrofitClient.getApi();
        api.operateCropBreed(HttpAction.MULTI_DEL_CROP_BREED, new Gson().toJson(cropBreedDel))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleDeleteResult(data);
                    }

                    public void handleDeleteResult(BaseResponse object) {
                        ToastUtils.showShort("删除成功");
                        // The screen closes only after the delete succeeds. Otherwise it stays
                        // open with the record still shown.
                        finish();
                    }
                });
    }

    @OnClick(R.id.tv_is_compare)
    void isCompare() {
        String[] isCompares = getResources().getStringArray(R.array.ture_or_false);
        // Choosing an item dismisses the dialog. Closing it without a choice leaves compareIndex
        // and the label unchanged.
        new AlertDialog.Builder(mContext).setItems(isCompares, (dialog, which) -> onCompareChosen(isCompares, dialog, which)).create().show();
    }

    /**
     * Only updates the local index and label; the save sends the index.
     */
    private void onCompareChosen(String[] isCompares, DialogInterface dialog, int which) {
        compareIndex = which;
        mTvIsCompare.setText(isCompares[which]);
    }

    /**
     * Enables or disables the editable controls together and sets the edit label to save or edit,
     * so the label names what the next click does.
     */
    private void setEditMode(boolean mode) {
        mEtCropName.setEnabled(mode);
        mEtCropNum.setEnabled(mode);
        mTvIsCompare.setEnabled(mode);
        mEtCropType.setEnabled(mode);
        mEtCropPlantPlace.setEnabled(mode);
        mEtCropPlantLine.setEnabled(mode);
        mEtCropFamilyType.setEnabled(mode);
        mEtCropMaleParent.setEnabled(mode);
        mEtCropMaleMother.setEnabled(mode);
        mEtCropGenealogy.setEnabled(mode);
        mEtCropGeneration.setEnabled(mode);
        mEtCropBreedingYear.setEnabled(mode);
        mEtCropBreedingMethod.setEnabled(mode);
        mEtCropClassGroup.setEnabled(mode);
        mEtCropSeasons.setEnabled(mode);
        mTvDetailEdit.setText(getString(mode ? R.string.save : R.string.edit));
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields and click listeners taken in onCreate, after the superclass has
        // run its own teardown.
        unbinder.unbind();
    }
}
