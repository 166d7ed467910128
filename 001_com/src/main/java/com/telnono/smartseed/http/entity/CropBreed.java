/*
 * Describes one crop breed record: its id and crop type, its name, type and number, the place and
 * line where it was planted, its attribute type and group, season and clan, breeding year and
 * method, both parents, a clan chart, the parental combination, the creation time and a comparison
 * flag. Gson maps most fields to snake_case keys through @SerializedName. Because the class
 * extends BaseApi, it also carries whatever BaseApi holds when it is serialized.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class CropBreed extends BaseApi {
    /**
     * A primitive long, so an id that was never set is serialized as 0 rather than left out. It is
     * write-only from Java: setId exists but there is no getter.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("crop_type")
    private int cropType;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("breed_type")
    private String breedType;
    @SerializedName("breed_num")
    private String breedNum;
    @SerializedName("plant_place")
    private String plantPlace;
    @SerializedName("plant_line")
    private String plantLine;
    @SerializedName("attr_type")
    private String attrType;
    @SerializedName("type_group")
    private String typeGroup;
    /**
     * Fields with no annotation, here season, clan, father and mother, use the Java field name
     * itself as the JSON key.
     */
    private String season;
    private String clan;
    @SerializedName("breed_year")
    private String breedYear;
    @SerializedName("breed_method")
    private String breedMethod;
    private String father;
    private String mother;
    @SerializedName("clan_chart")
    private String clanChart;
    /**
     * Like id, this field has only a setter, so it can be filled for sending but not read back
     * through this class.
     */
    @SerializedName("parental_combination")
    private String parentalCombination;
    @SerializedName("create_time")
    private String createTime;
    /**
     * Comparison flag kept as an int. Like cropType and id it defaults to 0 when unset, while
     * unset String fields stay null.
     */
    @SerializedName("is_compare")
    private int isCompare;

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

    public String getBreedNum() {
        return breedNum;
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

    public String getPlantLine() {
        return plantLine;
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

    public void setParentalCombination(String parentalCombination) {
        this.parentalCombination = parentalCombination;
    }
}
