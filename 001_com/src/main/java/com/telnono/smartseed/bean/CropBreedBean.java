/*
 * Crop variety record deserialized by Gson and passed around as a Serializable. Identity is the id
 * alone: equals and hashCode both use it, so collections treat two records with the same id as one
 * entry. Three getters replace a null or empty value with a dash placeholder for display, while
 * their setters store the raw value. The checked flag is transient, so it never survives
 * serialization.
 */
package com.telnono.smartseed.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 农作物品种
 */
public class CropBreedBean implements Serializable {

    /**
     * id : 1
     * crop_type : 1
     * breed_name	品种名称	string
     * breed_type	品种类型	string
     * breed_num	审定编号	string
     * plant_place	品种类型为审定	string	1 国审麦，2省审麦
     * plant_line	品种类型为自育	string	品种为亲系的名称
     * attr_type	品种类型	string	1：审定，2：自育，3：协育，4：引进。'
     * type_group	品种分组	string
     * season	种植季节	string	1：春播，2：夏播，3：秋播，4：冬播，5：秋冬播
     * clan	所属区域	string
     * breed_year	培育年份	string
     * breed_method	育种方法	string
     * father	父本	string
     * mother	母本	string
     * clan_chart	系谱图	string
     * create_time	创建时间	string
     * <p>
     * "is_compare": 1,           是否加入对比品种  0 否， 1 是
     * parental_combination": 6,           亲本组合code
     * compare_breed ": 3,           是否有品种  ，用逗号分开  ，有的话，1  没有-1， 自育
     */

    private long id;
    /**
     * Primitive fields default to 0 when their key is absent from the JSON; the String fields stay
     * null.
     */
    @SerializedName("crop_type")
    private int cropType;
    @SerializedName(value = "breed_name")
    private String breedName;
    @SerializedName(value = "breed_type")
    private String breedType;
    @SerializedName(value = "breed_num")
    private String breedNum;
    @SerializedName(value = "plant_place")
    private String plantPlace;
    @SerializedName(value = "plant_line")
    private String plantLine;
    @SerializedName(value = "attr_type")
    private String attrType;
    @SerializedName(value = "type_group")
    private String typeGroup;
    /**
     * season, clan, father and mother have no annotation and match JSON keys of the same name.
     */
    private String season;
    private String clan;
    @SerializedName(value = "breed_year")
    private String breedYear;
    @SerializedName(value = "breed_method")
    private String breedMethod;
    private String father;
    private String mother;
    @SerializedName(value = "clan_chart")
    private String clanChart;
    @SerializedName(value = "create_time")
    private String createTime;

    /**
     * 是否加入对比 1加入， 其他未加入
     */
    @SerializedName(value = "is_compare")
    private int isCompare;


    /**
     * 已选中
     */
    private transient boolean isChecked;
    /**
     * 亲本组合id
     */
    @SerializedName(value = "parental_combination")
    private String parentalCombination;

    /**
     * 是否为审定品种的逗号隔开的parental_combination 集合   ，有为1， 没有为-1， 自育的话 parental_combination ，不为空
     */
    @SerializedName(value = "compare_breed")
    private String compareBreed;


    /**
     * id is a primitive long, so a record deserialized without an id gets 0, and all such records
     * are equal to each other.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCropType() {
        return cropType;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getBreedType() {
        return breedType;
    }

    public void setBreedType(String breedType) {
        this.breedType = breedType;
    }

    /**
     * Null and empty both yield "——", so callers can't tell them apart; for example after
     * setBreedNum("") this returns "——", while after setBreedNum("A1") it returns "A1".
     */
    public String getBreedNum() {
        return TextUtils.isEmpty(breedNum) ? "——" : breedNum;
    }

    public void setBreedNum(String breedNum) {
        this.breedNum = breedNum;
    }

    public String getPlantPlace() {
        return plantPlace;
    }

    public void setPlantPlace(String plantPlace) {
        this.plantPlace = plantPlace;
    }

    /**
     * Same placeholder rule as getBreedNum.
     */
    public String getPlantLine() {
        return TextUtils.isEmpty(plantLine) ? "——" : plantLine;
    }

    public void setPlantLine(String plantLine) {
        this.plantLine = plantLine;
    }

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getTypeGroup() {
        return typeGroup;
    }

    public void setTypeGroup(String typeGroup) {
        this.typeGroup = typeGroup;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getClan() {
        return clan;
    }

    public void setClan(String clan) {
        this.clan = clan;
    }

    public String getBreedYear() {
        return breedYear;
    }

    public void setBreedYear(String breedYear) {
        this.breedYear = breedYear;
    }

    public String getBreedMethod() {
        return breedMethod;
    }

    public void setBreedMethod(String breedMethod) {
        this.breedMethod = breedMethod;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getMother() {
        return mother;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    public String getClanChart() {
        return clanChart;
    }

    public void setClanChart(String clanChart) {
        this.clanChart = clanChart;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsCompare() {
        return isCompare;
    }

    public void setIsCompare(int isCompare) {
        this.isCompare = isCompare;
    }

    /**
     * Transient, so Gson skips it and Java serialization drops it; a bean sent through an Intent
     * or Bundle comes back unchecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Same placeholder rule as getBreedNum; an empty code reads back as "——", not as an empty
     * string.
     */
    public String getParentalCombination() {
        return TextUtils.isEmpty(parentalCombination) ? "——" : parentalCombination;
    }

    public void setParentalCombination(String parentalCombination) {
        this.parentalCombination = parentalCombination;
    }

    /**
     * Returned unchanged, as the comma-separated string the server sent; nothing here splits it.
     */
    public String getCompareBreed() {
        return compareBreed;
    }

    public void setCompareBreed(String compareBreed) {
        this.compareBreed = compareBreed;
    }

    /**
     * Compares only id via getId, so beans differing in every other field are still equal; for
     * example two beans with id 7 and names A and B are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CropBreedBean)) {
            return false;
        }
        CropBreedBean ob = (CropBreedBean) obj;
        return ob.getId() == this.getId();
    }

    @Override
    public int hashCode() {
        // Derived from id alone to stay consistent with equals: equal ids give equal hashes, as
        // HashSet and HashMap require.
        return Long.hashCode(id);
    }
}
