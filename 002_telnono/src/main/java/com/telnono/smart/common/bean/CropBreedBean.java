/*
 * Describes one crop breed, read from JSON through Gson keys, on top of CropBase: names and
 * numbers, planting place and line, grouping, season, breeding year, method and parents, lineage
 * chart and creation time. Identity rests only on the boxed id, which equals compares while
 * ignoring every other field. getTitle builds a display label from the name and number. clone
 * returns a field-by-field copy obtained through the superclass chain, or null if cloning is
 * refused.
 */
package com.telnono.smart.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class CropBreedBean extends CropBase implements Cloneable {
	/**
	 * 品种名称
	 */
	@SerializedName("breed_name")
	private String breedName;
	/**
	 * 作物类型
	 */
	@SerializedName("crop_type")
	private int cropType;
	/**
	 * 品种类型
	 */
	@SerializedName("breed_type")
	private String breedType;
	/**
	 * 品种编号
	 */
	@SerializedName("breed_num")
	private String breedNum;
	/**
	 * 种植地点
	 */
	@SerializedName("plant_place")
	private String plantPlace;
	@SerializedName("plant_line")
	private String plantLine;
	/**
	 * 属性类型
	 */
	@SerializedName("attr_type")
	private String attrType;
	/**
	 * 类群
	 */
	@SerializedName("type_group")
	private String typeGroup;
	/**
	 * 播种季节
	 */
	@SerializedName("season")
	private String season;
	/**
	 * 品种组
	 */
	@SerializedName("clan")
	private String clan;
	/**
	 * 育种时间
	 */
	@SerializedName("breed_year")
	private String breedYear;
	/**
	 * 育种方法
	 */
	@SerializedName("breed_method")
	private String breedMethod;
	/**
	 * 父本名称
	 */
	@SerializedName("father")
	private String father;
	/**
	 * 母本名称
	 */
	@SerializedName("mother")
	private String mother;
	/**
	 * 品种系谱
	 */
	@SerializedName("clan_chart")
	private String clanChart;
	@SerializedName("create_time")
	private String createTime;

	public CropBreedBean() {
		super();
	}

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so a null argument returns false before the identity check
		// is reached.
		if (!(obj instanceof CropBreedBean))
			return false;
		if (obj == this)
			return true;

		CropBreedBean other = (CropBreedBean) obj;
		// Two distinct beans match only when both ids are present and compareTo gives 0. For
		// example, ids 7 and 7 give true, while 7 and null give false.
		if (getId() != null && other.getId() != null) {
			return ((other.getId().compareTo(getId())) == 0);
		}
		return false;
	}

	@Override
	public String getTitle() {

		// TextUtils.isEmpty treats null and "" alike. So breedName "A1" with breedNum "58" gives
		// "A1(58)", and with breedNum null gives "A1". A null breedName is concatenated as the
		// text "null".
		return breedName + (TextUtils.isEmpty(breedNum) ? "" : ("("+breedNum+")"));
	}

	@Override
	public CropBreedBean clone() {
		CropBreedBean o = null;
		try {
			// If the call reaches Object.clone, it succeeds because this class is Cloneable and
			// copies each field value. The Strings and the Long are immutable, so setters on the
			// copy leave the original unchanged.
			o = (CropBreedBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
}
